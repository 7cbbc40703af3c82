package com.dorlazo.dora.data.scheduledJob.dismissal;

import com.dorlazo.dora.data.local.LocalUpload;

import io.realm.Realm;

final class DismissalJobService$onStartJob$1$1$1 implements Realm.Transaction {

	@Override
	public final void execute(Realm it) {
		// Realm allows changes to a queried object only inside a transaction, which is why this
		// runs in execute.
		$upload.setDismissed(true);
		it.copyToRealmOrUpdate($upload);
	}

	final LocalUpload $upload;

	DismissalJobService$onStartJob$1$1$1(LocalUpload upload) {
		this.$upload = upload;
	}
}
