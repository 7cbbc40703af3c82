/*
 * Error response body carrying the error data and a result string.
 */
package com.dorlazo.dora.data.api.response

data class ErrorResponse(val data: ErrorData, val result: String)
