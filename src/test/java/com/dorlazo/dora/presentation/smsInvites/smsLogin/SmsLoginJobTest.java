/*
 * Completes an SMS registration by opening its verification link. Setup happens over HTTP against
 * the stub server: an SMS invite gets an email and then a profile with the password "password5".
 * The app then finds the community and waits until a subdomain is stored. The link opens through
 * SplashActivity into the SMS login screen, which must prefill the invite's email. The password
 * then signs in to Home. Opening the login screen again with the same token must show the
 * already-verified dialog.
 */
package com.dorlazo.dora.presentation.smsInvites.smsLogin;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Finish an SMS registration from the verification link. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void verificationLinkSignsInAndThenSaysItWasUsed() {
        StubServer server = TestSupport.server();
        String email = "smslink" + System.nanoTime() + "@demo.example";
        // the invitee gave an email and a profile on this device's community (as in SmsRegistrationJobTest)
        String invite = "inv-" + server.invite("com-demo", "+15555550188", "sms");
        // post asserts a 200 reply for each call, so setup fails fast if the server rejects a
        // step.
        TosJobTest.post("/api/v1/communityinvite/" + invite + "/check_email", "email=" + email);
        TosJobTest.post("/api/v1/communityinvite/" + invite + "/set_profile?accept_policies=1",
                "password=password5&first_name=Lee&last_name=Link");
        Activity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, TestSupport.COMMUNITY);
        tap(find, R.id.find_button);
        // Polls until prefs hold a subdomain, so the link below opens with a community already
        // chosen.
        await("the community", () -> ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getSubdomain() != null);

        // The verify link is the latest one the server mailed, after set_profile.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.lastLink("verify")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        SMSLoginActivity login = next(splash, SMSLoginActivity.class);
        // The email field is filled asynchronously from the invite, so the test waits for it
        // before typing the password.
        await("the invite's email", () -> email.contentEquals(((TextView) login.findViewById(R.id.email)).getText()));
        type(login, R.id.pass, "password5");
        tap(login, R.id.button);
        next(login, HomeActivity.class);
        assertEquals(email, ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getEmail());
        // The server's record keeping the first name from set_profile shows that the same invitee
        // was completed.
        assertTrue(server.user(email).contains("\"first_name\":\"Lee\""));

        // the same link again: already verified, on to the login
        String token = link.getData().getQueryParameter("verification_token");
        // The token comes from the earlier link; splash serves only as the Context for building
        // the intent.
        Robolectric.buildActivity(SMSLoginActivity.class, SMSLoginActivity.Companion.createIntent(splash, token)).setup();
        await("the already-verified message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This email address has already been verified.", message.getText().toString());
    }
}
