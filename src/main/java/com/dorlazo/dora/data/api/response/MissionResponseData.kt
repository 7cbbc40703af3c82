/*
 * Holds users, missions and poll questions. Missions and pollQuestions read the singular JSON keys
 * "mission" and "pollquestion", so renaming these properties leaves parsing unchanged.
 */
package com.dorlazo.dora.data.api.response

import com.google.gson.annotations.SerializedName
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.domain.entity.PollQuestion
import com.dorlazo.dora.domain.entity.User

data class MissionResponseData(
    val users: List<User>,
    @SerializedName("mission")
    val missions: List<Mission>,
    @SerializedName("pollquestion")
    val pollQuestions: List<PollQuestion>
)
