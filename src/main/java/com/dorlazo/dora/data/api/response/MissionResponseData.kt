package com.dorlazo.dora.data.api.response

import c.f.b.x.c_2
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.domain.entity.PollQuestion
import com.dorlazo.dora.domain.entity.User

/**
 * Users, missions and poll questions come as separate lists; nothing here links entries by index.
 */
data class MissionResponseData(
    val users: List<User>,
    @c_2("mission")
    val missions: List<Mission>,
    @c_2("pollquestion")
    val pollQuestions: List<PollQuestion>
)
