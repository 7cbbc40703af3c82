package com.dorlazo.dora.presentation.tos;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalCommunity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.profile.ProfileActivity;

import io.realm.Realm;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Re-acceptance asked by Home, and the read-only terms from Profile (the invite's are in RegistrationJobTest). */
@RunWith(RobolectricTestRunner.class)
public class TosJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Finds the demo community, logs in with this account and opens Home, once Home has refreshed the stored user. */
    public static HomeActivity signIn(String email, String password) {
        HomeActivity home = next(TestSupport.signIn(TestSupport.COMMUNITY, email, password), HomeActivity.class);
        TestSupport.awaitHomeRefresh();
        return home;
    }

    /**
     * A new account in the demo community, registered from an invite on the web (the server's own
     * activate call); returns its email, its password is "password1".
     */
    public static String newAccount(StubServer server) {
        String email = "user" + System.nanoTime() + "@demo.example";
        post("/api/v1/community/com-demo/communityinvite/activate", "key=" + server.invite("com-demo", email, "email")
                + "&password=password1&first_name=New&last_name=Member&accept_policies=true");
        return email;
    }

    /** Posts a form to the demo community's server, as its web pages would. */
    public static void post(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("https://demo.communityhost.example" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            assertEquals(200, http.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the avatar on the missions tab. */
    public static ProfileActivity openProfile(HomeActivity home) {
        await("the avatar", () -> home.findViewById(R.id.profile) != null);
        tap(home, R.id.profile);
        return next(home, ProfileActivity.class);
    }

    static void awaitTerms(Activity tos) {
        await("the terms", () -> ((TextView) tos.findViewById(R.id.terms)).getText().toString().contains("Terms of Service")
                && ((TextView) tos.findViewById(R.id.privacy)).getText().toString().contains("Privacy Policy"));
    }

    @Test
    public void homeAsksToAcceptNewTermsAndProfileShowsThem() {
        // stale@ accepted version 1 of the demo policies; the community is at version 2
        HomeActivity home = signIn("stale@demo.example", "password1");
        ToSPrivacyActivity tos = next(home, ToSPrivacyActivity.class);
        awaitTerms(tos);
        assertTrue(tos.findViewById(R.id.accept).isShown());
        tap(tos, R.id.accept);
        await("acceptance", tos::isFinishing);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("", realm.where(LocalCommunity.class).findFirst().getMembership().getPolicyAcceptRequired());
        }

        // from the profile they are only shown
        ProfileActivity profile = openProfile(home);
        tap(profile, R.id.terms_and_privacy);
        ToSPrivacyActivity readOnly = next(profile, ToSPrivacyActivity.class);
        awaitTerms(readOnly);
        assertFalse(readOnly.findViewById(R.id.accept).isShown());
    }
}
