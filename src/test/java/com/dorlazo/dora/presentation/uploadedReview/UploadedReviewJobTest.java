/*
 * Robolectric tests that store an upload record through StoredUploads, open UploadedReviewActivity
 * on it with createIntent, and check the screen. The photo case checks the mission text, the
 * action bar title and that the image view is shown instead of the player. The video case first
 * copies a clip resource into the app's files, then checks that the player replaces the image and
 * is set to play.
 */
package com.dorlazo.dora.presentation.uploadedReview;

import static com.dorlazo.dora.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.library.StoredUploads;

import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An uploaded photo or video opened from the library is shown with its title and mission. */
@RunWith(RobolectricTestRunner.class)
public class UploadedReviewJobTest {
    /**
     * Runs after every test, whether it passed or failed, so each test ends through
     * TestSupport.finish.
     */
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void uploadedPhotoIsShown() throws Exception {
        TestSupport.server();
        // The record is stored under the id "done", the same id handed to createIntent below, so
        // the activity opens this record.
        StoredUploads.store("done", 0, 4, StoredUploads.photo(), new Date(), new Date());

        // Robolectric's setup() takes the activity through create, start and resume, so its views
        // exist for the lookups below.
        UploadedReviewActivity review = Robolectric.buildActivity(UploadedReviewActivity.class,
                UploadedReviewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "done")).setup().get();
        TextView mission = review.findViewById(R.id.mission_name);
        // The mission text appears only after the activity has loaded the upload, so the
        // assertions wait until the text is non-empty.
        await("the upload", () -> mission.getText().length() > 0);

        // The expected text comes from the same string resource with "Your desk" as its argument,
        // so a change to the resource's wording does not break the check.
        assertEquals(review.getString(R.string.mission_submission_uploaded_to, "Your desk"), mission.getText().toString());
        assertEquals("Upload done", review.getSupportActionBar().getTitle().toString());
        // A photo record shows the image view and hides the player; the video test checks the
        // reverse.
        assertEquals(View.VISIBLE, review.findViewById(R.id.image_view).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.player_view).getVisibility());
    }

    @Test
    public void uploadedVideoPlays() throws Exception {
        TestSupport.server();
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // REPLACE_EXISTING makes Files.copy overwrite an existing clip.mp4 where it would
        // otherwise throw FileAlreadyExistsException; try-with-resources closes the resource
        // stream.
        try (InputStream in = UploadedReviewJobTest.class.getResourceAsStream("/missions/clip.mp4")) {
            Files.copy(in, clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        StoredUploads.store("video", 1, 4, Uri.fromFile(clip).toString(), new Date(), new Date());

        UploadedReviewActivity review = Robolectric.buildActivity(UploadedReviewActivity.class,
                UploadedReviewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "video")).setup().get();
        PlayerView player = review.findViewById(R.id.player_view);
        // PlayerView.getPlayer() is null until a player is attached, so the test waits for one
        // before reading visibility and playWhenReady.
        await("the player", () -> player.getPlayer() != null);
        assertEquals(View.GONE, review.findViewById(R.id.image_view).getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        // A true playWhenReady means playback starts by itself once the player is ready, with no
        // tap needed.
        assertTrue(player.getPlayer().getPlayWhenReady());
    }
}
