/*
 * Tests account deletion, which the profile screen allows only after the user types the account's
 * own email into a confirmation dialog. `confirmWith` taps delete, accepts the first "are you
 * sure" dialog, fills the email field of the second and accepts it. The test first gives a wrong
 * email and checks the account still exists on the stub server. It then gives the right one and
 * checks that the account is gone and onboarding opens. `dialog` and `press` are shared helpers
 * that wait for a shown dialog by title and click a button with the looper drained.
 */
package com.dorlazo.dora.presentation.profile;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Delete the account, confirmed by typing its email. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Waits for a dialog with this title and returns it. */
    static AlertDialog dialog(ProfileActivity profile, int title) {
        // Both confirmation steps use the same title, so the dialog must also still be showing. A
        // dismissed first dialog then cannot satisfy the wait for the second.
        await(profile.getString(title), () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && profile.getString(title).contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Draining the main looper lets the click's dismissal and any work it posts finish before
        // the next dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmWith(ProfileActivity profile, String email) {
        tap(profile, R.id.delete);
        press(dialog(profile, R.string.profile_are_you_sure), DialogInterface.BUTTON_POSITIVE);
        // This is the second dialog with the same title, the one holding the email field.
        AlertDialog confirm = dialog(profile, R.string.profile_are_you_sure);
        ((EditText) confirm.findViewById(R.id.email)).setText(email);
        press(confirm, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void deletesTheAccountOnlyWithItsEmail() {
        StubServer server = TestSupport.server();
        String email = TosJobTest.newAccount(server);
        ProfileActivity profile = TosJobTest.openProfile(TosJobTest.signIn(email, "password1"));
        await("the profile", () -> "New".equals(ProfileJobTest.text(profile, R.id.first_name)));

        // An email that is not the account's yields the "email not match" dialog instead of a
        // deletion.
        confirmWith(profile, "someone.else@demo.example");
        press(dialog(profile, R.string.profile_email_not_match), DialogInterface.BUTTON_POSITIVE);
        // The stub server still knows the account after the mismatch.
        assertEquals(true, server.user(email) != null);

        confirmWith(profile, email);
        // After the server removes the account, accepting the "removed" dialog sends the user back
        // to onboarding.
        press(dialog(profile, R.string.profile_removed), DialogInterface.BUTTON_POSITIVE);
        next(profile, OnboardingActivity.class);
        assertNull(server.user(email));
    }
}
