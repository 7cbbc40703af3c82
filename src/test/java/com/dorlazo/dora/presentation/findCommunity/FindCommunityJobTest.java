/*
 * Types a name the stub server does not know and waits for the error snackbar, then types the test
 * community's name and expects the login screen. After that, the community's name is in the app
 * preferences and its record with subdomain "demo" and key "com-demo" is in Realm. The server is
 * started before each test and torn down after.
 */
package com.dorlazo.dora.presentation.findCommunity;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalCommunity;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.login.LoginActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find a community by its name, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FindCommunityJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void unknownNameIsRefusedThenTheCommunityIsFound() {
        FindCommunityActivity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, "nosuch");
        tap(find, R.id.find_button);
        // The snackbar appears after the server answers, so the test waits until its text view
        // exists and is not empty.
        await("the error snackbar", () -> {
            TextView text = find.findViewById(com.google.android.material.R.id.snackbar_text);
            return text != null && text.getText().length() > 0;
        });
        TextView text = find.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("The site name you entered is not valid. Please try again.", text.getText().toString());

        type(find, R.id.name, TestSupport.COMMUNITY);
        tap(find, R.id.find_button);
        // Reaching the login screen is what marks the community as found.
        next(find, LoginActivity.class);
        // The community's display name is saved in the app preferences.
        assertEquals("Demo Community", ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getCommunityName());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The found community is also stored in Realm under its subdomain.
            assertEquals("com-demo", realm.where(LocalCommunity.class).equalTo("subdomain", "demo").findFirst().getBckey());
        }
    }
}
