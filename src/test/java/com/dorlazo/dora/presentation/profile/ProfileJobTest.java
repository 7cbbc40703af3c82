/*
 * Tests viewing and editing a new account's profile: the version line, name, city, gender and
 * birthdate, saved to the stub server and shown again on a fresh profile screen. It then changes
 * the photo. The camera option of the photo sheet starts the app's capture screen, and the test
 * answers that start with a prepared JPEG. It then waits for the server to record the served photo
 * and for the image view to show it. `capturedPhoto` stands in for the capture screen's output
 * file; `text` is shared with `DeleteAccountJobTest`.
 */
package com.dorlazo.dora.presentation.profile;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity;
import com.dorlazo.dora.presentation.registration.RegistrationJobTest;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** View and edit the profile, and change its photo with the app's capture screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The file the capture screen would have written, as the Uri it hands back. */
    static Uri capturedPhoto(Activity activity) throws Exception {
        // The file has a fixed name in the app's files directory, so each call overwrites the
        // previous capture.
        File file = new File(activity.getFilesDir(), "capture.jpg");
        try (InputStream in = ProfileJobTest.class.getResourceAsStream("/uploads/photo.jpg");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            // `read` returns -1 at the end of the stream, which ends the copy loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void editsTheProfileAndItsPhoto() throws Exception {
        StubServer server = TestSupport.server();
        String email = TosJobTest.newAccount(server);
        HomeActivity home = TosJobTest.signIn(email, "password1");
        ProfileActivity profile = TosJobTest.openProfile(home);
        await("the profile", () -> "New".equals(text(profile, R.id.first_name)));
        ArrayList<View> version = new ArrayList<>();
        // Exactly one view in the whole window must carry the version and build line.
        profile.getWindow().getDecorView().findViewsWithText(version, "Version 1.7.0 Build 120", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, version.size());

        type(profile, R.id.first_name, "Nora");
        type(profile, R.id.city, "Capital City");
        ((Spinner) profile.findViewById(R.id.gender)).setSelection(1);
        // The default zone is UTC only while the date is picked and is restored in `finally`. Per
        // `RegistrationJobTest`, the app sends the picked day as an instant in the device's zone,
        // so UTC keeps the sent day fixed.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The month is zero-based, so 0 picks January and the server receives "2001-01-15".
            RegistrationJobTest.pickDate(profile, R.id.birthdate, 2001, 0, 15);
        } finally {
            TimeZone.setDefault(zone);
        }
        tap(profile, R.id.save_button);
        await("the saved profile", () -> server.user(email).contains("\"first_name\":\"Nora\""));
        String user = server.user(email);
        // Spinner position 1 is sent as "female"; the whole user JSON is the failure message.
        assertTrue(user, user.contains("\"city\":\"Capital City\"") && user.contains("\"gender\":\"female\"")
                && user.contains("\"birthdate\":\"2001-01-15\""));

        // shown again when the profile is opened anew
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await("the stored profile", () -> "Nora".equals(text(again, R.id.first_name)));
        assertEquals("2001-01-15", text(again, R.id.birthdate));
        assertEquals(1, ((Spinner) again.findViewById(R.id.gender)).getSelectedItemPosition());

        // the photo: the sheet's camera opens the app's capture screen, which hands back a picture
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(again, R.id.profile_image);
        // The photo sheet is shown as a dialog fragment under the tag "dialog".
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.requireDialog().findViewById(R.id.take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(again).getNextStartedActivity();
        assertEquals(PhotoCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Hands the capture screen's result back as if it had finished with OK and the prepared
        // file's Uri.
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(capturedPhoto(again)));
        // The server's user record gains a serving URL once the new photo has been uploaded.
        await("the new photo on the server", () -> server.user(email).contains("serving_url"));
        await("the photo on screen", () -> ((ImageView) again.findViewById(R.id.profile_image)).getDrawable() != null);
    }
}
