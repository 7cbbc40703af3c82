/*
 * Login payload: a list of User entries under "data" plus a result string.
 */
package com.dorlazo.dora.data.api.response

import com.dorlazo.dora.domain.entity.User

data class LoginResponse(
    val data: List<User>,
    val result: String
)
