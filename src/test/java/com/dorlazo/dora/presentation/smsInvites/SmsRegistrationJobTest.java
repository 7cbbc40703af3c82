/*
 * Registers through an SMS invite in a single CreateAccountActivity that changes page as the steps
 * go. The first test accepts the terms and checks that the invited phone number is shown. It then
 * enters an email, fills the profile page and waits for the "almost done" message. It checks the
 * verification link in the outbox, and that the resend link sends a new mail and shows a snackbar.
 * The second test picks the birthdate under an Arabic Egyptian locale. It checks that the view
 * model still holds 1988-12-24 at UTC midnight.
 */
package com.dorlazo.dora.presentation.smsInvites;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.registration.RegistrationJobTest;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.threeten.bp.Instant;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import server.StubServer;

/** Register with an SMS invite, up to "almost done" and a resent email. */
@RunWith(RobolectricTestRunner.class)
public class SmsRegistrationJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * Returns "" when the view is absent, so await lambdas can poll before a page exists without a
     * NullPointerException.
     */
    static String text(CreateAccountActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void registersWithAnSmsInvite() {
        StubServer server = TestSupport.server();
        String email = "sms" + System.nanoTime() + "@demo.example";
        // The invite is keyed to a phone number with the "sms" kind, so the account screen shows
        // that number.
        ToSPrivacyActivity tos = RegistrationJobTest.openInvite(server.invite("com-demo", "+15555550199", "sms"));
        tap(tos, R.id.accept);
        CreateAccountActivity create = next(tos, CreateAccountActivity.class);

        assertEquals("+15555550199", text(create, R.id.smsPhone));
        type(create, R.id.email, email);
        tap(create, R.id.register);

        // The profile page replaces the email page inside the same activity; first_name appears
        // only after the email step succeeds.
        await("the profile page", () -> create.findViewById(R.id.first_name) != null);
        assertEquals(email, text(create, R.id.editText));
        type(create, R.id.password, "password7");
        type(create, R.id.first_name, "Sam");
        type(create, R.id.last_name, "Texter");
        RegistrationJobTest.pickDate(create, R.id.birthdate, 1988, 11, 24);
        type(create, R.id.city, "Shelbyville");
        type(create, R.id.state, "IL");
        type(create, R.id.country, "US");
        tap(create, R.id.register);

        await("almost done", () -> text(create, R.id.message_sent).contains(email));
        String link = server.lastLink("verify");
        // The latest outbox entry is the failure message if the link lacks the verification token.
        assertTrue(server.outbox().get(server.outbox().size() - 1), link.contains("verify-email?verification_token="));

        // The resend text is a Spanned; calling the first ClickableSpan's onClick with the view
        // stands for tapping that link text.
        Spanned resend = (Spanned) ((TextView) create.findViewById(R.id.resend)).getText();
        resend.getSpans(0, resend.length(), ClickableSpan.class)[0].onClick(create.findViewById(R.id.resend));
        // link was read before the resend, so a different lastLink means a new verification mail
        // went out.
        await("the resent email", () -> !link.equals(server.lastLink("verify")));
        await("its message", () -> {
            TextView snack = create.findViewById(com.google.android.material.R.id.snackbar_text);
            // contentEquals compares the string resource with the snackbar's CharSequence without
            // converting it.
            return snack != null && create.getString(R.string.sms_email_sent).contentEquals(snack.getText());
        });
    }

    @Test
    public void picksTheBirthdateOnADeviceWithArabicDigits() {
        StubServer server = TestSupport.server();
        ToSPrivacyActivity tos = RegistrationJobTest.openInvite(server.invite("com-demo", "+15555550198", "sms"));
        tap(tos, R.id.accept);
        CreateAccountActivity create = next(tos, CreateAccountActivity.class);
        type(create, R.id.email, "sms" + System.nanoTime() + "@demo.example");
        tap(create, R.id.register);
        await("the profile page", () -> create.findViewById(R.id.first_name) != null);

        // The old default is restored in finally, so later tests keep their locale even if
        // pickDate throws.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            RegistrationJobTest.pickDate(create, R.id.birthdate, 1988, 11, 24);
        } finally {
            Locale.setDefault(before);
        }
        // pickDate takes a zero-based month, so (1988, 11, 24) means 1988-12-24; the stored
        // Instant must be that day at 00:00 UTC.
        assertEquals(Instant.parse("1988-12-24T00:00:00Z"),
                ViewModelProviders.of(create).get(SMSInviteViewModel.class).getVoData().getValue().getBirthdate());
    }
}
