/*
 * Tests single sign-on from the login screen. The @Before step finds the community and asserts
 * exactly one SSO button with its label. It then clicks the button and builds SingleSignOnActivity
 * by hand from the intent the login screen started for a result. signOn stands in for the web
 * page: it posts the credentials without following redirects, copies the response cookies into
 * CookieManager, gives the redirect's Location to the web view client and idles the main looper. A
 * right password must lead to Home, signed in. A wrong one must finish the SSO screen; its result
 * is then fed back to the login screen, which must show the SSO error dialog.
 */
package com.dorlazo.dora.presentation.singleSignOn;

import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.login.LoginActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Single sign-on from the login screen's SSO button. */
@RunWith(RobolectricTestRunner.class)
public class SingleSignOnJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    private LoginActivity login;
    /**
     * Holds the intent from startActivityForResult, reused in the failure test to deliver the SSO
     * screen's result back to login.
     */
    private ShadowActivity.IntentForResult request;
    private SingleSignOnActivity sso;

    @Before
    public void openSignOnPage() {
        // Only the side effects are needed here; the returned server is dropped.
        TestSupport.server();
        FindCommunityActivity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, TestSupport.COMMUNITY);
        tap(find, R.id.find_button);
        login = next(find, LoginActivity.class);
        LinearLayout buttons = login.findViewById(R.id.sso_buttons);
        assertEquals(1, buttons.getChildCount());
        assertEquals("Log in with Sign in with PingOne", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        request = shadowOf(login).getNextStartedActivityForResult();
        // Robolectric records started activities but does not launch them, so the SSO screen is
        // built from the recorded intent.
        sso = Robolectric.buildActivity(SingleSignOnActivity.class, request.intent).setup().get();
    }

    /** Plays the web view's part: posts the page's form, keeps its cookie, follows the redirect. */
    private void signOn(String password) throws Exception {
        WebView web = sso.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://demo.communityhost.example/sso/pingone?mobile_sso=true", page);
        Request post = new Request.Builder().url(page.substring(0, page.indexOf('?')))
                .post(new FormBody.Builder().add("email", TestSupport.EMAIL).add("password", password)
                        .add("invite_code", "").build()).build();
        // followRedirects(false) keeps the redirect response itself, so its Location header can be
        // handed to the web view client instead of OkHttp fetching it.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(post).execute()) {
            // Each Set-Cookie is stored for the host, where the real WebView would have kept the
            // session cookie.
            for (String cookie : response.headers("Set-Cookie"))
                CookieManager.getInstance().setCookie("https://demo.communityhost.example", cookie);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, response.header("Location"));
        }
        // Runs the work the redirect handling posted to the main thread before the test checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInThroughTheWebPage() throws Exception {
        signOn(TestSupport.PASSWORD);
        next(sso, HomeActivity.class);
        assertEquals(TestSupport.EMAIL, ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getEmail());
    }

    @Test
    public void failedSignOnShowsTheError() throws Exception {
        signOn("wrong-password");
        assertTrue(sso.isFinishing());
        // Results are not routed automatically, so the SSO screen's result code and intent are
        // passed to login by hand under the original request intent.
        shadowOf(login).receiveResult(request.intent, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(login.getString(R.string.login_sso_error_body), message.getText().toString());
    }
}
