/*
 * Drives the profile-photo screen end to end under Robolectric against the stub server. A fresh
 * account signs in and a fake camera activity is registered for the capture action. The test then
 * plays the camera: it writes a bundled JPEG to the URI the screen put in the capture intent and
 * hands back RESULT_OK. It waits until the stored user has logos and the server's record shows a
 * jpg upload, and checks the image view got a drawable. Last, it checks that continuing opens
 * Home.
 */
package com.dorlazo.dora.presentation.registration.profilePhoto;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import io.realm.Realm;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The profile-photo step after registering, with the camera. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoJobTest {
    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Stands for the device's camera app: writes a JPEG where the capture intent says. */
    static void installCamera() {
        // The package manager returns this entry for any query with the bare capture action, so
        // the intent has an activity to resolve to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Granting CAMERA up front means a permission check passes without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Copies the test resource /uploads/photo.jpg into the content URI in 4096-byte chunks;
     * try-with-resources closes both streams even if a read or write throws.
     */
    static void writePhoto(Uri to) throws Exception {
        try (InputStream in = ProfilePhotoJobTest.class.getResourceAsStream("/uploads/photo.jpg");
             OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(to)) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which stops the loop, and each pass writes only
            // the n bytes actually read.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    @Test
    public void takesAPhotoThatIsUploadedAndShown() throws Exception {
        StubServer server = TestSupport.server();
        // newAccount registers through the server's activate call with the password "password1",
        // which the sign-in uses.
        String email = TosJobTest.newAccount(server);
        TosJobTest.signIn(email, "password1");
        installCamera();
        ProfilePhotoActivity photo = Robolectric.buildActivity(ProfilePhotoActivity.class).setup().get();

        tap(photo, R.id.take_photo);
        // Pops the intent the screen started; Robolectric records it but never launches it.
        Intent capture = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePhoto(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The data intent is null because the photo was already written to the EXTRA_OUTPUT URI.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);

        // The upload is asynchronous, so this polls; each poll opens its own Realm and closes it
        // in the try.
        await("the uploaded photo in the store", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                LocalUser user = realm.where(LocalUser.class).equalTo("email", email).findFirst();
                return user != null && user.getLogos() != null;
            }
        });
        // The server's user JSON doubles as the failure message, so a mismatch shows what was
        // stored.
        assertTrue(server.user(email), server.user(email).contains("\"content_type\":\"image/jpg\""));
        await("the photo on screen", () -> ((android.widget.ImageView) photo.findViewById(R.id.profile_image)).getDrawable() != null);

        tap(photo, R.id.continue_button);
        assertEquals(HomeActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
    }
}
