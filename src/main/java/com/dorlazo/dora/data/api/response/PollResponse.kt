/*
 * Pairs a result string with the PollData held under "data".
 */
package com.dorlazo.dora.data.api.response

data class PollResponse(
    val data: PollData,
    val result: String
)
