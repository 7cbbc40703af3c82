/*
 * Holds the code and message text under PollResponse's "data" key.
 */
package com.dorlazo.dora.data.api.response

data class PollData(
    val code: String,
    val messsage: String
)
