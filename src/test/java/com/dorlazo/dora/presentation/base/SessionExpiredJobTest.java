/*
 * Signs in, ends the session directly on the stub server with the app's stored session cookie,
 * then opens Home, whose next request is answered with 401. The test waits for the session-expired
 * alert, presses its positive button and checks that the login screen is started next.
 */
package com.dorlazo.dora.presentation.base;

import static com.dorlazo.dora.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The server ends the session; the next 401 leads the user to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void aRejectedSessionShowsTheDialogThatLeadsToLogin() throws Exception {
        TestSupport.server();
        Activity login = TestSupport.signIn();

        // the session ends on the server (logged out elsewhere), with the cookie the app keeps
        String cookie = null;
        // Scans every stored cookie value for the one starting with "_bcsec=" and keeps only its
        // name=value part before the first ";"; if none matches, cookie stays null.
        for (Object value : RuntimeEnvironment.getApplication()
                .getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE).getAll().values()) {
            if (value.toString().startsWith("_bcsec=")) cookie = value.toString().split(";")[0];
        }
        // The logout is sent straight to the server, outside the app, so the app still holds a
        // cookie the server no longer accepts.
        HttpURLConnection http = (HttpURLConnection) new URL("https://demo.communityhost.example"
                + "/api/v1/account/acc-demo/user/logout").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Cookie", cookie);
        assertEquals(200, http.getResponseCode());

        // Home loads the missions and gets a 401
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
        // The 401 arrives asynchronously, so the test waits for a showing AlertDialog before
        // reading it.
        await("the session-expired dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Session has Expired", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's click handling run and start the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
