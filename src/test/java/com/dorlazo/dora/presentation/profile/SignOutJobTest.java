/*
 * Tests signing out from the profile. The test waits until Home has sent the device's push token
 * to the stub server, then taps sign out and expects the find-community screen. Afterwards the
 * server's token list is empty again, the stored user key is cleared, and no user rows are left in
 * Realm.
 */
package com.dorlazo.dora.presentation.profile;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Sign out from the profile. */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void signOutRemovesThePushTokenAndWipesTheStore() {
        StubServer server = TestSupport.server();
        String email = TosJobTest.newAccount(server);
        HomeActivity home = TosJobTest.signIn(email, "password1");
        // Home sends the device's push token
        await("the push token on the server", () -> !server.user(email).contains("\"firebase_instance_id_tokens\":[]"));
        ProfileActivity profile = TosJobTest.openProfile(home);

        tap(profile, R.id.signout_button);
        next(profile, FindCommunityActivity.class);
        // The server's user JSON is the failure message, so a left-over token shows up in the
        // report.
        assertTrue(server.user(email), server.user(email).contains("\"firebase_instance_id_tokens\":[]"));
        Preferences prefs = ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs();
        // The user key kept in preferences is cleared.
        assertNull(prefs.getUserKey());
        try (Realm realm = Realm.getDefaultInstance()) {
            // No user rows remain in the local Realm store.
            assertEquals(0, realm.where(LocalUser.class).count());
        }
    }
}
