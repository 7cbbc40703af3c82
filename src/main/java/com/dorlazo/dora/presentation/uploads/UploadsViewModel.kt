/*
 * Exposes a live, newest-first list of the uploads that are neither deleted nor dismissed to the
 * UI, and lets the UI change upload records and queue background jobs. init opens the Realm
 * instance once and schedules the dismissal job, then subscribes a change listener that posts the
 * current results and change set to uploadsData. onCleared removes the listener and closes Realm.
 * Each action method looks up an upload by id and writes its change in a transaction. It returns
 * silently if Realm is not open, the id is unknown or the record is not in the required state. The
 * list then updates through the listener. init must run before any Realm-backed action, otherwise
 * those actions do nothing.
 */
package com.dorlazo.dora.presentation.uploads

import android.app.job.JobScheduler
import android.content.ComponentName
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.TagConstraint
import com.dorlazo.dora.data.job.UploadCaptureJob
import com.dorlazo.dora.data.job.UploadPollJob
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.data.scheduledJob.deletion.DeletedJobService
import com.dorlazo.dora.data.scheduledJob.dismissal.DismissalJobService
import com.dorlazo.dora.presentation.base.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import java.util.UUID

class UploadsViewModel(
  private val jobManager: JobManager,
  private val cancelSubject: PublishSubject<String>,
  private val jobScheduler: JobScheduler,
  private val dismissalCn: ComponentName,
  private val deletedCn: ComponentName
): ViewModel() {

  /**
   * The live query result is kept so its listener can be detached when resubscribing and in
   * onCleared.
   */
  var results: RealmResults<LocalUpload>? = null

  /**
   * Each change posts the whole current list together with its change set, so observers can apply
   * fine-grained updates.
   */
  val uploadsData = MutableLiveData<UploadsData>()
  val singleEvent =
    SingleLiveEvent<String>()

  private var realm: Realm? = null
  /**
   * Guards the one-time Realm open and dismissal scheduling, so later init calls only resubscribe.
   */
  private var hasBeenInit: Boolean = false

  private fun subscribeToUploads() {

    // Detaching the old query's listener first stops a second subscription from posting every
    // change twice.
    results?.removeAllChangeListeners()

    val listener = object : OrderedRealmCollectionChangeListener<RealmResults<LocalUpload>> {

      override fun onChange(t: RealmResults<LocalUpload>, changeSet: OrderedCollectionChangeSet) {
        val data =
          UploadsData(
            t,
            changeSet
          )
        // Setting value directly requires this callback to run on the main thread.
        uploadsData.value = data
      }
    }

    // uploads not deleted (state 8) that have not been dismissed
    results = realm?.where(LocalUpload::class.java)
      ?.notEqualTo("state", 8)
      ?.equalTo("dismissed", false)
      ?.sort("createdOn", Sort.DESCENDING)
      ?.findAll()

    results?.addChangeListener(listener)
  }

  /**
   * Only flags the record with state 8 instead of removing it, so undoDelete can bring it back.
   */
  fun deleteFailedUpload(uploadId: String) {

    realm?.let {

      val upload =
        it
          .where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() ?: return

      // only failed uploads (state 3) can be deleted; state 8 marks them as deleted
      if (upload.state != 3) return

      // Cancels queued capture jobs tagged for this upload so it does not resume after being
      // flagged as deleted.
      jobManager.cancelJobsInBackground(null, TagConstraint.ANY, UploadCaptureJob.makeTag(uploadId))

      it.executeTransaction { transactionRealm ->
        upload.state = 8
        transactionRealm.copyToRealmOrUpdate(upload)
        DeletedJobService.Companion!!.schedule(jobScheduler, deletedCn)
      }
    }
  }

  /**
   * Takes effect only for state 4. The dismissed flag makes the query drop the row, and
   * undoDismiss clears it again.
   */
  fun dismissUpload(uploadId: String) {

    realm?.let { realmDb ->

      val upload =
        realmDb
          .where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() ?: return

      if (upload.state != 4) return

      realmDb.executeTransaction { transactionRealm ->
        upload.dismissed = true
        transactionRealm.copyToRealmOrUpdate(upload)
      }
    }
  }

  /**
   * With refresh = false, a first call opens Realm and schedules dismissal but attaches no
   * listener.
   */
  fun init(refresh: Boolean = true) {

    if (!hasBeenInit) {
      hasBeenInit = true

      // Opened once and closed in onCleared. While it is null, every lookup-based action is a
      // no-op.
      realm = Realm.getDefaultInstance()
      DismissalJobService.Companion!!.schedule(
        jobScheduler,
        dismissalCn
      )
    }

    if(refresh) subscribeToUploads()
  }

  override fun onCleared() {
    results?.removeAllChangeListeners()
    // The listener is removed before closing, so no callback reaches a closed Realm.
    realm?.close()
    realm = null
  }

  /**
   * Touches no record. It only publishes the capture-job tag on cancelSubject for whatever
   * subscribes to act on.
   */
  fun pauseUpload(uploadId: String) {
    val tag = UploadCaptureJob.makeTag(uploadId)
    cancelSubject.onNext(tag)
  }

  /**
   * inCapture picks the capture job, otherwise the poll job. The job is enqueued without waiting.
   */
  fun resumeUpload(uploadId: String, inCapture: Boolean) {

    val job =
      if(inCapture) UploadCaptureJob(uploadId)
      else UploadPollJob(uploadId)

    jobManager.addJobInBackground(job)
  }

  /**
   * Flips a state 8 record back to state 3, which puts it back into the listed results.
   */
  fun undoDelete(uploadId: String) {

    realm?.let { realmDb ->

      val upload =
        realmDb
          .where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() ?: return

      if (upload.state != 8) return

      realmDb.executeTransaction { transactionRealm ->
        upload.state = 3
        transactionRealm.copyToRealmOrUpdate(upload)
      }
    }
  }

  fun undoDismiss(uploadId: String) {

    realm?.let { realmDb ->

      val upload =
        realmDb
          .where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() ?: return

      if (!upload.dismissed) return

      realmDb.executeTransaction { transactionRealm ->
        upload.dismissed = false
        transactionRealm.copyToRealmOrUpdate(upload)
      }
    }
  }

  /**
   * Leaves the original untouched and inserts a copy with a new id, the current time and state 0.
   * The copy is then queued.
   */
  fun uploadAgain(uploadId: String) {

    realm?.let { realmDb ->

      val upload =
        realmDb
          .where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() ?: return

      val clone =
        LocalUpload().apply {
          // A fresh random id keeps the copy a separate record from the original.
          id = UUID.randomUUID().toString()
          communityKey = upload.communityKey
          destination = upload.destination
          uri = upload.uri
          title = upload.title
          description = upload.description
          missionTitle = upload.missionTitle
          // Stamping the current time puts the copy at the top of the descending list.
          createdOn = Date()
          contentLength = upload.contentLength
          this.uploadType = upload.uploadType
          state = 0
        }

      realmDb.executeTransaction { transactionRealm ->
        transactionRealm.copyToRealm(clone)
        // An uploadType of 2 gets a poll job; any other type gets a capture job.
        resumeUpload(clone.id, clone.uploadType != 2)
      }
    }
  }
}
