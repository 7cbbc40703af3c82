/*
 * Sign-in is covered in two ways, each after TestSupport.server() runs in setUp.
 * TestSupport.signIn must reach Home with its bottom navigation shown. A manual walk goes from
 * FindCommunityActivity to LoginActivity with a wrong password. That walk must end in a snackbar
 * carrying the server's error text.
 */
package com.dorlazo.dora.presentation.login;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find the community, log in with email and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void signsInToHome() {
        Activity login = TestSupport.signIn();
        HomeActivity home = next(login, HomeActivity.class);
        assertTrue(home.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Built by hand instead of through signIn so that a wrong password can be typed; the
        // community name leads on to LoginActivity.
        FindCommunityActivity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, TestSupport.COMMUNITY);
        tap(find, R.id.find_button);
        Activity login = next(find, LoginActivity.class);
        type(login, R.id.email, TestSupport.EMAIL);
        type(login, R.id.pass, "wrong-password");
        tap(login, R.id.button);
        // The snackbar is checked only once it exists with non-empty text, because the login reply
        // arrives after the tap returns.
        await("the error snackbar", () -> {
            TextView text = login.findViewById(com.google.android.material.R.id.snackbar_text);
            return text != null && text.getText().length() > 0;
        });
        TextView text = login.findViewById(com.google.android.material.R.id.snackbar_text);
        // The message must match the server's wording exactly, not a local string resource.
        assertEquals("The email or password you entered is incorrect.", text.getText().toString());
    }
}
