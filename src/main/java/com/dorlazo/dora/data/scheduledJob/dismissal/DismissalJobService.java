/*
 * Runs a persisted daily job that marks as dismissed each LocalUpload with state 4, dismissed
 * false and an uploadedOn more than 30 days in the past. Companion.schedule adds the periodic job
 * only if no pending job has its ID. onStartJob does the work synchronously and commits one
 * transaction per upload.
 */
package com.dorlazo.dora.data.scheduledJob.dismissal;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;

import com.dorlazo.dora.data.local.LocalUpload;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class DismissalJobService extends JobService {

	@Override
	public boolean onStartJob(JobParameters parameters) {
		try (Realm realm = Realm.getDefaultInstance()) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// The cutoff is 30 calendar days before now, at the same time of day; lessThan keeps
			// only uploads strictly older, so one uploaded exactly at the cutoff waits for the
			// next run.
			cal.add(Calendar.DATE, -30);
			RealmQuery query = realm.where(LocalUpload.class);
			query.equalTo("state", Integer.valueOf(4));
			query.equalTo("dismissed", Boolean.valueOf(false));
			query.lessThan("uploadedOn", cal.getTime());
			Iterable<LocalUpload> uploads = query.findAll();
			Iterator iterator = uploads.iterator();

			while(iterator.hasNext()) {
				LocalUpload it = (LocalUpload)iterator.next();
				// Each upload gets its own transaction, so if one fails, the uploads already
				// marked stay committed.
				realm.executeTransaction(new DismissTransaction(it));
			}
		}

		return false;
	}

	@Override
	public boolean onStopJob(JobParameters parameters) {
		return false;
	}

	public static final class Companion {
		public final int getJOB_ID() {
			return DismissalJobService.JOB_ID;
		}

		public final void schedule(JobScheduler jobScheduler, ComponentName cn) {
			List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
			boolean alreadyScheduled = false;
			Iterator<JobInfo> iterator = allPendingJobs.iterator();

			while(iterator.hasNext()) {
				JobInfo it = iterator.next();
				if (it.getId() == DismissalJobService.Companion.getJOB_ID()) {
					alreadyScheduled = true;
					break;
				}
			}

			if (alreadyScheduled) {
				return;
			}
			// ONE_DAY is 86,400,000 ms (24 × 60 × 60 × 1000); the period together with
			// setPersisted keeps the job recurring across reboots.
			jobScheduler.schedule((new JobInfo.Builder(DismissalJobService.Companion.getJOB_ID(), cn)).setPersisted(true).setPeriodic(ONE_DAY).build());
		}

		private Companion() {
		}
	}

	private static final long ONE_DAY = 86400000L;
	private static final int JOB_ID = DismissalJobService.class.getSimpleName().hashCode();

	public static final DismissalJobService.Companion Companion = new DismissalJobService.Companion();

	private static final class DismissTransaction implements Realm.Transaction {

		@Override
		public final void execute(Realm it) {
			// The upload comes from a query, so it is managed and can only be changed inside this
			// transaction.
			upload.setDismissed(true);
			it.copyToRealmOrUpdate(upload);
		}

		final LocalUpload upload;

		DismissTransaction(LocalUpload upload) {
			this.upload = upload;
		}
	}
}
