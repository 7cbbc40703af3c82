/*
 * Covers the password reset flow against the stub server, with every request made from the login
 * screen reached through Find Community. The first test checks the check-your-email screen and the
 * reset mail in the server outbox. It then fakes one installed mail app and checks that the
 * chooser lists it once and launches it. The second test checks the snackbar text shown for an
 * unknown address. The third test creates its own account so that no shared password changes,
 * opens the mailed link through SplashActivity, sets a new password and lands signed in on Home.
 * setUp stores the server before each test.
 */
package com.dorlazo.dora.presentation.reset;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity;

import io.realm.Realm;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import server.StubServer;

/** Ask for a reset mail from the login screen, then set a new password from its link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Login screen, "forgot password", the email, submit. */
    private static PasswordResetActivity requestReset(String email) {
        FindCommunityActivity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, TestSupport.COMMUNITY);
        tap(find, R.id.find_button);
        LoginActivity login = next(find, LoginActivity.class);
        tap(login, R.id.forgot_password);
        PasswordResetActivity reset = next(login, PasswordResetActivity.class);
        type(reset, R.id.email, email);
        tap(reset, R.id.submit);
        return reset;
    }

    @Test
    public void requestShowsCheckYourEmailAndTheMailApps() {
        ResetPasswordEmailActivity check = next(requestReset(TestSupport.EMAIL), ResetPasswordEmailActivity.class);
        assertEquals(TestSupport.EMAIL, ((TextView) check.findViewById(R.id.spanned_email)).getText().toString());
        // The latest outbox entry must read "reset", the email and the link the server recorded,
        // separated by single spaces.
        assertEquals("reset " + TestSupport.EMAIL + " " + server.lastLink("reset"),
                server.outbox().get(server.outbox().size() - 1));

        // one mail app on the device
        ShadowPackageManager apps = shadowOf(check.getPackageManager());
        // The mail component is registered with a mailto VIEW filter and a MAIN/LAUNCHER filter;
        // the chooser below must still list it only once.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Inbox");
        apps.addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_VIEW);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        apps.addIntentFilterForActivity(mail, mailto);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addIntentFilterForActivity(mail, launcher);

        tap(check, R.id.open_email);
        await("the mail-app chooser", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 (position 0, id 0) stands for the user picking the only app, whose
        // component must then be started.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(mail, shadowOf(check).getNextStartedActivity().getComponent());
    }

    @Test
    public void unknownEmailShowsTheServersMessage() {
        // The stub server answers this address with an error, which the screen shows as a
        // snackbar.
        PasswordResetActivity reset = requestReset("nobody@demo.example");
        // The snackbar text view exists only once the snackbar is shown, so its presence is the
        // signal to stop polling.
        await("the error snackbar", () -> reset.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = reset.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Unable to reset password.", text.getText().toString());
    }

    @Test
    public void newPasswordFromTheLinkSignsIn() throws Exception {
        // a member of its own (made as an invited user is), so no other test's password changes
        String email = "reset" + System.nanoTime() + "@demo.example";
        // System.nanoTime keeps the address unique per run, and this invite key lets the account
        // be activated with a known password.
        String key = server.invite("com-demo", email, "email");
        Request activate = new Request.Builder()
                .url("https://demo.communityhost.example/api/v1/community/com-demo/communityinvite/activate")
                .post(new FormBody.Builder().add("key", key).add("password", "password1").add("first_name", "Rita")
                        .add("last_name", "Reset").add("accept_policies", "true").build()).build();
        // The activate call must answer 200; try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(activate).execute()) {
            assertEquals(200, response.code());
        }

        // Waiting for the check-your-email screen ensures the reset mail exists before lastLink is
        // read.
        next(requestReset(email), ResetPasswordEmailActivity.class);
        // Opening the link as a VIEW intent into SplashActivity stands for tapping it in a mail
        // app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.lastLink("reset")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        NewPasswordActivity newPassword = next(splash, NewPasswordActivity.class);
        assertEquals(newPassword.getString(R.string.normal_password_hint),
                ((TextView) newPassword.findViewById(R.id.password_hint_text)).getText().toString());
        type(newPassword, R.id.new_password, "brandnew42");
        tap(newPassword, R.id.submit);
        next(newPassword, HomeActivity.class);
        // The signed-in email in prefs and a stored LocalUser both show that the new password
        // logged this account in.
        assertEquals(email, ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getEmail());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm.where(LocalUser.class).equalTo("email", email).findFirst());
        }
    }
}
