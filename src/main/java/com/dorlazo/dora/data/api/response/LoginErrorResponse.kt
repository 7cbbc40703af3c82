/*
 * Wraps a single LoginError under the JSON key "data".
 */
package com.dorlazo.dora.data.api.response

data class LoginErrorResponse(
    val data: LoginError
)
