/*
 * Domain counters for followers, completions, contributors and poll questions, plus an optional
 * completion date, built from locally stored stats.
 */
package com.dorlazo.dora.domain.entity

import com.google.gson.annotations.SerializedName

import com.dorlazo.dora.data.local.LocalStats

import java.util.Date

/**
 * Gson reads and writes pollQuestionCount under the JSON key pollquestion_count.
 */
data class Stats(
    val followerCount: Int,
    val completedCount: Int,
    val contributerCount: Int,
    val completedOn: Date?,
    @field:SerializedName("pollquestion_count")
    val pollQuestionCount: Int
) {
    companion object {
        /**
         * A null local record yields zero for every count and no completion date, so callers
         * always get a Stats instance.
         */
        fun fromLocal(stats: LocalStats?): Stats =
            stats?.let {
                Stats(
                    it.followerCount,
                    it.completedCount,
                    it.contributerCount,
                    it.completedOn,
                    it.pollQuestionCount
                )
            } ?: Stats(0, 0, 0, null, 0)
    }
}
