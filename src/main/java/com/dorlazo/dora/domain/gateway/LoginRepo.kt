/*
 * Declares the login gateway: email/password and SSO sign-in each emit a User, while SSO endpoint
 * listing, community lookup by email and mobile config support the flow around them.
 */
package com.dorlazo.dora.domain.gateway

import com.dorlazo.dora.data.api.response.MobileConfigResponse
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint
import com.dorlazo.dora.domain.entity.Community
import com.dorlazo.dora.domain.entity.User

import io.reactivex.Observable

interface LoginRepo {
    fun loginWithEmail(email: String, password: String): Observable<User>
    fun loginWithSso(): Observable<User>
    fun getActiveSsoEndpoints(): List<ActiveSsoEndpoint>
    fun findCommunity(email: String, forceRefreshEndpoints: Boolean = false): Observable<Community>
    fun getMobileConfig(): Observable<MobileConfigResponse>
}
