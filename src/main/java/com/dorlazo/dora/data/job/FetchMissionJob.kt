/*
 * Background job for the birbit job queue that fetches one mission by key through MissionsRepo.
 * Its params require network, group jobs with the same key so they run one at a time, and tag each
 * job by its key. onRun blocks until the fetch completes, and any thrown error cancels the job
 * without a retry.
 */
package com.dorlazo.dora.data.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.dorlazo.dora.domain.gateway.MissionsRepo
import com.dorlazo.dora.presentation.DoraApp
import javax.inject.Inject

class FetchMissionJob(private val missionKey: String): Job(makeParams(missionKey)) {

	/**
	 * Transient keeps the repo out of the job's serialized state, so onRun injects it before use.
	 */
	@Inject @Transient
	lateinit var missionsRepo: MissionsRepo

	private fun inject() {
		(applicationContext as DoraApp).appComponent.inject(this)
	}

    companion object {
	    fun makeTag(missionKey: String): String {
		    return "mission_$missionKey"
	    }

	    private fun makeParams(missionKey: String): Params {
		    val params = Params(1000)

	        with(params) {
	            requireNetwork()
	            groupBy(missionKey)
	            addTags(makeTag(missionKey))
	        }

	        return params
	    }
    }
	override fun onAdded() {
    }

    override fun onRun() {
	    inject()
	    missionsRepo.fetchMission(missionKey).ignoreElements().blockingAwait();
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
	    return RetryConstraint.CANCEL
    }

	override fun onCancel(cancelReason: Int, throwable: Throwable?) {
	}
}
