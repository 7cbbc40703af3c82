/*
 * A Robolectric test that opens MissionDetailActivity for "mis-reaction", waits until its begin
 * button shows the watch label, taps it, and follows the WatchActivity that the tap starts. It
 * then checks that the prompt is a video and not an image, that Continue starts disabled, and that
 * ending the screen stops the player's playback thread.
 */
package com.dorlazo.dora.presentation.watch;

import static com.dorlazo.dora.TestSupport.await;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The watch screen opened for a "reaction" mission from the mission's details. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void opensTheReactionPromptFromTheDetails() {
        TestSupport.server();
        TestSupport.signIn();
        Context app = RuntimeEnvironment.getApplication();
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class,
                MissionDetailActivity.Companion.createIntent(app, "mis-reaction", false)).setup().get();
        Button begin = detail.findViewById(R.id.begin);
        // The button's text is compared with the mission_begin_watch string, so the tap waits
        // until the loaded mission has set that label.
        await("the mission", () -> app.getString(R.string.mission_begin_watch).equals(begin.getText().toString()));
        begin.performClick();

        // follow gives a controller for the activity the click started, so the test can drive that
        // screen's lifecycle itself later.
        ActivityController<WatchActivity> screen = TestSupport.follow(detail, WatchActivity.class);
        WatchActivity watch = screen.get();
        await("the prompt video", () -> watch.findViewById(R.id.video_player).getVisibility() == View.VISIBLE
                && watch.findViewById(R.id.image_prompt).getVisibility() == View.GONE);
        // Continue waits until the prompt has been watched to its end.
        assertFalse(watch.findViewById(R.id.continue_button).isEnabled());

        // Closing the screen lets go of its player.
        Thread playback = ((ExoPlayer) ((PlayerView) watch.findViewById(R.id.player_view)).getPlayer()).getPlaybackLooper().getThread();
        // The screen is paused, stopped and destroyed in the order Android ends an activity; the
        // playback thread was taken first because the view's player is read before the screen goes
        // away.
        screen.pause().stop().destroy();
        // ExoPlayer runs playback on its own looper thread, which quits when the player is
        // released, so a dead thread shows the release happened.
        await("the player's release", () -> !playback.isAlive());
    }
}
