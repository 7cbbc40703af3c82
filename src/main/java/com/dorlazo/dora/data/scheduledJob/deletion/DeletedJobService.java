/*
 * Runs a one-off background job that finds every LocalUpload whose state is 8 and hands each one
 * to a deletion handler chosen by its upload type. Types 0 and 1 go to ImageVideoHandler and type
 * 2 goes to DeletePollHandler; any other type is left in place. Companion.schedule queues the job
 * 8 to 10 seconds out unless a job with the same ID is already pending. onStartJob does all its
 * work synchronously on one Realm instance, which it closes when done.
 */
package com.dorlazo.dora.data.scheduledJob.deletion;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;

import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.data.scheduledJob.deletion.handlers.DeletePollHandler;
import com.dorlazo.dora.data.scheduledJob.deletion.handlers.ImageVideoHandler;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;

public final class DeletedJobService extends JobService {

	/**
	 * Derived from the simple class name, so renaming the class changes the ID, and schedule would
	 * no longer see a pending job queued under the old one.
	 */
	private static final int JOB_ID = DeletedJobService.class.getSimpleName().hashCode();
	private static final long EIGHT_SECONDS = 8000L;
	private static final long TEN_SECONDS = 10000L;

	public static final Companion Companion = new Companion();

	@Override
	public boolean onStartJob(JobParameters parameters) {
		// try-with-resources closes this Realm after the loop, or when a handler throws; handlers
		// get it only for the length of their delete call.
		try (Realm r = Realm.getDefaultInstance()) {
			RealmQuery query = r.where(LocalUpload.class);
			query.equalTo("state", Integer.valueOf(8));
			Iterable<LocalUpload> uploads = query.findAll();
			Iterator iterator = uploads.iterator();

			while (iterator.hasNext()) {
				LocalUpload it = (LocalUpload) iterator.next();
				DeletionJobHandler handler = null;
				switch (it.getUploadType()) {
					case 0:
					case 1:
						handler = imageVideoHandler;
						break;
					case 2:
						handler = pollHandler;
				}

				// An upload whose type is outside 0 to 2 gets no handler and stays stored, so it
				// matches the query again on the next run.
				if (handler != null) {
					handler.delete(r, it);
				}
			}
		}

		// Returning false tells JobScheduler the work already finished on this thread, so no
		// jobFinished call is needed.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters parameters) {
		return false;
	}

	private final DeletePollHandler pollHandler = new DeletePollHandler();
	private final ImageVideoHandler imageVideoHandler = new ImageVideoHandler();

	/**
	 * Each implementation receives the open Realm and a managed upload; both handlers shown wrap
	 * their removal in their own transaction.
	 */
	public interface DeletionJobHandler {
		void delete(Realm realm, LocalUpload upload);
	}

	public static final class Companion {
		public final void schedule(JobScheduler jobScheduler, ComponentName cn) {
			List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
			boolean alreadyScheduled = false;
			Iterator<JobInfo> iterator = allPendingJobs.iterator();

			while (iterator.hasNext()) {
				JobInfo it = iterator.next();
				if (it.getId() == DeletedJobService.JOB_ID) {
					alreadyScheduled = true;
					break;
				}
			}

			if (alreadyScheduled) {
				return;
			}
			// A persisted job survives reboot, and a minimum latency of 8000 ms with an override
			// deadline of 10000 ms makes it run once, between 8 and 10 seconds after scheduling.
			// The early return above stops a pending job from being replaced, since scheduling an
			// existing ID replaces it.
			jobScheduler.schedule((new JobInfo.Builder(DeletedJobService.JOB_ID, cn)).setPersisted(true).setMinimumLatency(EIGHT_SECONDS).setOverrideDeadline(TEN_SECONDS).build());
		}

		private Companion() {
		}
	}
}
