package com.dorlazo.dora.domain.gateway

import com.dorlazo.dora.data.api.response.MobileConfigResponse
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint
import com.dorlazo.dora.domain.entity.Community
import com.dorlazo.dora.domain.entity.User

import e.c.n

interface LoginRepo {
    fun loginWithEmail(email: String, password: String): n<User>
    fun loginWithSso(): n<User>
    /**
     * Unlike the other calls, this returns a plain list, so the endpoints are read synchronously.
     */
    fun getActiveSsoEndpoints(): List<ActiveSsoEndpoint>
    fun findCommunity(email: String, forceRefreshEndpoints: Boolean = false): n<Community>
    fun getMobileConfig(): n<MobileConfigResponse>
}
