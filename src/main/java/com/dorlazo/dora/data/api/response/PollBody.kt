/*
 * Groups PollAnswer entries into one JSON object under "answers".
 */
package com.dorlazo.dora.data.api.response

data class PollBody(
    val answers: List<PollAnswer>
)
