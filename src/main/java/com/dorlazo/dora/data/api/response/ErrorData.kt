/*
 * Describes an API error with its message, code and optional details.
 */
package com.dorlazo.dora.data.api.response

data class ErrorData(val message: String, val code: String, val details: String?)
