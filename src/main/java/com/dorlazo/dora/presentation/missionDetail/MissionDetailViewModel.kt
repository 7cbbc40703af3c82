/*
 * Keeps a mission detail screen's state in LiveData. init starts one merged stream of mission
 * updates, and fetchContentUrl and prepareUpload report loading, success or error resources.
 * saveUpload publishes the saved upload's id. The longer-lived subscriptions go into one
 * composite, and onCleared disposes it along with the local-copy job.
 */
package com.dorlazo.dora.presentation.missionDetail

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorlazo.dora.data.api.response.ContentUrlData
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.MissionsRepo

import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MissionDetailViewModel(
    private val wrapper: ExecutionWrapper,
    private val repo: MissionsRepo
) : ViewModel() {

    private val composite = CompositeDisposable()
    /**
     * Kept apart from composite so stopPreparing can cancel a pending local copy without ending
     * the mission stream.
     */
    private var prepareDisposable: Disposable? = null
    /**
     * Repeated init calls return early, so only one mission subscription is ever added.
     */
    private var hasBeenInit = false

    val missionData = MutableLiveData<Mission>()
    val uriData = MutableLiveData<Resource<Uri>>()
    val contentData = MutableLiveData<Resource<ContentUrlData>>()
    val watchedData = MutableLiveData<Boolean>()

    var missionWasSet = false

    fun fetchContentUrl(bckey: String) {
        contentData.value = Resource.loading()
        val disposable = wrapper.wrap(repo.fetchReactionContentUrl(bckey)).subscribe(
            {
                contentData.value = Resource.success(it)
            },
            {
                contentData.value = Resource.error(it.localizedMessage)
            }
        )
        composite.add(disposable)
    }

    /**
     * True only for a mission of type poll whose status is approved or submitted; a null mission
     * or any other type gives false.
     */
    val hasSubmittedPoll: Boolean
        get() {
            val mission = missionData.value
            if (mission == null || mission.missionType != "poll") {
                return false
            }
            val status = mission.yourCompletionStatus
            return status == "approved" || status == "submitted"
        }

    private fun subscribeToMission(key: String) {
        // Live updates for the key are merged with a one-shot fetch, and each emission of either
        // replaces missionData. An error only prints, and under merge it ends both sources.
        val flowable = Observable.merge(
            repo.subscribeToMissionByKey(key),
            wrapper.wrap(repo.fetchMission(key))
        )
        composite.add(flowable.subscribe(
            Consumer { missionData.value = it },
            Consumer { it.printStackTrace() }
        ))
    }

    fun init(key: String) {
        if (hasBeenInit) return
        hasBeenInit = true
        watchedData.value = false
        subscribeToMission(key)
    }

    override fun onCleared() {
        composite.clear()
        prepareDisposable?.dispose()
    }

    fun prepareUpload(uri: Uri) {
        uriData.value = Resource.loading(null)
        // emit the result, then reset
        prepareDisposable = wrapper.wrap(repo.createLocalCopy(uri)).subscribe(
            {
                uriData.value = Resource.success(it)
                // LiveData replays its latest value to new observers, so clearing it means an
                // observer attaching later gets null instead of this result again.
                uriData.value = null
            },
            {
                uriData.value = Resource.error(it.localizedMessage, null)
                uriData.value = null
            }
        )
    }

    fun stopPreparing() {
        // Once disposed, neither copy callback runs, and setting null clears the loading state.
        prepareDisposable?.dispose()
        uriData.value = null
    }

    fun saveUpload(uri: Uri, missionId: String) {
        composite.add(wrapper.wrap(repo.saveUpload(missionId, uri)).subscribe (
            { upload: Upload ->
                uploadData.value = upload.id
            },
            { t ->
                t.printStackTrace()
            }
        ))
    }

    val uploadData = MutableLiveData<String>()

}
