/*
 * Outer layer of a registration error reply, nesting its error data.
 */
package com.dorlazo.dora.data.api.response

data class RegistrationErrorBody(
		val data: RegistrationErrorData
)
