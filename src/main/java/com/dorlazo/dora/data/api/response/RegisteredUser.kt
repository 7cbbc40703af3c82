/*
 * Holds the registered user as a list of User entities.
 */
package com.dorlazo.dora.data.api.response

import com.dorlazo.dora.domain.entity.User

data class RegisteredUser(
	val user: List<User>
)
