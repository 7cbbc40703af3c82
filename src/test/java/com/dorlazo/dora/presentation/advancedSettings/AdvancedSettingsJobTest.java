/*
 * Opens advanced settings from the profile of a new account, taps every row once and checks that
 * each switch flipped and that mission notifications off reaches the server as an empty
 * push_notifications list. A freshly built settings screen must show the same switch states.
 * Tapping the mission switch again must send ["mission"] to the server.
 */
package com.dorlazo.dora.presentation.advancedSettings;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The advanced settings, sent to the server where they belong, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * SWITCHES and ROWS are parallel: index i of each is the same setting, and index 1 is mission
     * notifications.
     */
    static final int[] SWITCHES = {R.id.upload_notifications_switch, R.id.mission_notifications_switch,
            R.id.wifi_only_switch, R.id.save_photos_to_camera_roll_switch, R.id.save_videos_to_camera_roll_switch};
    static final int[] ROWS = {R.id.upload_notifications_container, R.id.mission_notifications_container,
            R.id.wifi_only_container, R.id.save_photos_to_camera_roll_container, R.id.save_videos_to_camera_roll_container};

    /**
     * Reads the checked state of each switch in SWITCHES order, so results line up by index with
     * the arrays.
     */
    static boolean[] states(Activity settings) {
        boolean[] on = new boolean[SWITCHES.length];
        for (int i = 0; i < on.length; i++) on[i] = ((CompoundButton) settings.findViewById(SWITCHES[i])).isChecked();
        return on;
    }

    @Test
    public void togglesEverySettingAndKeepsThem() {
        StubServer server = TestSupport.server();
        String email = TosJobTest.newAccount(server);
        ProfileActivity profile = TosJobTest.openProfile(TosJobTest.signIn(email, "password1"));
        tap(profile, R.id.advanced);
        AdvancedSettingsActivity settings = next(profile, AdvancedSettingsActivity.class);
        boolean[] before = states(settings);
        assertTrue("mission notifications start on", before[1]);

        // Tapping a row, not its switch, must toggle that setting.
        for (int row : ROWS) tap(settings, row);
        boolean[] after = states(settings);
        for (int i = 0; i < after.length; i++) assertEquals("switch " + i, !before[i], after[i]);
        // Mission notifications were on at the start, so one tap turns them off and the server's
        // list empties.
        await("mission notifications off on the server", () -> server.user(email).contains("\"push_notifications\":[]"));

        // a new start of the screen (and of the app's process state) shows the same settings
        Activity restarted = Robolectric.buildActivity(AdvancedSettingsActivity.class).setup().get();
        // Each kept state is compared by index to the states after the taps.
        for (int i = 0; i < after.length; i++) assertEquals("kept " + i, after[i], states(restarted)[i]);

        // Here the switch itself is tapped, which must turn mission notifications back on.
        tap(restarted, R.id.mission_notifications_switch);
        await("mission notifications on again", () -> server.user(email).contains("\"push_notifications\":[\"mission\"]"));
    }
}
