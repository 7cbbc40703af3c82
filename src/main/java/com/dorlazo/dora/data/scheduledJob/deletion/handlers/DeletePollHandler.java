/*
 * Removes a poll upload together with every LocalPollAnswer whose missionKey equals the upload's
 * destination, in one Realm transaction so that both go or neither does.
 */
package com.dorlazo.dora.data.scheduledJob.deletion.handlers;

import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class DeletePollHandler implements DeletedJobService.DeletionJobHandler {

	@Override
	public void delete(Realm realm, LocalUpload upload) {
		realm.executeTransaction(new DeleteTransaction(upload));
	}

	private static final class DeleteTransaction implements Realm.Transaction {

		@Override
		public final void execute(Realm it) {
			RealmQuery query = it.where(LocalPollAnswer.class);
			// The destination is read before deleteFromRealm below, because the upload can no
			// longer be read once it is deleted.
			query.equalTo("missionKey", upload.getDestination());
			query.findAll().deleteAllFromRealm();
			upload.deleteFromRealm();
		}

		final LocalUpload upload;

		DeleteTransaction(LocalUpload upload) {
			this.upload = upload;
		}
	}
}
