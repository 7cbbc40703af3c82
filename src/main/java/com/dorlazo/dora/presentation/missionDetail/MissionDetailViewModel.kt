package com.dorlazo.dora.presentation.missionDetail

import android.net.Uri

import androidx.lifecycle.o
import androidx.lifecycle.t

import com.dorlazo.dora.data.api.response.ContentUrlData
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.MissionsRepo

import e.c.b0.f_2
import e.c.n
import e.c.z.a_2
import e.c.z.b_2

class MissionDetailViewModel(
    private val wrapper: ExecutionWrapper,
    private val repo: MissionsRepo
) : t() {

    private val composite = a_2()
    /**
     * Kept out of composite so stopPreparing can cancel the copy job alone; onCleared therefore
     * releases it separately.
     */
    private var prepareDisposable: b_2? = null
    private var hasBeenInit = false

    val missionData = o<Mission>()
    val uriData = o<Resource<Uri>>()
    val contentData = o<Resource<ContentUrlData>>()
    val watchedData = o<Boolean>()

    var missionWasSet = false

    fun fetchContentUrl(bckey: String) {
        // Loading is set before the request starts, so observers see it until success or error
        // replaces it.
        contentData.value = Resource.loading()
        val disposable = wrapper.wrap(repo.fetchReactionContentUrl(bckey)).a(
            {
                contentData.value = Resource.success(it)
            },
            {
                contentData.value = Resource.error(it.localizedMessage)
            }
        )
        composite.c(disposable)
    }

    /**
     * False while no mission has arrived or when it is not a poll; otherwise true only for
     * "approved" or "submitted".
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
        val flowable = n.a(
            repo.subscribeToMissionByKey(key),
            wrapper.wrap(repo.fetchMission(key))
        )
        composite.c(flowable.a(
            f_2 { missionData.value = it },
            f_2 { it.printStackTrace() }
        ))
    }

    fun init(key: String) {
        // Repeat calls are ignored, so the mission subscription is made once per view model even
        // if init runs again.
        if (hasBeenInit) return
        hasBeenInit = true
        watchedData.value = false
        subscribeToMission(key)
    }

    override fun onCleared() {
        composite.b()
        prepareDisposable?.a()
    }

    fun prepareUpload(uri: Uri) {
        uriData.value = Resource.loading(null)
        // emit the result, then reset
        prepareDisposable = wrapper.wrap(repo.createLocalCopy(uri)).a(
            {
                uriData.value = Resource.success(it)
                uriData.value = null
            },
            {
                uriData.value = Resource.error(it.localizedMessage, null)
                uriData.value = null
            }
        )
    }

    /**
     * Cancels any pending copy and clears uriData.
     */
    fun stopPreparing() {
        prepareDisposable?.a()
        uriData.value = null
    }

    /**
     * On success only the new upload's id goes to uploadData; a failure is only printed.
     */
    fun saveUpload(uri: Uri, missionId: String) {
        composite.c(wrapper.wrap(repo.saveUpload(missionId, uri)).a (
            { upload: Upload ->
                uploadData.value = upload.id
            },
            { t ->
                t.printStackTrace()
            }
        ))
    }

    val uploadData = o<String>()

}
