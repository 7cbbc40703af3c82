/*
 * Innermost registration error payload, holding a single password error message.
 */
package com.dorlazo.dora.data.api.response

data class RegistrationErrors(
		val password: String
)
