/*
 * Middle layer of a registration error reply, carrying the errors object.
 */
package com.dorlazo.dora.data.api.response

data class RegistrationErrorData(
		val errors: RegistrationErrors
)
