package com.dorlazo.dora.data.links;

import static com.dorlazo.dora.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.reset.NewPasswordActivity;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Each kind of incoming link opens its screen; an unknown one the app's default screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Opens the link as the system would (a VIEW intent to the launcher) and returns what the app started. */
    private SplashActivity splash;

    private Intent open(String link) {
        splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent[] started = new Intent[1];
        await("the screen for " + link, () -> {
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) started[0] = i;
            return started[0] != null || splash.isFinishing()
                    || splash.findViewById(R.id.button).getVisibility() == View.VISIBLE;
        });
        return started[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void linksOpenTheirScreens() {
        StubServer server = TestSupport.server();
        server.invite("com-demo", "linked@demo.example", "email");
        Intent invite = open(server.lastLink("invite").replace("/auth/", "/#/auth/"));
        assertEquals(OnboardingActivity.class.getName(), screen(invite));
        OnboardingActivity.Invite got = invite.getParcelableExtra("invite");
        assertEquals(server.lastKey("invite"), got.getKey());

        assertEquals(SMSLoginActivity.class.getName(),
                screen(open("https://demo.tenant.example/auth/verify-email?verification_token=t1")));
        assertEquals(NewPasswordActivity.class.getName(),
                screen(open("https://demo.tenant.example/redirect?url="
                        + Uri.encode("https://demo.tenant.example/auth/reset-password?key=k1"))));
        // Home with the mission above it is started as one task stack, which Robolectric does
        // not record: the splash finishes, and the handler names the mission
        String mission = "https://demo.tenant.example/#/mission-details/mis-photo";
        assertNull(open(mission));
        assertTrue(splash.isFinishing());
        List<String> calls = new ArrayList<>();
        new LinkHandler(HttpUrl.get(mission), new WeakReference<>((LinkAction) Proxy.newProxyInstance(
                LinkAction.class.getClassLoader(), new Class<?>[]{LinkAction.class},
                (proxy, method, args) -> calls.add(method.getName() + " " + args[0])))).handleUrl();
        assertEquals(Arrays.asList("goToMission mis-photo"), calls);

        // unknown: the splash goes on as when launched, to its onboarding button
        assertNull(open("https://demo.tenant.example/#/about"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void linksWithoutATargetGoToTheDefaultScreen() {
        TestSupport.server();
        // a mission link cut short before its key
        assertNull(open("https://demo.tenant.example/#/mission-details/"));
        assertFalse(splash.isFinishing());
        // a link in the app's own scheme, which is no web address
        assertNull(open("dora://missions"));
        assertFalse(splash.isFinishing());
    }
}
