/*
 * Robolectric tests for invite handling: an invite reaches OnboardingActivity either from a link
 * opened through SplashActivity or from an Invite extra, and the onboarding tour ends on an invite
 * page. The check helper walks that tour, waits for the invite to be checked, taps Continue, and
 * returns the copy shown and the activity started next. Tests cover a new member, an existing
 * member, expired and unknown invites, an SMS invite already registered, and a signed-in user who
 * must log out first.
 */
package com.dorlazo.dora.presentation.onboarding;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** An invite link opened from the mail, through the splash and onboarding. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    static SplashActivity openLink(String link) {
        // Starts the splash with an ACTION_VIEW intent for the link, the way a tapped link in mail
        // would, and runs it through setup.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /** Walks to the invite page, waits for the check, taps Continue; returns the shown text and what started. */
    static String[] check(OnboardingActivity onboarding) {
        View page = OnboardingJobTest.tour(onboarding);
        Button submit = page.findViewById(R.id.submit);
        // Continue stays hidden until the invite check answers, so it becomes visible only when
        // the result text is ready.
        await("the invite check", () -> submit.getVisibility() == View.VISIBLE);
        // Waits out the one-second cross-fade so the copy read next is the final text, not the
        // text being faded out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the text's cross-fade
        assertEquals(onboarding.getString(R.string.check_invite_title), ((TextView) page.findViewById(R.id.onboarding_title)).getText().toString());
        String text = ((TextView) page.findViewById(R.id.onboarding_copy)).getText().toString();
        submit.performClick();
        Intent started = shadowOf(onboarding).getNextStartedActivity();
        // Element 0 is the shown copy and element 1 is the class name of the activity Continue
        // started.
        return new String[]{text, started.getComponent().getClassName()};
    }

    @Test
    public void newMemberGoesOnToTheTerms() {
        // System.nanoTime gives a new address on each run, so the server treats the invitee as a
        // new member.
        server.invite("com-demo", "invited" + System.nanoTime() + "@demo.example", "email");
        SplashActivity splash = openLink(server.lastLink("invite"));
        OnboardingActivity onboarding = next(splash, OnboardingActivity.class);
        String[] result = check(onboarding);
        assertEquals(onboarding.getString(R.string.check_invite_text_good), result[0]);
        assertEquals(ToSPrivacyActivity.class.getName(), result[1]);
    }

    @Test
    public void otherOutcomes() {
        // Inviting the existing test account to the second community yields an invite that leads
        // to login.
        String login = server.invite("com-second", TestSupport.EMAIL, "email");
        // Each case holds the community passed to Invite, the invite key, the expected copy
        // resource, and the expected next activity.
        Object[][] cases = {
                {"second", login, R.string.check_invite_text_login, LoginActivity.class},
                {"demo", "invite-expired", R.string.check_invite_text_expired, FindCommunityActivity.class},
                {"demo", "no-such-invite", R.string.check_invite_text_invalid, FindCommunityActivity.class},
                {"second", "invite-sms-existing", R.string.check_invite_sms_already_registered, CreateAccountActivity.class},
        };
        for (Object[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                    .putExtra("invite", new OnboardingActivity.Invite((String) c[0], (String) c[1]));
            OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
            String[] result = check(onboarding);
            // The invite key is used as the failure message, so a failing case can be identified.
            assertEquals(c[1].toString(), onboarding.getString((Integer) c[2]), result[0]);
            assertEquals(((Class<?>) c[3]).getName(), result[1]);
        }
    }

    @Test
    public void signedInUserLogsOutFirst() {
        TestSupport.signIn();
        server.invite("com-demo", "invited" + System.nanoTime() + "@demo.example", "email");
        SplashActivity splash = openLink(server.lastLink("invite"));
        // When a user is already signed in, the splash first asks whether to log out; the test
        // waits until that dialog is showing.
        await("the logout question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming logs out before onboarding starts.
        assertFalse(((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().isLoggedIn());
        Activity onboarding = next(splash, OnboardingActivity.class);
        // The onboarding intent carries an Invite for the demo community with the key taken from
        // the last invite link.
        assertEquals(new OnboardingActivity.Invite("demo", server.lastKey("invite")),
                onboarding.getIntent().getParcelableExtra("invite"));
    }
}
