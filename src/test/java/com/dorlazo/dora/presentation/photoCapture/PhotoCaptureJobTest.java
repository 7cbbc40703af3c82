package com.dorlazo.dora.presentation.photoCapture;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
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
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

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

/** Missions job 13 of issue 11: a profile photo taken with the app's camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoCaptureJobTest.SensorImage.class)
public class PhotoCaptureJobTest {
    static byte[] jpeg;

    /** The camera's still: Robolectric's images have no planes, so this one carries a small JPEG. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class SensorImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            return new Image.Plane[]{new Image.Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
            }};
        }
    }

    static ImageReader reader(PhotoCaptureActivity camera) {
        try {
            Field field = PhotoCaptureActivity.class.getDeclaredField("imageReader");
            field.setAccessible(true);
            return (ImageReader) field.get(camera);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void takesAProfilePhoto() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/missions/photo.jpg")) {
            jpeg = ByteStreams.toByteArray(in);
        }
        StubServer server = TestSupport.server();
        TestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) choice = (DialogFragment) f;
        choice.getDialog().findViewById(R.id.take_photo).performClick();

        PhotoCaptureActivity camera = next(profile, PhotoCaptureActivity.class);
        TextureView preview = camera.findViewById(R.id.texture);
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 1280, 720);
        await("the camera", () -> reader(camera) != null);
        camera.findViewById(R.id.shutter).performClick();
        // The sensor delivers the still to the screen's image reader.
        Surface sensor = reader(camera).getSurface();
        sensor.unlockCanvasAndPost(sensor.lockCanvas(null));

        ExaminePhotoActivity examine = next(camera, ExaminePhotoActivity.class);
        examine.findViewById(R.id.select_button).performClick();
        assertTrue(examine.isFinishing());
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        while (!ExaminePhotoActivity.class.getName().equals(asked.getComponent().getClassName()))
            asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(asked, shadowOf(examine).getResultCode(), shadowOf(examine).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        Intent photo = shadowOf(camera).getResultIntent();
        try (InputStream saved = app.getContentResolver().openInputStream(photo.getData())) {
            assertEquals(jpeg.length, ByteStreams.toByteArray(saved).length);
        }
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        while (!PhotoCaptureActivity.class.getName().equals(capture.getComponent().getClassName()))
            capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        String before = server.user(TestSupport.EMAIL);
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, photo);
        await("the photo on the server", () -> !server.user(TestSupport.EMAIL).equals(before)
                && server.user(TestSupport.EMAIL).contains("\"size\":" + jpeg.length));
    }
}
