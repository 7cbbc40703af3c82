/*
 * Exercises uploads and poll answers end to end under Robolectric. Each test signs in through the
 * real screens against the stub server, gets an upload started, then polls the Realm store and the
 * notification manager until the job queue has finished. setUp starts the server and empties the
 * store; finish closes the screens and stops the background work, so nothing reaches the next
 * test. pickPhoto writes a photo file and feeds it into the mission screen as an activity result.
 * completionStatus drops the local copy of a mission and fetches it again, to read the status the
 * server reports.
 */
package com.dorlazo.dora.data.job;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uploads and poll answers sent by the job queue. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * The photo a camera would have written (the test photo, or that many random bytes for a long
     * upload), picked on the mission screen; returns the submit screen.
     */
    public static MissionSubmitActivity pickPhoto(String mission, int randomBytes) throws Exception {
        // The app's external pictures directory, where a camera would write a photo.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // nanoTime keeps the file names apart across calls in one run.
        File photo = new File(dir, "desk-" + System.nanoTime() + ".jpg");
        // A positive size writes that many random bytes; zero or less copies the bundled test
        // photo.
        if (randomBytes > 0) {
            byte[] bytes = new byte[randomBytes];
            new Random().nextBytes(bytes);
            Files.write(photo.toPath(), bytes);
        } else {
            // If the resource is missing, the stream is null and the copy throws.
            try (InputStream in = UploadJobTest.class.getResourceAsStream("/uploads/photo.jpg")) {
                Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Activity detail = Robolectric.buildActivity(MissionDetailActivity.class,
                MissionDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), mission, false)).setup().get();
        // Delivers the photo's file uri as a successful result with request code 1, as if the
        // activity that screen launched had returned it.
        shadowOf(detail).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The submit screen is started from the intent the mission screen sent, then passed
        // through MissionSubmitJobTest.loaded.
        return MissionSubmitJobTest.loaded(next(detail, MissionSubmitActivity.class));
    }

    @Test
    public void uploadsAPhotoAndCompletesTheMission() throws Exception {
        TestSupport.signIn();
        MissionSubmitActivity submit = pickPhoto("mis-photo", 0);
        // The upload id comes with the submit screen's intent; the waits below use it to look up
        // the stored upload and its notification.
        String id = submit.getIntent().getStringExtra("missionSubmit.uploadId");
        type(submit, R.id.title_field, "My desk");
        tap(submit, R.id.submit);

        // Each pass of await re-reads the upload from the store on the main thread.
        await("the upload to finish", () -> StoredUploads.find(id).getState() == 4);
        assertEquals(100, StoredUploads.find(id).getProgress());
        assertNotNull(StoredUploads.find(id).getUploadedOn());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is keyed by the upload id's hashCode, and its title carries the title
        // typed above.
        await("the completed notification", () -> "Successfully uploaded My desk".equals(
                shadowOf(notifications).getNotification(id.hashCode()).extras.getString("android.title")));

        // The status comes from a fresh fetch, so it shows what the server recorded for this
        // mission.
        assertEquals("submitted", completionStatus("mis-photo"));
    }

    /** Opens the mission screen again, which fetches the mission anew; returns its completion status. */
    static String completionStatus(String key) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // With the local copy gone, the wait below only ends once the mission screen's own
            // fetch has stored a new one.
            realm.executeTransaction(r -> r.where(LocalMission.class).equalTo("bckey", key).findAll().deleteAllFromRealm());
        }
        // The controller is not kept; the screen stays open until TestSupport.finish closes it.
        Robolectric.buildActivity(MissionDetailActivity.class,
                MissionDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), key, false)).setup();
        LocalMission[] fetched = new LocalMission[1];
        await("the mission fetched", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                fetched[0] = realm.where(LocalMission.class).equalTo("bckey", key).findFirst();
                return fetched[0] != null;
            }
        });
        return fetched[0].getYourCompletionStatus();
    }

    @Test
    public void sendsPollAnswers() {
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);
        // the poll screen stored the answers and the upload; its first attempt failed
        String id = UUID.randomUUID().toString();
        String community = ((DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getCurrentCommunity();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Each pair is a question id and the answer given, all for the mission key
                // "mis-poll".
                String[][] answers = {{"pq-mis-poll-1", "1"}, {"pq-mis-poll-2", "A long walk"}, {"pq-mis-poll-3", "0"}};
                for (String[] a : answers) {
                    LocalPollAnswer answer = new LocalPollAnswer();
                    answer.setId(UUID.randomUUID().toString());
                    answer.setQuestionId(a[0]);
                    answer.setMissionKey("mis-poll");
                    answer.setAnswer(a[1]);
                    r.copyToRealm(answer);
                }
                // The upload's id is what the waits look up, and its title "Poll for Quick poll"
                // is what the completed notification must show.
                r.copyToRealm(LocalUpload.Companion.from(new Upload(id, community, Uri.parse(""), "Poll for Quick poll", "",
                        "mis-poll", null, "Quick poll", new Date(), null, 0L, 2, 3, null, 0L, "Timeout", 0, 0L)));
            });
        }

        // the user taps the failed poll's retry icon in the Uploads tab
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.uploads);
        // Idling commits the fragment change, so the uploads fragment can be found by tag on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("uploads").requireView().findViewById(R.id.recycler_view);
        // The list is filled from the store after the tab opens, so the first row may not be bound
        // yet.
        await("the poll row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        await("the answers sent", () -> StoredUploads.find(id).getState() == 4);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await("the completed notification", () -> "Successfully uploaded Poll for Quick poll".equals(
                shadowOf(notifications).getNotification(id.hashCode()).extras.getString("android.title")));
        assertEquals("submitted", completionStatus("mis-poll"));

        // "Upload again" on the finished poll sends its answers once more
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        // Lets the sheet's fragment be added before its view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("UploadBottomSheetFragment").requireView()
                .findViewById(R.id.upload_again).performClick();
        // The count can only reach 2 if "Upload again" stores a second finished row for mis-poll
        // next to the first.
        await("the poll's second upload done", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.where(LocalUpload.class).equalTo("destination", "mis-poll").equalTo("state", 4).count() == 2;
            }
        });
    }
}
