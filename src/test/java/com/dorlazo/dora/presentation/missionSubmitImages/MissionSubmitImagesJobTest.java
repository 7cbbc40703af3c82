/*
 * Opens MissionSubmitImagesActivity for the photo mission with two selected photos and one
 * unselected photo, each written by MissionSubmitJobTest.photo. A row's button reads "Save draft"
 * until a title is typed, then "Submit". The first row is submitted, and the test waits until one
 * row remains. That remaining row is saved as a draft. The screen then finishes with
 * ACTION_CONTESTED and the unselected file is deleted. The stored uploads, found by uri, show the
 * draft at state 0 with an empty title and the submitted photo at state 4 with its description and
 * file kept.
 */
package com.dorlazo.dora.presentation.missionSubmitImages;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The selected photos are submitted with a title and description, or kept as drafts. */
@RunWith(RobolectricTestRunner.class)
public class MissionSubmitImagesJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * The row must be laid out, since findViewHolderForAdapterPosition returns null for an unbound
     * position.
     */
    private static View row(MissionSubmitImagesActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finds the stored upload whose uri string equals the photo's uri; findFirst gives null when
     * none matches.
     */
    private static LocalUpload upload(Uri uri) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(LocalUpload.class).equalTo("uri", uri.toString()).findFirst();
        }
    }

    @Test
    public void submitsOnePhotoAndKeepsOneAsDraft() throws Exception {
        // Only the sign-in matters here; the Home activity it reaches is not used further.
        next(TestSupport.signIn(), HomeActivity.class);
        Uri desk = MissionSubmitJobTest.photo("desk.jpg");
        Uri chair = MissionSubmitJobTest.photo("chair.jpg");
        Uri unselected = MissionSubmitJobTest.photo("blurry.jpg");
        MissionSubmitImagesActivity screen = Robolectric.buildActivity(MissionSubmitImagesActivity.class,
                MissionSubmitImagesActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "mis-photo",
                        Arrays.asList(desk, chair), Collections.singletonList(unselected))).setup().get();

        // A title turns "save draft" into "submit".
        Button first = row(screen, 0).findViewById(R.id.submit);
        // With no title typed yet, the first row's button offers to save a draft.
        assertEquals("Save draft", first.getText().toString());
        ((EditText) row(screen, 0).findViewById(R.id.title_field)).setText("My desk");
        ((EditText) row(screen, 0).findViewById(R.id.description)).setText("Tidy today");
        assertEquals("Submit", first.getText().toString());
        first.performClick();
        // Idles the main looper on each check so the row removal after submitting can run.
        // Afterwards position 0 holds the chair row.
        await("the submitted row to leave", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount() == 1;
        });
        // This row has no title, so its button still saves it as a draft.
        row(screen, 0).findViewById(R.id.submit).performClick();

        await("the summary on Home", screen::isFinishing);
        // After one submit and one draft, this screen's closing intent carries ACTION_CONTESTED.
        assertEquals(HomeActivity.ACTION_CONTESTED, shadowOf(screen).getNextStartedActivity().getAction());
        // The unselected photo's file is removed, while the submitted photo's file is still
        // present at the end.
        assertFalse(new File(unselected.getPath()).exists());
        assertEquals(0, upload(chair).getState());
        assertEquals("", upload(chair).getTitle());
        // State 4 is awaited because the upload finishes after the screen has closed; uploadType 0
        // means image.
        await("the photo uploaded", () -> upload(desk).getState() == 4);
        assertEquals("Tidy today", upload(desk).getDescription());
        assertEquals(0, upload(desk).getUploadType());
        assertTrue(new File(desk.getPath()).exists());
    }
}
