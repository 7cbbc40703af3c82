package com.dorlazo.dora.data.scheduledJob.deletion.handlers;

import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService;

import io.realm.Realm;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public final class ImageVideoHandler implements DeletedJobService.DeletionJobHandler {

	@Override
	public void delete(Realm realm, LocalUpload upload) {
		// Removing this upload's file and its record is passed as one Realm.Transaction.
		realm.executeTransaction(new DeleteTransaction(upload));
	}

	private static final class DeleteTransaction implements Realm.Transaction {

		@Override
		public final void execute(Realm it) {
			try {
				// Only a file: URI names a file to remove; any other URI (a content: media row)
				// leaves just the record to delete.
				URI uri = new URI(upload.getUri());
				File file = "file".equals(uri.getScheme()) ? new File(uri) : null;
				if (file != null && file.exists()) {
					// The result is ignored, so the record is removed even if the file remains or
					// never existed.
					file.delete();
				}

				upload.deleteFromRealm();
			} catch (URISyntaxException e) {
				throw sneakyThrow(e);
			}
		}

		// Propagates a checked exception unchanged, without declaring or wrapping it.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		final LocalUpload upload;

		DeleteTransaction(LocalUpload upload) {
			this.upload = upload;
		}
	}
}
