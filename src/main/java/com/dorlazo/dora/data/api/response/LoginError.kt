/*
 * A code and message pair carried in LoginErrorResponse's data field.
 */
package com.dorlazo.dora.data.api.response

data class LoginError(
    val code: String,
    val message: String
)
