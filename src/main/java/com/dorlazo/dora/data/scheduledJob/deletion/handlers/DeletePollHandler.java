package com.dorlazo.dora.data.scheduledJob.deletion.handlers;

import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService;

import io.realm.Realm;

public final class DeletePollHandler implements DeletedJobService.DeletionJobHandler {

	@Override
	public void delete(Realm realm, LocalUpload upload) {
		// Removing this upload and its poll answers is passed as one Realm.Transaction.
		realm.executeTransaction(new DeletePollHandler$delete$1(upload));
	}
}
