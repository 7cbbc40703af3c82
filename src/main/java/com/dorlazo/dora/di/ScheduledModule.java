/*
 * Builds explicit ComponentName values naming the two scheduled-job service classes within the
 * given Application's package.
 */
package com.dorlazo.dora.di;

import android.app.Application;
import android.content.ComponentName;

import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService;
import com.dorlazo.dora.data.scheduledJob.dismissal.DismissalJobService;

public final class ScheduledModule {

	public final ComponentName deletedJobComponentName(Application app) {
		return new ComponentName(app, DeletedJobService.class);
	}

	public final ComponentName dismissalJobComponentName(Application app) {
		return new ComponentName(app, DismissalJobService.class);
	}
}
