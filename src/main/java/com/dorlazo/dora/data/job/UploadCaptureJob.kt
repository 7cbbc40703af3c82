/*
 * Runs one persisted background upload of a locally stored capture. The job reads its LocalUpload
 * row from Realm by uploadId and asks the server whether an earlier upload URL can be resumed,
 * obtaining a new URL when needed. It then streams the file through CountingRequestBody and
 * attaches the result to its destination with uploadToMission. Progress, speed and state numbers
 * are written back to that same Realm row throughout, and notifications appear when the preference
 * allows. A cancel subject sets the shared isPaused flag, which onRun checks between steps and the
 * request body polls while writing; failures then reach shouldReRunOnThrowable, which stores a
 * state and decides on retry or cancel.
 */
package com.dorlazo.dora.data.job

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.CountingRequestBody
import com.dorlazo.dora.data.api.MissionApi
import com.dorlazo.dora.data.api.NonDynamicApi
import com.dorlazo.dora.data.api.UploadApi
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.presentation.DoraApp
import com.dorlazo.dora.presentation.notification.upload.UploadNotification
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.crashlytics.android.Crashlytics
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import io.realm.Realm
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import retrofit2.adapter.rxjava2.Result
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import okhttp3.MediaType

/**
 * Priority 1000. The job waits for a network and is grouped under UploadCaptureJobKt.groupId, so
 * jobs sharing that group run one at a time. It keeps one queued instance per uploadId, is tagged
 * with makeTag(uploadId) so the cancel subject can match it, and is persisted across restarts.
 */
class UploadCaptureJob(val uploadId: String) : Job(Params(1000).also {
    it.requireNetwork()
    it.groupBy(UploadCaptureJobKt.groupId)
    it.singleInstanceBy(uploadId)
    it.addTags(makeTag(uploadId))
    it.persist()
}) {
    // Transient fields are left out when the persisted job is serialized, so onRun and onAdded
    // inject the dependencies again; disposable and realm live only for one run and are released
    // by cleanup.
    @Transient
    private var disposable: Disposable? = null

    @Transient
    private var realm: Realm? = null

    @Transient
    @Inject
    lateinit var cancelSubject: Subject<String>

    @Transient
    @Inject
    lateinit var prefs: Preferences

    @Transient
    @Inject
    lateinit var uploadApi: UploadApi

    @Transient
    @Inject
    lateinit var nonDynamicApi: NonDynamicApi

    @Transient
    @Inject
    lateinit var missionApi: MissionApi

    // Written from the cancel subscription and read on the job thread and by the request body's
    // listener, hence volatile; once true, the next checkpoint throws CancelException.
    @Volatile
    internal var isPaused = false

    @SuppressLint("CheckResult")
    @Throws(Throwable::class)
    public override fun onRun() {
        (applicationContext as DoraApp).appComponent.inject(this)

        realm = Realm.getDefaultInstance()

        // Every later transaction mutates this managed object, so realm must stay open until
        // cleanup.
        val upload: LocalUpload = realm?.
                where(LocalUpload::class.java)?.equalTo("id", uploadId)?.findFirst() ?: throw Exception("Couldn't find upload")

        // A row already in state 8 is left untouched and the run ends without uploading.
        if (upload.state == 8) {
            cleanup()
            return
        }

        // The subject emits tags; a match against this job's tags, for example "upload_42" for
        // uploadId 42, only sets isPaused and leaves the actual stop to the next checkpoint.
        disposable = cancelSubject.filter { ids -> tags?.any { it == ids } ?: false }.
                subscribe { isPaused = true}

        val uri = Uri.parse(upload.uri)
        val mimetype = determineMimeType(uri)

        if (isPaused) throw CancelException()

        val notification = UploadNotification(uploadId, true)
        if (prefs.showUploadNotificaitons) {
            notification.showUploadProgressNotification(applicationContext, Upload.from(upload))
        }

        // State 2 is stored and the previous error cleared before any network call, so a retried
        // run no longer shows the old failure.
        realm?.executeTransaction{
            upload.state = 2
            upload.lastError = null
            it.copyToRealmOrUpdate(upload)
        }

        val resumableStatus = checkForResumable(upload)

        // Both cases need a fresh upload URL and token; obtainUploadUrl also resets bytesWritten
        // and progress to 0.
        if (resumableStatus is ResumableStatus.NotStarted || resumableStatus is ResumableStatus.Restart) {
            obtainUploadUrl(upload, mimetype)
        }

        if (isPaused) throw CancelException()

        // A Finished status means the server already holds every byte, so only the mission step
        // remains.
        if (resumableStatus !is ResumableStatus.Finished) {
            val nonDynamicResponse = startUpload(upload, mimetype, resumableStatus)
            val uploadError = nonDynamicResponse.error()
            // A cancel raised inside the request body surfaces as the call's error and is rethrown
            // unchanged, so shouldReRunOnThrowable treats it as a cancel and not a failure.
            if (uploadError is CancelException) {
                throw uploadError
            }
            if (nonDynamicResponse.response()?.code() != 200) {
                val ex = Exception(nonDynamicResponse.error())
                Crashlytics.setUserIdentifier(prefs.userKey ?: "")
                Crashlytics.log(1, "DORA_ANDROID_UPLOAD: 1.7.0 Build 120", "Upload to GCS bucket for destination: ${upload.destination} failed with code: ${nonDynamicResponse.response()?.code()} and error: ${nonDynamicResponse.error()}")
                Crashlytics.logException(ex)
                throw ex
            }
        }

        // Yay upload is complete!
        realm?.executeTransaction { upload.progress = 100; it.copyToRealmOrUpdate(upload) }
        if (prefs.showUploadNotificaitons) {
            notification.showUpdatedProgressNotification(applicationContext, Upload.from(upload))
        }

        if (isPaused) throw CancelException()

        // The token stored by obtainUploadUrl links the uploaded bytes to the destination;
        // blockingFirst keeps the whole run synchronous on the job thread.
        val uploadToMissionResponse = missionApi.uploadToMission(upload.destination, upload.uploadToken!!, upload.title, upload.description).
                blockingFirst()

        uploadToMissionResponse.error()?.run { throw Exception(this) }

        // Only a successful response marks the upload complete; an unsuccessful one is thrown as a
        // failure with its error body.
        uploadToMissionResponse.response()?.run {
            if (this.isSuccessful) {
                completeUpload(upload, notification)
            }
            else {
                throw Exception("Unknown error. ${this.errorBody()}")
            }
        }

        cleanup()
    }

    // Stores state 4 with the current time as uploadedOn, then shows the completed notification if
    // enabled.
    private fun completeUpload(upload: LocalUpload, notification: UploadNotification) {
        realm?.executeTransaction {
            upload.uploadedOn = Date()
            upload.state = 4
            upload.lastError = null
            realm?.copyToRealmOrUpdate(upload)
        }

        if (prefs.showUploadNotificaitons) {
            notification.showUploadCompletedNotification(applicationContext, Upload.from(upload))
        }
    }

    // Streams the file from its content URI starting at resumableStatus.offset; the listener turns
    // the body's byte counts into progress, speed and notifications, and answers the body's pause
    // checks from isPaused.
    private fun startUpload(upload: LocalUpload, mimetype: String, resumableStatus: ResumableStatus): Result<Any> {
        val uri = Uri.parse(upload.uri)
        val total = upload.contentLength
        val resolver = applicationContext.contentResolver

        val body = CountingRequestBody(uri,
                resolver,
                upload.contentLength,
                MediaType.parse(mimetype),
                resumableStatus.offset,
                object: CountingRequestBody.ProgressListener {
                    override fun isPaused(): Boolean {
                        return this@UploadCaptureJob.isPaused
                    }

                    var lastProgressNotificationUpdate = 0

                    var lastSpeed = 0.0

                    // Byte and time marks from the previous callback; each call measures the
                    // change since them and then moves them forward.
                    private var transferredSoFar = resumableStatus.offset
                    private var lastTransferTime = Instant.now()
                    private var lastSpeedUpdate = Instant.now()

                    private var previousSpeeds = mutableListOf<Double>()

                    var lastUpdatedTotal = resumableStatus.offset

                    // record the current progress percentage
                    private var lastProgress = (resumableStatus.offset.toFloat() / total *100 ).toInt()

                    private val oneMB = 1024 * 1024

                    override fun transferred(num: Long) {
                        // Percentages are truncated: num 2,500,000 of total 10,000,000 gives 25.
                        val progress = (num.toFloat() / total *100 ).toInt()
                        val now = Instant.now()
                        val transferedBytesChange = num - transferredSoFar
                        val timeSinceLastSpeedUpdate = Duration.between(lastSpeedUpdate, now)
                        val timeSinceLastTransferUpdate = Duration.between(lastTransferTime, now)

                        // Instant speed in bytes per second: 500,000 new bytes over 250 ms gives
                        // 2,000,000. The 1 ms floor avoids dividing by zero for back-to-back
                        // callbacks.
                        val currentSpeed = (transferedBytesChange.toDouble()/timeSinceLastTransferUpdate.toMillis().coerceAtLeast(1)) * 1000

                        // On the first callback the history is seeded with 99 copies of the first
                        // speed, so it holds 100 entries from the start.
                        if (previousSpeeds.size == 0) {
                            previousSpeeds.addAll(generateSequence { currentSpeed }.take(99))
                        }

                        // The newest speed goes first and the list is cut back to 100, so index 0
                        // is always the latest sample.
                        previousSpeeds.add(0, currentSpeed)
                        previousSpeeds = previousSpeeds.take(100).toMutableList()

                        // Recomputed at most about once a second. Entry i gets weight size minus
                        // i, so with 100 entries the newest weighs 100, the oldest 1, and the
                        // divisor is 5,050.
                        if (timeSinceLastSpeedUpdate > Duration.ofSeconds(1)) {
                            lastSpeedUpdate = now

                            // simple weighted average, weighted so that speeds that have more recently been generated
                            // have a higher weighting.
                            lastSpeed = previousSpeeds.foldIndexed(0.0) { i, a, v ->
                                a + (v * (previousSpeeds.size - i.toDouble())) } /
                                    previousSpeeds.foldIndexed(0.0) {i, a, _ -> a + (previousSpeeds.size - i.toDouble()) }
                        }

                        // if this update advances the progress percentage or if it has been at least a MB since the
                        // last time all was reported
                        if (progress > lastProgress || num > (lastUpdatedTotal + oneMB)) {
                            // report ALL of the progress
                            lastUpdatedTotal = num
                        }


                        // bytesWritten only moves when the percentage rises or more than 1 MB has
                        // passed since its last move, but progress and speed are written on every
                        // callback.
                        realm?.executeTransaction {
                            upload.bytesWritten = lastUpdatedTotal
                            upload.progress = progress
                            upload.speed = lastSpeed.toLong()
                            it.copyToRealmOrUpdate(upload)
                        }

                        // Notifications refresh only once progress exceeds the last notified value
                        // by more than 3, so from 0 the next one appears at 4 percent.
                        if (progress > (lastProgressNotificationUpdate + 3)) {
                            lastProgressNotificationUpdate = progress
                            if (prefs.showUploadNotificaitons) {
                                UploadNotification(uploadId, true).showUpdatedProgressNotification(applicationContext, Upload.from(upload))
                            }
                        }

                        lastProgress = progress
                        transferredSoFar = num
                        lastTransferTime = now
                    }
                })

        // A resumed upload sends a range string; offset 1,235 of 5,000 bytes gives "bytes
        // 1235-4999/5000".
        val call = if (resumableStatus is ResumableStatus.InProgress)
            nonDynamicApi.uploadWithRange(
                    upload.uploadUrl!!,
                    body,
                    "bytes ${resumableStatus.offset}-${total-1}/${total}")
        else nonDynamicApi.upload(upload.uploadUrl!!, body)

        return call.blockingFirst()
    }

    // Requests a new URL and token for the file's community, naming the file after the URI's last
    // path segment, and stores both in the row with progress reset.
    private fun obtainUploadUrl(upload: LocalUpload, mimetype: String): String? {
        val communityKey = upload.communityKey
        val uri = Uri.parse(upload.uri)
        val title = uri.lastPathSegment!!
        val uploadResponse = uploadApi.getUploadUrl(communityKey, title, upload.contentLength, mimetype).blockingFirst()

        realm?.executeTransaction {
            upload.uploadToken = uploadResponse.data.uploadToken
            upload.uploadUrl = uploadResponse.data.uploadUrl
            upload.bytesWritten = 0
            upload.progress = 0
            it.copyToRealmOrUpdate(upload)
        }

        return uploadResponse.data.uploadUrl
    }

    private fun checkForResumable(upload: LocalUpload): ResumableStatus {
        if (upload.uploadUrl == null) {
            return ResumableStatus.NotStarted()
        }
        else {
            val progressResponse = nonDynamicApi.checkProgress(upload.uploadUrl!!, "bytes */*").blockingFirst()
            if (progressResponse.isError) {
                throw progressResponse.error()!!
            }

            // Codes 400 to 404 and 410 restart from scratch; any other code is thrown as a
            // failure.
            when (progressResponse.response()?.code()) {
                // okay the upload has finished.
                200 -> return ResumableStatus.Finished()
                //okay it's resumable
                308 -> {
                    // The end of the Range value is the last byte held, so the next offset is one
                    // more: "bytes=0-1234" yields 1235; a missing header resumes from 0.
                    val range = progressResponse.response()?.headers()?.get("Range")?.split("-")?.run { this[1].toLong() +1 } ?: 0L
                    return ResumableStatus.InProgress(range)
                }
                // the upload can't be resumed, start it over
                410, in 400..404 -> return ResumableStatus.Restart()

                else -> throw Exception(progressResponse.error())
            }

        }
    }

    // Opens its own Realm instance, closed by use, because cleanup has already released the job's
    // realm when shouldReRunOnThrowable calls this.
    private fun fetchUpload(): Upload? {
        return Realm.getDefaultInstance().use {
            val upload: LocalUpload? = it.where(LocalUpload::class.java).equalTo("id", uploadId).findFirst()

            upload?.let { Upload.from(it) }

        }
    }

    // Uses its own Realm instance for the same reason as fetchUpload; the error's localized
    // message is stored only when both a throwable and the row exist.
    private fun markUploadInState(state: Int, throwable: Throwable? = null) {
        Realm.getDefaultInstance().use {
            val upload: LocalUpload? = it.where(LocalUpload::class.java).equalTo("id", uploadId).findFirst()
            it.beginTransaction()
            upload?.state = state

            if (throwable != null && upload != null) {
                upload.lastError = throwable.localizedMessage
            }

            it.commitTransaction()
        }
    }

    // Can run more than once, since each field is nulled after release; onRun, the retry decision
    // and onCancel all call it.
    private fun cleanup() {
        disposable?.dispose()
        disposable = null
        realm?.close()
        realm = null
    }

    // Calls cleanup first because onRun may have thrown before reaching its own cleanup.
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        cleanup()

        if (throwable !is CancelException) {
            throwable.printStackTrace()
        }

        // Connection-level I/O errors become DoraInterruptedException, whose message depends on
        // the wifi-only preference, so they are stored as state 6 and not as a failure.
        val throwable = if (throwable is InterruptedIOException ||
                throwable is ConnectException ||
                throwable is SocketTimeoutException ||
                throwable is UnknownHostException) {
            DoraInterruptedException.create(prefs)
        } else {
            throwable
        }

        val notification = UploadNotification(uploadId, true)
        val upload = fetchUpload()


        // Interrupted uploads get state 6 and a backoff retry with a 1000 ms base. Cancels get
        // state 5, a cleared notification and no retry. Any other error gets state 3, a failure
        // notification and the same backoff.
        return when (throwable) {
            is DoraInterruptedException -> {
                markUploadInState(6, throwable)
                if (upload != null && prefs.showUploadNotificaitons) {
                    notification.showInterruptedNotification(applicationContext, upload)
                }

                RetryConstraint.createExponentialBackoff(runCount, 1000)
            }

            is CancelException -> {
                markUploadInState(5)

                if (prefs.showUploadNotificaitons) {
                    notification.clearNotification(applicationContext)
                }

                RetryConstraint.CANCEL
            }
            else -> {
                markUploadInState(3, throwable)
                if (upload != null && prefs.showUploadNotificaitons) {
                    notification.showUploadFailedNotification(applicationContext, upload)
                }

                RetryConstraint.createExponentialBackoff(runCount, 1000)
            }
        }
    }

    // Runs when the job is queued and reads the current connection to pick the stored state before
    // the job can start.
    override fun onAdded() {
        (applicationContext as DoraApp).appComponent.inject(this)

        val connMan = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connMan.activeNetworkInfo
        val connected = activeNetwork?.isConnectedOrConnecting ?: false
        val wifi = connected && activeNetwork?.type == ConnectivityManager.TYPE_WIFI

        val wifiMessage = applicationContext.getString(R.string.job_waiting_wifi)
        val connectionMessage = applicationContext.getString(R.string.job_waiting_network)

        // For example, no connection with wifi-only on gives the wifi message, and mobile data
        // with wifi-only on gives it too; any other connected case gives null.
        val deferredMessage = when {
            !connected ->
                if (prefs.uploadOverWifiOnly) wifiMessage else connectionMessage
            prefs.uploadOverWifiOnly && !wifi ->
                wifiMessage
            else -> null
        }

        // A waiting reason is stored as lastError with state 7; otherwise state 1 is stored.
        if (deferredMessage != null) {
            markUploadInState(7, Throwable(deferredMessage))
        } else {
            markUploadInState(1)
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        cleanup()
        // Cancels caused by CancelException and reasons 1, 3 (the user deleted the upload, as in
        // UploadPollJob) and 6 leave the state unchanged.
        if (throwable !is CancelException &&
                cancelReason != 1 && cancelReason != 3 &&
                cancelReason != 6) {
            markUploadInState(3, throwable)
        }
    }

    private fun determineMimeType(uri: Uri): String {
        // The resolver's type wins; otherwise the URL's file extension is looked up, and an
        // unknown extension yields an empty string.
        return applicationContext.contentResolver.getType(uri) ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: ""
        }

    }

    // Carries a message naming what the job waits for, chosen from the wifi-only preference at the
    // moment of the error.
    class DoraInterruptedException(message: String): Exception(message) {
        companion object {
            fun create(prefs: Preferences): DoraInterruptedException {
                return if (prefs.uploadOverWifiOnly) {
                    DoraInterruptedException("Upload interrupted, waiting for wifi")
                } else {
                    DoraInterruptedException("Upload interrupted, waiting for connection")
                }
            }
        }
    }

    // Unchecked, so that CountingRequestBody.writeTo (Java, throws IOException only) can throw it.
    class CancelException: RuntimeException() {
    }

    companion object {
        /**
         * Tag shared by the job params and the cancel subject filter; uploadId 42 gives
         * "upload_42".
         */
        fun makeTag(uploadId: String) = "upload_$uploadId"
    }
}
