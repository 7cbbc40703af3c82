/*
 * Handles broadcasts, built by the two companion factories, that carry a Parcelable Upload and ask
 * either to cancel or to retry it. onReceive injects its dependencies, reads the upload from the
 * extra and dispatches on the action string. Cancelling emits the upload's capture-job tag on the
 * injected subject. Retrying removes the upload's notification and queues a fresh job on the job
 * manager.
 */
package com.dorlazo.dora.presentation.notification.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.birbit.android.jobqueue.JobManager
import com.dorlazo.dora.data.job.UploadCaptureJob
import com.dorlazo.dora.data.job.UploadPollJob
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.presentation.DoraApp
import io.reactivex.subjects.Subject
import javax.inject.Inject

/**
 * Receiver for user to cancel or retry uploading.
 */
class UploadReceiver: BroadcastReceiver() {

    companion object {
        const val ACTION_CANCEL_UPLOAD = "com.dorlazo.dora.action.cancel_upload"
        const val ACTION_RETRY_UPLOAD  = "com.dorlazo.dora.action.retry_upload"

        val requestCancel = 2
        val requestRetry  = 1

        private var KEY_UPLOAD_ITEM = "key::upload::item"

        fun buildCancelIntent(context: Context, upload: Upload): Intent {
            val intent = Intent(context, UploadReceiver::class.java)
            intent.action = ACTION_CANCEL_UPLOAD
            intent.putExtra(KEY_UPLOAD_ITEM, upload)
            return intent
        }

        fun buildRetryIntent(context: Context, upload: Upload): Intent {
            val intent = Intent(context, UploadReceiver::class.java)
            intent.action = ACTION_RETRY_UPLOAD
            intent.putExtra(KEY_UPLOAD_ITEM, upload)
            return intent
        }
    }
    @Inject lateinit var cancelSubject: Subject<String>
    @Inject lateinit var jobManager: JobManager

    /**
     * The tag is always built with UploadCaptureJob.makeTag from the upload id, whatever the
     * upload's type.
     */
    private fun cancelUpload(upload: Upload) = cancelSubject.onNext(UploadCaptureJob.makeTag(upload.id))

    private fun retryUpload(upload: Upload, notificationManager: NotificationManagerCompat) {
        // Removes the notification posted under the hash of the upload id before the job is queued
        // again.
        notificationManager.cancel(upload.id.hashCode())

        // uploadType 2 queues an UploadPollJob and any other value an UploadCaptureJob, both keyed
        // by the upload id.
        val job = if (upload.uploadType == 2) UploadPollJob(upload.id) else UploadCaptureJob(upload.id)
        jobManager.addJobInBackground(job)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = NotificationManagerCompat.from(context)

        (context.applicationContext as DoraApp)
            .appComponent
            .inject(this)

        // The injection above must come first, because cancelSubject and jobManager are lateinit
        // and would throw if read before it. Actions other than the two constants are ignored.
        when(intent.action) {
            ACTION_CANCEL_UPLOAD -> {
                val upload = intent.getParcelableExtra<Upload>(KEY_UPLOAD_ITEM)
                cancelUpload(upload)
            }
            ACTION_RETRY_UPLOAD  -> {
                val upload = intent.getParcelableExtra<Upload>(KEY_UPLOAD_ITEM)
                retryUpload(upload, notificationManager)
            }
        }
    }
}
