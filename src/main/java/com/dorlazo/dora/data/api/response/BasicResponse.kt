/*
 * Holds the single result string of a plain API response.
 */
package com.dorlazo.dora.data.api.response

data class BasicResponse(val result: String)
