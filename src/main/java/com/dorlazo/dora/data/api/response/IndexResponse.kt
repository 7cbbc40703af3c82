/*
 * Holds the index payload Gson parses: the user comes from the "me" key, other fields match JSON
 * keys by their own names, and user, community and account are nullable so they may be absent.
 */
package com.dorlazo.dora.data.api.response

import com.google.gson.annotations.SerializedName
import com.dorlazo.dora.domain.entity.Account
import com.dorlazo.dora.domain.entity.Category
import com.dorlazo.dora.domain.entity.Community
import com.dorlazo.dora.domain.entity.User

data class IndexResponse(
    @SerializedName("me")
    val user: User?,
    val category: List<Category>,
    val csrfToken: String,
    val appVersion: String,
    val mixpanelToken: String,
    val clientLogging: Boolean,
    val community: Community?,
    val appID: String,
    val intercomAppID: String,
    val result: String,
    val testEnv: Boolean,
    val account: Account?
)
