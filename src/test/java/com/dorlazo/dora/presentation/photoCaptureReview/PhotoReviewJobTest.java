/*
 * Robolectric test for reviewing a mission's photos. It opens the mission's camera screen and
 * builds the review screen from three JPEG URIs made by MissionSubmitJobTest.photo. It then
 * toggles selections in the grid, selects one photo through ExaminePhotoActivity, and checks the
 * counter after each step. It ends by submitting the selection, which must reach the submit screen
 * with the selected count.
 */
package com.dorlazo.dora.presentation.photoCaptureReview;

import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity;
import com.dorlazo.dora.presentation.poll.PollJobTest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Review the photos taken for a mission, select some, examine one full-screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoReviewJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * The view holder at row must already be laid out, or findViewHolderForAdapterPosition returns
     * null; idling afterwards lets the counter update before it is read.
     */
    private static void tapInRow(PhotoCaptureReviewActivity review, int row, int id) {
        RecyclerView grid = review.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectsAndExaminesPhotos() throws Exception {
        MissionDetailActivity detail = PollJobTest.openMission("mis-photo");
        tap(detail, R.id.begin);
        PhotoCaptureActivity camera = next(detail, PhotoCaptureActivity.class);

        // The camera is the device's: its three photos stand as JPEGs where the app puts new photos.
        List<Uri> photos = Arrays.asList(MissionSubmitJobTest.photo("a.jpg"), MissionSubmitJobTest.photo("b.jpg"),
                MissionSubmitJobTest.photo("c.jpg"));
        // Builds the review intent with the camera screen as its context, the three URIs and the
        // mission id.
        Intent intent = PhotoCaptureReviewActivity.Companion.createIntent(camera, photos, "mis-photo");
        PhotoCaptureReviewActivity review = Robolectric.buildActivity(PhotoCaptureReviewActivity.class, intent).setup().get();
        TextView count = review.findViewById(R.id.textView10);
        // The counter starts at none selected, out of a limit of 10.
        assertEquals("0 of 10 selected", count.getText().toString());
        assertEquals(3, ((RecyclerView) review.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Taps toggle selection: photo 0 on, photo 1 on, then photo 0 off again, which leaves 1
        // selected.
        tapInRow(review, 0, R.id.selected_mark);
        tapInRow(review, 1, R.id.selected_mark);
        tapInRow(review, 0, R.id.selected_mark);
        assertEquals("1 of 10 selected", count.getText().toString());

        // The third photo full-screen: selecting it there selects it in the grid.
        tapInRow(review, 2, R.id.image_view);
        // The started intent is peeked before next takes it, so it can be used later to send the
        // examine result back.
        Intent started = shadowOf(review).peekNextStartedActivity();
        ExaminePhotoActivity examine = next(review, ExaminePhotoActivity.class);
        tap(examine, R.id.select_button);
        // Select marks the photo and close finishes the examine screen with that choice as its
        // result.
        tap(examine, R.id.close);
        assertTrue(examine.isFinishing());
        // Passing the result back selects the third photo in the grid, which brings the count to
        // 2.
        shadowOf(review).receiveResult(started, shadowOf(examine).getResultCode(), shadowOf(examine).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 of 10 selected", count.getText().toString());

        shadowOf(review).clickMenuItem(R.id.menu_submit);
        MissionSubmitImagesActivity submit = next(review, MissionSubmitImagesActivity.class);
        // The submit screen lists exactly the two selected photos.
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
