/*
 * Ties one answer text to a poll question under the "pollquestion" key.
 */
package com.dorlazo.dora.data.api.response

import com.google.gson.annotations.SerializedName

data class PollAnswer(
    @SerializedName("pollquestion")
    val pollQuestion: String,
    val answer: String
)
