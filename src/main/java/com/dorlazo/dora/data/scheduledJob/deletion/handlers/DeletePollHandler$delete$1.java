package com.dorlazo.dora.data.scheduledJob.deletion.handlers;

import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.local.LocalUpload;

import io.realm.Realm;
import io.realm.RealmQuery;

final class DeletePollHandler$delete$1 implements Realm.Transaction {

	@Override
	public final void execute(Realm it) {
		// The destination is read here because the upload is deleted afterwards. A deleted Realm
		// object can no longer be read.
		RealmQuery query = it.where(LocalPollAnswer.class);
		query.equalTo("missionKey", $upload.getDestination());
		query.findAll().deleteAllFromRealm();
		$upload.deleteFromRealm();
	}

	final LocalUpload $upload;

	DeletePollHandler$delete$1(LocalUpload upload) {
		this.$upload = upload;
	}
}
