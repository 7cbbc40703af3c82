/*
 * Pairs a result string with the MissionResponseData parsed from "data".
 */
package com.dorlazo.dora.data.api.response

data class MissionResponse(
    val data: MissionResponseData,
    val result: String
)
