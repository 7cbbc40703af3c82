package com.dorlazo.dora.data.api.response

import c.f.b.x.c_2

/**
 * Both pollQuestion and answer are held as plain strings, not nested objects.
 */
data class PollAnswer(
    @c_2("pollquestion")
    val pollQuestion: String,
    val answer: String
)
