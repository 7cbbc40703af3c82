/*
 * Robolectric tests for the app's camera screen, set up with a back-facing camera and a shadow on
 * ImageReader images so every capture carries the JPEG loaded in setUp. The shoot helper makes the
 * preview available, waits until the screen's private image reader exists, presses the shutter,
 * and posts a frame to the reader's surface so an image arrives. One test follows a profile photo
 * through ExaminePhotoActivity to the server. The other follows a mission photo through review,
 * titling and submission, then compares the stored and uploaded bytes with that JPEG. The static
 * jpeg field is the state the test code and the shadow share.
 */
package com.dorlazo.dora.presentation.photoCapture;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureReviewActivity;
import com.dorlazo.dora.presentation.poll.PollJobTest;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;

import server.StubServer;

/** A profile photo, and a mission's photos, taken with the app's camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoCaptureJobTest.SensorImage.class)
public class PhotoCaptureJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * Static so the SensorImage shadow, which Robolectric creates itself, can read it; setUp fills
     * it before each test.
     */
    static byte[] jpeg;

    /** The camera's still: Robolectric's images have no planes, so this one carries a small JPEG. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class SensorImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // The row and pixel strides are 0 because only the buffer's bytes are used; each call
            // wraps the whole array again, starting at position 0.
            return new Image.Plane[]{new Image.Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
            }};
        }
    }

    /**
     * Reads the screen's private imageReader field, which stays null until the camera has been
     * opened.
     */
    static ImageReader reader(PhotoCaptureActivity camera) {
        try {
            Field field = PhotoCaptureActivity.class.getDeclaredField("imageReader");
            field.setAccessible(true);
            return (ImageReader) field.get(camera);
        } catch (ReflectiveOperationException e) {
            // A failure to read the field fails the test instead of requiring callers to handle a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The device's back camera, and the still it will deliver. */
    @Before
    public void setUp() throws Exception {
        // The JPEG is read from the test resources, so later checks can compare byte for byte and
        // by length.
        try (InputStream in = getClass().getResourceAsStream("/missions/photo.jpg")) {
            jpeg = ByteStreams.toByteArray(in);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Granting CAMERA lets the screen open the camera without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Registers camera "0" as back-facing, so the screen finds a back camera to open.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /** Opens the preview and takes a photo; the sensor delivers the still to the screen's image reader. */
    static void shoot(PhotoCaptureActivity camera) {
        TextureView preview = camera.findViewById(R.id.texture);
        // Robolectric never makes a surface available on its own, so the test gives the
        // TextureView a texture and calls its listener at 1280x720, which starts opening the
        // camera.
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 1280, 720);
        // Waits for the camera setup to create the image reader that the shutter will fill.
        await("the camera", () -> reader(camera) != null);
        camera.findViewById(R.id.shutter).performClick();
        Surface sensor = reader(camera).getSurface();
        // Posting an empty canvas to the reader's surface makes it produce an image, whose planes
        // come from SensorImage.
        sensor.unlockCanvasAndPost(sensor.lockCanvas(null));
    }

    @Test
    public void takesAProfilePhoto() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = null;
        // Tapping the photo shows a choice dialog; the loop keeps the last DialogFragment the
        // manager holds.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) choice = (DialogFragment) f;
        choice.getDialog().findViewById(R.id.take_photo).performClick();

        PhotoCaptureActivity camera = next(profile, PhotoCaptureActivity.class);
        shoot(camera);

        ExaminePhotoActivity examine = next(camera, ExaminePhotoActivity.class);
        examine.findViewById(R.id.select_button).performClick();
        // Select finishes ExaminePhotoActivity; its result has to be passed back by hand.
        assertTrue(examine.isFinishing());
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Skips any other activities the camera started for a result until it reaches the request
        // for ExaminePhotoActivity.
        while (!ExaminePhotoActivity.class.getName().equals(asked.getComponent().getClassName()))
            asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Passing the examine result back makes the camera finish with RESULT_OK and the photo's
        // URI.
        shadowOf(camera).receiveResult(asked, shadowOf(examine).getResultCode(), shadowOf(examine).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        Intent photo = shadowOf(camera).getResultIntent();
        try (InputStream saved = app.getContentResolver().openInputStream(photo.getData())) {
            // The saved file must be exactly as long as the JPEG the sensor delivered.
            assertEquals(jpeg.length, ByteStreams.toByteArray(saved).length);
        }
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The same skipping finds the profile's request to the camera, so the camera's result can
        // be routed to it.
        while (!PhotoCaptureActivity.class.getName().equals(capture.getComponent().getClassName()))
            capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Keeps the server's user record from before, so the wait below needs a change and a size
        // equal to the JPEG's length.
        String before = server.user(TestSupport.EMAIL);
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, photo);
        await("the photo on the server", () -> !server.user(TestSupport.EMAIL).equals(before)
                && server.user(TestSupport.EMAIL).contains("\"size\":" + jpeg.length));
    }

    @Test
    public void takesMissionPhotosAndUploadsOne() throws Exception {
        TestSupport.server();
        MissionDetailActivity detail = PollJobTest.openMission("mis-photo");
        tap(detail, R.id.begin);
        PhotoCaptureActivity camera = next(detail, PhotoCaptureActivity.class);
        shoot(camera);
        // The counter reads "1 photo" once the capture is saved.
        await("the photo saved", () -> "1 photo".equals(((TextView) camera.findViewById(R.id.photo_count)).getText().toString()));
        tap(camera, R.id.done);

        PhotoCaptureReviewActivity review = next(camera, PhotoCaptureReviewActivity.class);
        ((RecyclerView) review.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.selected_mark).performClick();
        shadowOf(review).clickMenuItem(R.id.menu_submit);
        MissionSubmitImagesActivity submit = next(review, MissionSubmitImagesActivity.class);
        View row = ((RecyclerView) submit.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.title_field)).setText("Gate and roses");
        row.findViewById(R.id.submit).performClick();

        // With the default settings the photo stands in the device's media store; it goes whole to the server.
        String[] submitted = new String[1];
        // Polls Realm for an upload with the title entered; the one-element array carries its id
        // out of the lambda.
        await("the submitted photo", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                LocalUpload upload = realm.where(LocalUpload.class).equalTo("title", "Gate and roses").findFirst();
                submitted[0] = upload == null ? null : upload.getId();
                return upload != null;
            }
        });
        String id = submitted[0];
        // A content scheme shows the photo is kept in the media store rather than as a file path.
        assertEquals("content", Uri.parse(StoredUploads.find(id).getUri()).getScheme());
        // The byte comparisons wait for the upload's state to reach 4.
        await("the upload to finish", () -> StoredUploads.find(id).getState() == 4);
        assertArrayEquals(jpeg, StoredUploads.local(id));
        // Both the local copy and the server's copy must equal the sensor's JPEG, byte for byte.
        assertArrayEquals(jpeg, StoredUploads.onServer(id));
    }
}
