/*
 * Tests the launcher screen: where it routes and the minimum-version check. The Config registers a
 * shadow that records intents started through startActivitiesAsUser, so getNextStartedActivity can
 * see them. The first test checks the path for a signed-out user (get-started button, then
 * onboarding) and for a signed-in user (Home). For a launch carrying a mission key, it expects the
 * mission to be started with Home beneath it. The second test raises the server's minimum version
 * to 1.10.0. It checks that the update dialog names that version, that its button opens the store
 * URL, and that the splash stays open without its button. A finally block restores the old
 * minimum.
 */
package com.dorlazo.dora.presentation.splash;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import server.StubServer;

/** The launcher, its minimum-version check and where it sends the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashJobTest.TaskStackInstrumentation.class)
public class SplashJobTest {
    /** Robolectric records startActivities but not the task stack's startActivitiesAsUser: record those too. */
    @Implements(Instrumentation.class)
    public static class TaskStackInstrumentation extends ShadowInstrumentation {
        /**
         * Forwards to ShadowInstrumentation.execStartActivities, which records the intents; the
         * userId is ignored.
         */
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target,
                Intent[] intents, Bundle options, int userId) {
            execStartActivities(who, thread, token, target, intents, options);
            return 0;
        }
    }

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** The intent the launcher icon starts. */
    static SplashActivity launch(Intent intent) {
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void routesToOnboardingHomeOrMission() {
        SplashActivity splash = launch(launcher());
        // The button becomes visible only after asynchronous work, so the test polls instead of
        // checking once.
        await("the get-started button", () -> splash.findViewById(R.id.button).getVisibility() == View.VISIBLE);
        tap(splash, R.id.button);
        next(splash, OnboardingActivity.class);

        // Signs in the default test account, so the next launch takes the signed-in route.
        TestSupport.signIn();
        SplashActivity again = launch(launcher());
        next(again, HomeActivity.class);
        // The empty body pops queued intents until none remain, so the reads below see only what
        // the notified launch starts.
        while (shadowOf(again).getNextStartedActivity() != null) {
            // what the earlier screens started
        }

        // a tapped notification carries the mission's key: Home with the mission over it
        SplashActivity notified = launch(launcher().putExtra("mission_key", "mis-video"));
        // An array lets the lambda store the intent it pops, since a lambda cannot assign a
        // captured local.
        Intent[] started = new Intent[2];
        await("home and the mission", () -> (started[0] = shadowOf(notified).getNextStartedActivity()) != null);
        // Read right after the first arrives, because the two intents are started together.
        started[1] = shadowOf(notified).getNextStartedActivity();
        // the last started comes first: the mission, then Home beneath it
        assertEquals(MissionDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // The "mission_key" extra reaches the mission screen as "extras.bckey".
        assertEquals("mis-video", started[0].getStringExtra("extras.bckey"));
        assertEquals(HomeActivity.class.getName(), started[1].getComponent().getClassName());
    }

    @Test
    public void olderAppGetsTheUpdateDialog() {
        // minAndroidVersion returns the previous value, which the finally block puts back so that
        // other tests see the usual minimum.
        String before = server.minAndroidVersion("1.10.0");
        try {
            SplashActivity splash = launch(launcher());
            await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains("1.10.0"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the click's posted work before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(splash.getString(R.string.dora_play_store_url), store.getDataString());
            // The splash stays open with its button hidden, so the user cannot continue past the
            // dialog.
            assertTrue(splash.findViewById(R.id.button).getVisibility() != View.VISIBLE);
            assertFalse(splash.isFinishing());
        } finally {
            server.minAndroidVersion(before);
        }
    }
}
