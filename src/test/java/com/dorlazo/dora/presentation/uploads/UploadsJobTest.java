/*
 * Robolectric tests that drive the Uploads tab of HomeActivity. Each test signs in, opens the tab
 * and submits photos through MissionSubmitActivity. It then reads rows, taps icons, swipes rows
 * and taps the snackbar's undo, checking both the row text and the record that StoredUploads
 * finds. Rows are found through the fragment's UploadsViewModel results, so every helper needs
 * openUploads to have set home first. Swipes are replayed by calling the ItemTouchHelper's
 * callback directly, after reading the callback by reflection.
 */
package com.dorlazo.dora.presentation.uploads;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static com.dorlazo.dora.data.job.UploadJobTest.pickPhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.Random;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Uploads tab, where running uploads are paused, resumed, retried and swiped away. */
@RunWith(RobolectricTestRunner.class)
public class UploadsJobTest {
    /**
     * Set by openUploads; list(), row() and the helpers built on them dereference it, so calling
     * them before openUploads throws NullPointerException.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Signs in and opens the Uploads tab. */
    private void openUploads() {
        // All later steps of a test work on this HomeActivity instance.
        home = next(TestSupport.signIn(), HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.uploads);
        // Idling runs the tasks the tab switch left queued on the main thread before the helpers
        // look up the "uploads" fragment by its tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo for the mission, names it and submits it; returns the upload's id. */
    private String submit(String title, int randomBytes) throws Exception {
        // randomBytes goes to pickPhoto unchanged; the tests pass 0, or 16 << 20 where the upload
        // must still be running when it is paused.
        MissionSubmitActivity submit = pickPhoto("mis-photo", randomBytes);
        String id = submit.getIntent().getStringExtra("missionSubmit.uploadId");
        type(submit, R.id.title_field, title);
        tap(submit, R.id.submit);
        return id;
    }

    private RecyclerView list() {
        // If the tab is not open, findFragmentByTag gives null and this throws
        // NullPointerException; requireView throws IllegalStateException if the fragment has no
        // view yet.
        return home.getSupportFragmentManager().findFragmentByTag("uploads").requireView().findViewById(R.id.recycler_view);
    }

    /** The row of the upload as the list shows it now, or null. */
    private RecyclerView.ViewHolder row(String id) {
        // The id is matched against the view model's results, and its index is used as the adapter
        // position. For example, with results [a, b] and id b, i is 1 and the holder at position 1
        // is returned. The method gives null when results are null, when the id is absent, or when
        // that position is not laid out.
        UploadsViewModel model = ViewModelProviders.of(home.getSupportFragmentManager().findFragmentByTag("uploads"))
                .get(UploadsViewModel.class);
        for (int i = 0; model.getResults() != null && i < model.getResults().size(); i++)
            if (model.getResults().get(i).getId().equals(id)) return list().findViewHolderForAdapterPosition(i);
        return null;
    }

    private String status(String id) {
        RecyclerView.ViewHolder row = row(id);
        // Null when the row is not shown, which lets await conditions such as status(id) != null
        // && ... wait for the row to appear.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.status)).getText().toString();
    }

    private void tapIcon(String id) {
        // row(id) must be non-null here, so this is only called after the row has been seen.
        row(id).itemView.findViewById(R.id.icon).performClick();
        // Idling runs whatever the click queued on the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the row as ItemTouchHelper does once a fling passes; returns whether the row could move. */
    private boolean swipe(String id) throws Exception {
        RecyclerView list = list();
        ItemTouchHelper helper = null;
        // attachToRecyclerView registers an ItemTouchHelper as an item decoration, so the helper
        // is found by scanning the decorations; if there are several, the last match wins.
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        // ItemTouchHelper does not expose its callback publicly, so the private mCallback field is
        // read by reflection.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder row = row(id);
        // Movement flags of 0 mean the callback allows no drag or swipe for this row, so the
        // method returns false without calling onSwiped.
        if (callback.getMovementFlags(list, row) == 0) return false;
        // onSwiped is called with START as if the row had been flung toward the start edge; no
        // touch events or animation take part.
        callback.onSwiped(row, ItemTouchHelper.START);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private void undo() {
        // Finds the Snackbar's action button by Material's snackbar_action id anywhere under the
        // window's decor view; if no snackbar is showing it is null and performClick throws.
        View action = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a 16 MB upload and taps its row's pause icon while bytes are on the way. */
    private String startAndPause() throws Exception {
        openUploads();
        // 16 << 20 is 16 × 1,048,576 = 16,777,216 random bytes, which leaves time to tap the icon
        // before the upload ends.
        String id = submit("Long take", 16 << 20);
        // Three things must hold before the tap: the row is shown, some progress is stored, and
        // the row's progress bar is visible. Together they mean the icon is tapped while the row
        // is in its running form.
        await("the upload under way", () -> row(id) != null && StoredUploads.find(id).getProgress() > 0
                && row(id).itemView.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
        tapIcon(id);
        // State 5 is the stored state this helper waits for as paused; it returns only once the
        // record reaches it.
        await("the pause", () -> StoredUploads.find(id).getState() == 5);
        return id;
    }

    @Test
    public void pausesARunningUpload() throws Exception {
        String id = startAndPause();
        // A paused row shows "Paused at " followed by further text, hence startsWith and not
        // equals.
        await("the paused row", () -> status(id).startsWith("Paused at "));
        assertTrue(StoredUploads.find(id).getProgress() < 100);
        assertNull(StoredUploads.find(id).getLastError());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is looked up under id.hashCode(); null means nothing is posted under
        // that id for the paused upload.
        assertNull(shadowOf(notifications).getNotification(id.hashCode()));
    }

    @Test
    public void resumesWhereTheServerStopped() throws Exception {
        String id = startAndPause();
        // The upload URL is read while the upload is paused so it can be compared after the
        // resume.
        String url = StoredUploads.find(id).getUploadUrl();
        // A second tap on the same icon resumes the paused upload.
        tapIcon(id);
        await("the upload to finish", () -> StoredUploads.find(id).getState() == 4);
        // the same upload session, and the server holds the whole file
        assertEquals(url, StoredUploads.find(id).getUploadUrl());
        assertArrayEquals(StoredUploads.local(id), StoredUploads.onServer(id));
    }

    @Test
    public void uploadsAFinishedOneAgain() throws Exception {
        openUploads();
        String id = submit("Desk again", 0);
        await("the done row", () -> status(id) != null && status(id).startsWith("Uploaded on "));
        tapIcon(id);
        // Tapping the icon of a finished row opens UploadBottomSheetFragment, found here by its
        // tag, whose upload_again button is clicked next.
        View again = ((UploadBottomSheetFragment) home.getSupportFragmentManager().findFragmentByTag("UploadBottomSheetFragment"))
                .requireView().findViewById(R.id.upload_again);
        again.performClick();
        await("a second upload of the photo done", () -> {
            // Each poll opens a fresh Realm instance, which try-with-resources closes. It counts
            // records with the first upload's uri in state 4; a count of 2 means the first upload
            // plus one more.
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.where(LocalUpload.class).equalTo("uri", StoredUploads.find(id).getUri()).equalTo("state", 4)
                        .findAll().size() == 2;
            }
        });
    }

    @Test
    public void listsUploadsWithTheirStates() throws Exception {
        openUploads();
        // Right after sign-in the list is empty, so every row seen later comes from this test.
        assertEquals(0, list().getAdapter().getItemCount());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the submitted upload stays queued.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String id = submit("Offline desk", 0);
        await("the waiting row", () -> "Queued: Waiting for a network connection".equals(status(id)));
        assertEquals("Image: Offline desk", ((TextView) row(id).itemView.findViewById(R.id.assetTitle)).getText().toString());

        // the connection returns: the queue runs the upload
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Each NetworkCallback the app registered is told onAvailable directly, in place of the
        // system's notice that the network is back.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
            callback.onAvailable(connectivity.getActiveNetwork());
        await("the done row", () -> status(id) != null && status(id).startsWith("Uploaded on "));
        // The done row no longer shows its progress bar.
        assertEquals(View.GONE, row(id).itemView.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void swipesAwayAFailedUploadWithUndo() throws Exception {
        openUploads();
        // the server refuses the photo: the mission has ended
        MissionSubmitActivity submit = pickPhoto("mis-closed", 0);
        String id = submit.getIntent().getStringExtra("missionSubmit.uploadId");
        type(submit, R.id.title_field, "Late holiday");
        tap(submit, R.id.submit);
        await("the failed row", () -> "Upload failed".equals(status(id)));
        // swipe returns true only when the row allowed movement, so this also checks that a failed
        // row can be swiped.
        assertTrue(swipe(id));
        // A swiped-away failed upload keeps its record with state 8, which is what lets undo bring
        // the row back.
        assertEquals(8, StoredUploads.find(id).getState());
        // The row is gone straight after the swipe's idle, with no await.
        assertNull(row(id));
        undo();
        await("the failed row back", () -> "Upload failed".equals(status(id)));

        // swiped again and left: its job is out of the queue, which keeps it deleted
        assertTrue(swipe(id));
        await("the queue without the upload's job", () -> TestSupport.queuedJobs() == 0);
        assertEquals(8, StoredUploads.find(id).getState());
    }

    @Test
    public void swipesAwayAFinishedUploadWithUndo() throws Exception {
        openUploads();
        String id = submit("Done desk", 0);
        await("the done row", () -> status(id) != null && status(id).startsWith("Uploaded on "));
        assertTrue(swipe(id));
        // A finished upload is not given state 8 when swiped; it is marked dismissed, and undo
        // clears that flag.
        assertTrue(StoredUploads.find(id).getDismissed());
        assertNull(row(id));
        undo();
        // The flag is checked straight after undo, but the row reappears only later, so the row is
        // awaited.
        assertFalse(StoredUploads.find(id).getDismissed());
        await("the row back", () -> row(id) != null);
    }
}
