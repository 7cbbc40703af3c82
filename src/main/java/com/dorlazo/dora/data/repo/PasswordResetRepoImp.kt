/*
 * Runs the two-step password reset against ResetPasswordApi for the community stored in
 * preferences. startResetPassword turns the raw result into a Resource carrying either the
 * response body or an error message. finishPasswordReset parses the body as a login response and
 * falls back to a login error payload. On success it stores the returned user's keys in
 * preferences and the user itself in Realm. Without a current community, both methods return an
 * empty Observable that emits nothing.
 */
package com.dorlazo.dora.data.repo

import com.google.gson.Gson

import com.dorlazo.dora.data.api.ResetPasswordApi
import com.dorlazo.dora.data.api.response.BasicResponse
import com.dorlazo.dora.data.api.response.LoginErrorResponse
import com.dorlazo.dora.data.api.response.LoginResponse
import com.dorlazo.dora.data.local.LocalUser
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.User
import com.dorlazo.dora.domain.gateway.PasswordResetRepo
import com.dorlazo.dora.domain.gateway.Preferences

import io.reactivex.Observable

import io.realm.Realm

class PasswordResetRepoImp(
        private val api: ResetPasswordApi,
        private val prefs: Preferences,
        private val gson: Gson
): PasswordResetRepo {

    override fun startResetPassword(email: String): Observable<Resource<BasicResponse>> {
        val community = prefs.getCurrentCommunity()
        if (community != null) {
            return api.startPasswordReset(community, email)
                    .map { result ->
                        if (result.isError()) {
                            // A transport failure is reported as an error Resource, not as an Rx
                            // error, so the stream still emits a value.
                            Resource.error(result.error()?.localizedMessage ?: "Unknown error")
                        } else {
                            // A present body wins; otherwise status 403 gets a specific message,
                            // and any other bodiless response, such as 500, gets the generic text.
                            when {
                                result.response()?.body() != null -> Resource.success(result.response()?.body()!!)
                                result.response()?.code() == 403 -> Resource.error("Unable to reset password.")
                                else -> Resource.error("Unknown error")
                            }
                        }
                    }
        } else {
            return Observable.empty()
        }
    }

    override fun finishPasswordReset(password: String, resetKey: String): Observable<Resource<User>> {
        val community = prefs.getCurrentCommunity()
        if (community != null) {
            return api.setNewPassword(community, password, resetKey)
                    .map { result ->
                        var loginResponse: LoginResponse? = null
                        var errorString: String? = null
                        try {
                            val loginResponseClass = LoginResponse::class.java
                            val adapter = gson.getAdapter(loginResponseClass)
                            // Serializing the body to a JSON tree and reading it back converts
                            // whatever type the API returns into LoginResponse; a null body yields
                            // null, the !! throws, and control moves to the error parsing below.
                            loginResponse = adapter.fromJsonTree(gson.toJsonTree(result.response()?.body()))!!
                        } catch(e: Exception) {
                            try {
                                val errorResponseClass = LoginErrorResponse::class.java
                                val adapter = gson.getAdapter(errorResponseClass)
                                // A non-success status carries the error in the error body; a
                                // null result throws, so it ends up with the fallback text below.
                                errorString = (result.response()?.errorBody()?.let { adapter.fromJson(it.charStream()) }
                                        ?: adapter.fromJsonTree(gson.toJsonTree(result.response()?.body())) ?: throw NullPointerException()).data.message
                            } catch(ex: Exception) {
                                errorString = "Could not parse the response at all"
                            }
                        }

                        // Throwing inside map ends the Observable with onError carrying this
                        // message instead of emitting a Resource, unlike startResetPassword.
                        if (errorString != null) {
                            throw Exception(errorString)
                        }
                        // Only the first user in the data list is used.
                        val user = loginResponse?.data?.get(0)
                        if (user != null) {
                            // Preferences are written before the Realm save, so they are already
                            // updated if that save throws.
                            prefs.setUserKey(user.bckey)
                            prefs.setUuid(user.uuid)
                            prefs.setEmail(user.email)
                            prefs.setIntercomHash(user.intercomHash)

                            Realm.getDefaultInstance().use { realm ->
                                realm.executeTransaction {
                                    // copyToRealmOrUpdate replaces any stored LocalUser with the
                                    // same primary key rather than adding a second record.
                                    it.copyToRealmOrUpdate(LocalUser.Companion!!.fromUser(user))
                                }
                            }

                            Resource.success(user)
                        } else {
                            throw Exception("Did not get a user back")
                        }
                    }
        } else {
            return Observable.empty()
        }
    }
}
