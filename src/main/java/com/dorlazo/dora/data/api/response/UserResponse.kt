/*
 * User lookup reply: a result string plus the matching users as a list.
 */
package com.dorlazo.dora.data.api.response

import com.dorlazo.dora.domain.entity.User

data class UserResponse(
	val result: String,
	val data: List<User>
)
