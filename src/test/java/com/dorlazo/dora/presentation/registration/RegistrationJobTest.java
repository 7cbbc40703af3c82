/*
 * Tests registering through an email invite, from the onboarding link to Home. `openInvite` opens
 * onboarding with the invite, jumps to its last page, waits for the invite check and continues to
 * the terms. The test accepts the terms, checks the password rules of the demo community and fills
 * the profile page. After creating the account, it expects the profile-photo step over Home and
 * the new user's fields on the stub server. The default time zone is set to UTC in `setUp` and
 * restored in `tearDown`, so the sent birthdate does not depend on the machine's zone.
 */
package com.dorlazo.dora.presentation.registration;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.TimeZone;

import androidx.viewpager.widget.ViewPager;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePhotoActivity;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Register with an email invite, from the invite page to Home. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {
    private StubServer server;

    /**
     * Captured when the test instance is created, before `setUp` switches to UTC, so `tearDown`
     * can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        server = TestSupport.server();
        // the app sends the picked day as an instant at the time of day in the device's zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TestSupport.finish();
        // Restored after `TestSupport.finish()`, so any zone-dependent cleanup still runs in UTC.
        TimeZone.setDefault(zone);
    }

    /** Opens the invite as its link does (onboarding with the invite), and goes on to the terms. */
    public static ToSPrivacyActivity openInvite(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra(OnboardingActivity.EXTRA_INVITE, new OnboardingActivity.Invite(TestSupport.COMMUNITY, key));
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        ((ViewPager) onboarding.findViewById(R.id.pager)).setCurrentItem(3, false);
        // The button reads "Continue" only once the invite has been checked against the server.
        await("the invite check", () -> onboarding.findViewById(R.id.submit).isShown()
                && "Continue".contentEquals(((TextView) onboarding.findViewById(R.id.submit)).getText()));
        tap(onboarding, R.id.submit);
        ToSPrivacyActivity tos = next(onboarding, ToSPrivacyActivity.class);
        await("the terms", () -> ((TextView) tos.findViewById(R.id.terms)).getText().toString().contains("Terms of Service"));
        return tos;
    }

    /** Picks a day in the date dialog the tapped view opens. */
    public static void pickDate(Activity activity, int id, int year, int month, int day) {
        tap(activity, id);
        // The tap opens the date dialog, which is then the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: (1990, 2, 7) is 7 March 1990.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersWithAnEmailInvite() {
        // The nano-time suffix makes the email unique for each run.
        String email = "reg" + System.nanoTime() + "@demo.example";
        ToSPrivacyActivity tos = openInvite(server.invite("com-demo", email, "email"));
        tap(tos, R.id.accept);
        RegistrationActivity registration = next(tos, RegistrationActivity.class);

        // the demo account has normal password rules: 8 characters and a number
        assertEquals(registration.getString(R.string.normal_password_hint),
                ((TextView) registration.findViewById(R.id.password_hint_text)).getText().toString());
        type(registration, R.id.pass, "password");
        // "password" has no digit, so the field shows an error; "password9" clears it.
        assertNotNull(((EditText) registration.findViewById(R.id.pass)).getError());
        type(registration, R.id.pass, "password9");
        assertEquals(null, ((EditText) registration.findViewById(R.id.pass)).getError());
        tap(registration, R.id.next_button);

        await("the profile page", () -> registration.findViewById(R.id.first_name) != null);
        // Create stays disabled until the required profile fields are filled.
        assertFalse(registration.findViewById(R.id.create_button).isEnabled());
        type(registration, R.id.first_name, "Rita");
        type(registration, R.id.last_name, "Register");
        pickDate(registration, R.id.birthdate, 1990, 2, 7);
        // The field shows the date as month-day-year, while the server receives "1990-03-07".
        assertEquals("03-07-1990", ((TextView) registration.findViewById(R.id.birthdate)).getText().toString());
        type(registration, R.id.city, "Springfield");
        type(registration, R.id.state, "IL");
        type(registration, R.id.country, "US");
        type(registration, R.id.instagram, "@rita");
        tap(registration, R.id.create_button);

        // the task of Home with the profile-photo step over it
        ProfilePhotoActivity photo = next(registration, ProfilePhotoActivity.class);
        // Home was started too, with the profile-photo step started over it.
        next(registration, HomeActivity.class);
        assertTrue(photo.findViewById(R.id.take_photo).isShown());
        String user = server.user(email);
        // Gender is never touched on this page, yet "male" is sent.
        assertTrue(user, user.contains("\"first_name\":\"Rita\"") && user.contains("\"birthdate\":\"1990-03-07\"")
                && user.contains("\"gender\":\"male\"") && user.contains("\"instagram\":\"@rita\"") && user.contains("com-demo"));
        // The registered email is kept in the app's preferences.
        assertEquals(email, ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getEmail());
    }
}
