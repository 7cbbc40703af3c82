/*
 * Wraps the registration reply, whose data field holds the registered user.
 */
package com.dorlazo.dora.data.api.response

data class RegisterResponse(
	val data: RegisteredUser
)
