// UploadPollJobKt.java already holds a class of the default name, so this file's top-level code
// compiles into another one.
@file:JvmName("UploadPollJobGroup")

package com.dorlazo.dora.data.job

import android.content.Context
import android.net.ConnectivityManager
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.Gson
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.PollApi
import com.dorlazo.dora.data.api.response.PollAnswer
import com.dorlazo.dora.data.api.response.PollResponseKt
import com.dorlazo.dora.data.local.LocalPollAnswer
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.presentation.DoraApp
import com.dorlazo.dora.presentation.notification.upload.UploadNotification
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.util.Date
import javax.inject.Inject

private val groupId = "upload-group"

/**
 * Params(1000) sets the priority; the job waits for a network, runs one at a time with other jobs
 * in its group, keeps only one queued instance per uploadId, and is persisted across restarts.
 */
class UploadPollJob(private val uploadId: String) : Job(Params(1000).apply {
    requireNetwork()
    groupBy(groupId)
    singleInstanceBy(uploadId)
    /**
     * The first tag is the one onRun compares against values from cancelSubject.
     */
    addTags(*arrayOf(UploadCaptureJob.makeTag(uploadId)))
    persist()
}) {

    // These injected fields are @Transient, so they are not kept when the job is persisted, and
    // onAdded and onRun inject them again.
    @Inject @Transient lateinit var api: PollApi
    @Inject @Transient lateinit var cancelSubject: PublishSubject<String>
    @Inject @Transient lateinit var prefs: Preferences

    private var isPaused = false

    // The Realm opened in onRun stays open here because the LocalUpload it loads is reused across
    // several transactions; cleanup closes it.
    @Transient private var realm: Realm? = null
    @Transient private var disposable: Disposable? = null

    // The null checks let this run even when onRun never opened anything, as on a cancel before
    // running.
    private fun cleanup() {
        disposable?.dispose()
        realm?.close()
        realm = null
    }

    private fun fetchUpload() = Realm.getDefaultInstance().use {
        it.where(LocalUpload::class.java).equalTo("id", uploadId).findFirst()?.let { upload -> Upload.from(upload) }
    }

    // Opens and closes its own Realm, so it works outside onRun; if no upload matches, the
    // transaction commits with no change.
    private fun markUploadInState(state: Int, error: Throwable? = null) {
        Realm.getDefaultInstance().use {
            val mission = it.where(LocalUpload::class.java).equalTo("id", uploadId).findFirst()
            it.beginTransaction()
            mission?.state = state; if (error != null) mission?.lastError = error.localizedMessage
            it.commitTransaction()
        }
    }

    override fun onAdded() {
        (applicationContext as DoraApp).appComponent.inject(this)

        // can we run now?
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo can be null when no network is active, which counts as not connected.
        val ni = cm.activeNetworkInfo
        val connected = ni != null && ni.isConnectedOrConnecting
        val wifi = connected && ni != null && ni.type == ConnectivityManager.TYPE_WIFI

        var reason: String? = null
        val waitingNoneMsg = applicationContext.getString(R.string.job_waiting_network)
        val waitingWifiMsg = applicationContext.getString(R.string.job_waiting_wifi)

        // With the Wi-Fi-only preference set, being offline or on mobile data both give the Wi-Fi
        // message; without it, mobile data gives no reason and the upload gets state 1.
        when {
            !connected -> reason = if (prefs.uploadOverWifiOnly) waitingWifiMsg else waitingNoneMsg
            prefs.uploadOverWifiOnly && !wifi -> reason = waitingWifiMsg
        }

        // A reason is stored as lastError through a Throwable, with state 7.
        if (reason != null) markUploadInState(7, Throwable(reason))
        else markUploadInState(1)
    }

    // cleanup comes first so every return path below still closes the Realm.
    override fun onCancel(reason: Int, throwable: Throwable?) {
        cleanup()

        if (reason == 3) return

        // these cancel reasons leave the upload state untouched
        if (throwable is UploadCaptureJob.CancelException
                || reason == 1
                || reason == 6) return

        // Any other cancel records state 3 and the throwable's message, if there is one.
        markUploadInState(3, throwable)
    }

    override fun onRun() {
        (applicationContext as DoraApp).appComponent.inject(this)

        // Must be opened before the query and transactions that follow, which all use this
        // instance.
        realm = Realm.getDefaultInstance()

        val localUpload = realm?.where(LocalUpload::class.java)?.equalTo("id", uploadId)?.findFirst()
                ?: throw Exception("Couldn't find upload")

        // When cancelSubject emits this job's first tag, isPaused is set.
        disposable = cancelSubject
                .filter(Predicate<String> { it == tags?.first() })
                .subscribe(Consumer<String> { isPaused = true })

        realm?.executeTransaction(Realm.Transaction {
            localUpload.state = 2
            // Clears any waiting message left by onAdded or an earlier failure.
            localUpload.lastError = null;
            it.copyToRealmOrUpdate(localUpload)
        })

        // Get the poll answers for this upload's destination
        val localPollAnswers = realm?.where(LocalPollAnswer::class.java)
                ?.equalTo("missionKey", localUpload.destination)
                ?.findAll()
                ?: throw Exception("Couldn't find user answers for poll")
        // Every answer stored for the destination is sent, serialized by Gson as a JSON array.
        val answers = localPollAnswers.map { PollAnswer(it.questionId, it.answer) }

        val gson = Gson()

        val notification = UploadNotification(uploadId, prefs.showUploadNotificaitons)
        // blockingFirst holds the job thread until the first response, or throws its error.
        val resp = api.postPollAnswers(localUpload.destination, gson.toJson(answers)).blockingFirst()
        if (PollResponseKt.isSuccessful(resp)) {
            notification.showUploadCompletedNotification(applicationContext, Upload.from(localUpload))
            realm?.executeTransaction(Realm.Transaction {
                localUpload.progress = 100
                localUpload.state = 4
                localUpload.uploadedOn = Date()
                it.copyToRealmOrUpdate(localUpload)
            })
            cleanup()
        } else {
            notification.showUploadFailedNotification(applicationContext, Upload.from(localUpload))
            // The response code becomes the exception message, and shouldReRunOnThrowable then
            // cancels the job.
            throw Exception(resp.data.code)
        }

    }

    // Every throwable, including a failed post, cancels the job rather than retrying it.
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        cleanup()
        return RetryConstraint.CANCEL
    }


}
