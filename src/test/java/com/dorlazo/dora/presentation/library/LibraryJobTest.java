/*
 * Seeds three stored uploads and opens the library tab on Home. The captures grid must show two
 * items, leaving out the poll. The first item is the uploaded "done"; tapping it starts
 * UploadedReviewActivity with that id. The second item is the unsent "draft"; tapping it opens
 * MissionSubmitActivity on the draft's stored title.
 */
package com.dorlazo.dora.presentation.library;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;
import com.dorlazo.dora.presentation.uploadedReview.UploadedReviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library tab shows the captures; a draft opens the submit screen, an upload its review. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void libraryGridOpensDraftsAndUploads() throws Exception {
        TestSupport.server();
        String photo = StoredUploads.photo();
        // The draft has state 0 and no upload date. "done" has state 4 and an upload date. "poll"
        // is type 2 with an empty uri. Creation times of 1000, 2000 and 3000 ms set the order, so
        // "done" (2000) comes before "draft" (1000).
        StoredUploads.store("draft", 0, 0, photo, new Date(1000), null);
        StoredUploads.store("done", 0, 4, photo, new Date(2000), new Date());
        StoredUploads.store("poll", 2, 4, "", new Date(3000), new Date());
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.library);
        // Both adapter items and laid-out children are awaited, since
        // findViewHolderForAdapterPosition below needs bound rows.
        await("the captures grid", () -> {
            RecyclerView grid = home.findViewById(R.id.recycler_view);
            return grid != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0;
        });
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // photos and videos, newest first; the poll has nothing to show
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 0 is "done", so the started intent names the review screen and carries "done"
        // as its uploadId extra.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadedReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("done", review.getStringExtra("uploadId"));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // loaded waits for the submit screen's background read first. "Upload draft" is the title
        // StoredUploads.store builds from the id.
        MissionSubmitActivity submit = MissionSubmitJobTest.loaded(next(home, MissionSubmitActivity.class));
        assertEquals("Upload draft", ((TextView) submit.findViewById(R.id.title_field)).getText().toString());
    }
}
