/*
 * Checks the two scheduled services the uploads tab sets up. Deleting failed uploads marks them
 * with state 8 and schedules a persisted deletion job with an 8 second delay; running that service
 * removes the rows, the photo file and the stored poll answer, but not the finished upload.
 * Opening the tab also schedules a daily periodic dismissal job, which marks finished uploads
 * older than the cutoff as dismissed and leaves recent ones. Each test signs in through
 * uploadsTab, then finds the job by its service class in the shadowed JobScheduler.
 */
package com.dorlazo.dora.data.scheduledJob;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService;
import com.dorlazo.dora.data.scheduledJob.dismissal.DismissalJobService;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.presentation.uploads.UploadsViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.Date;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The job scheduler's deletion and dismissal services, as the uploads tab schedules them. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledJobsJobTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Signs in and opens the uploads tab; returns its view model. */
    private UploadsViewModel uploadsTab() {
        // Saved in the field so later steps can reach the same Home screen.
        home = next(TestSupport.signIn(), HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.uploads);
        // The tab's fragment is added asynchronously, so the test waits until the fragment tagged
        // "uploads" exists and is resumed.
        await("the uploads tab", () -> home.getSupportFragmentManager().findFragmentByTag("uploads") != null
                && home.getSupportFragmentManager().findFragmentByTag("uploads").isResumed());
        Fragment uploads = home.getSupportFragmentManager().findFragmentByTag("uploads");
        // Scoped to the fragment, this returns the same view model instance the tab itself uses.
        return ViewModelProviders.of(uploads).get(UploadsViewModel.class);
    }

    /**
     * Returns the first pending job whose service class matches, or null when none is scheduled.
     */
    private static JobInfo pending(Class<?> service) {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(service.getName())) return job;
        }
        return null;
    }

    @Test
    public void deletedUploadsAreRemovedByTheScheduledJob() throws Exception {
        String photo = StoredUploads.photo();
        // a recorded video's uri on Android 10+ is a media-store row, not a file
        StoredUploads.store("failed-video", 1, 3, "content://media/external/video/media/7", new Date(), null);
        // The failed photo points at a real file, so the deletion job's removal of it can be
        // checked.
        StoredUploads.store("failed-photo", 0, 3, photo, new Date(), null);
        // A failed poll answer has an empty uri and no file.
        StoredUploads.store("failed-poll", 2, 3, "", new Date(), null);
        StoredUploads.store("done", 0, 4, photo, new Date(), new Date());
        // A stored poll answer the deletion of the failed poll should also remove.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                LocalPollAnswer answer = new LocalPollAnswer();
                answer.setId("answer-1");
                answer.setQuestionId("q1");
                answer.setMissionKey("mis-photo");
                answer.setAnswer("Cat");
                r.copyToRealm(answer);
            });
        }
        UploadsViewModel viewModel = uploadsTab();

        // what a swipe on a failed row does
        viewModel.deleteFailedUpload("failed-video");
        // All three deletions happen before the job is looked up, so a single pending job is
        // checked.
        viewModel.deleteFailedUpload("failed-photo");
        viewModel.deleteFailedUpload("failed-poll");
        // A deleted failed upload stays stored with state 8 until the job runs.
        assertEquals(8, StoredUploads.find("failed-photo").getState());
        JobInfo job = pending(DeletedJobService.class);
        // The id is the service name's hash, so scheduling again under it replaces the pending
        // job, as JobScheduler does for equal ids.
        assertEquals("DeletedJobService".hashCode(), job.getId());
        assertTrue(job.isPersisted());
        assertEquals(8000L, job.getMinLatencyMillis());

        // The job runs with null parameters; returning false means its work is already done when
        // onStartJob returns.
        assertFalse(Robolectric.setupService(DeletedJobService.class).onStartJob(null));
        assertNull(StoredUploads.find("failed-video"));
        assertNull(StoredUploads.find("failed-photo"));
        assertNull(StoredUploads.find("failed-poll"));
        // The photo's file is gone from disk, not only its row.
        assertFalse(new File(Uri.parse(photo).getPath()).exists());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(LocalPollAnswer.class).count());
        }
        // The finished upload keeps its state 4.
        assertEquals(4, StoredUploads.find("done").getState());
    }

    @Test
    public void oldFinishedUploadsAreDismissedDaily() throws Exception {
        long now = System.currentTimeMillis();
        // Finished 31 days ago, against one finished 1 day ago, so the dismissal cutoff must fall
        // between one and thirty-one days.
        StoredUploads.store("old", 0, 4, StoredUploads.photo(), new Date(now - 40 * DAY), new Date(now - 31 * DAY));
        StoredUploads.store("recent", 0, 4, StoredUploads.photo(), new Date(now - 2 * DAY), new Date(now - DAY));
        uploadsTab();

        JobInfo job = pending(DismissalJobService.class);
        assertEquals("DismissalJobService".hashCode(), job.getId());
        assertTrue(job.isPeriodic());
        // The job repeats every DAY, that is 86,400,000 ms.
        assertEquals(DAY, job.getIntervalMillis());

        // Runs the dismissal work at once instead of waiting for the scheduler.
        Robolectric.setupService(DismissalJobService.class).onStartJob(null);
        assertTrue(StoredUploads.find("old").getDismissed());
        assertFalse(StoredUploads.find("recent").getDismissed());
    }
}
