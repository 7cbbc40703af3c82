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
            // Without a current community the result is empty: subscribers get no value and no
            // error.
            return api.startPasswordReset(community, email)
                    .c { result ->
                        if (result.b()) {
                            // When there is no message, a fixed fallback text is used.
                            Resource.error(result.a()?.localizedMessage ?: "Unknown error")
                        } else {
                            when {
                                result.c()?.a() != null -> Resource.success(result.c()?.a()!!)
                                // 403 gets its own message; every other case falls back to
                                // "Unknown error".
                                result.c()?.b() == 403 -> Resource.error("Unable to reset password.")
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
                    .c { result ->
                        var loginResponse: LoginResponse? = null
                        var errorString: String? = null
                        try {
                            val loginResponseClass = LoginResponse::class.java
                            val adapter = gson.a(loginResponseClass)
                            // The !! makes an unparsable or null body throw, so it is tried again
                            // as the error shape.
                            loginResponse = adapter.a(gson.a(result.c()?.a()))!!
                        } catch(e: Exception) {
                            try {
                                val errorResponseClass = LoginErrorResponse::class.java
                                val adapter = gson.a(errorResponseClass)
                                // A null error body also throws, so it ends up with the fallback
                                // text below.
                                errorString = (adapter.a(gson.a(result.c()?.a())) ?: throw NullPointerException()).data.message
                            } catch(ex: Exception) {
                                errorString = "Could not parse the response at all"
                            }
                        }

                        if (errorString != null) {
                            // Failures here are thrown rather than returned as Resource.error,
                            // unlike startResetPassword.
                            throw Exception(errorString)
                        }
                        // Only the first user in the response is used.
                        val user = loginResponse?.data?.get(0)
                        if (user != null) {
                            // These preferences are written before the local user is saved.
                            prefs.setUserKey(user.bckey)
                            prefs.setUuid(user.uuid)
                            prefs.setEmail(user.email)
                            prefs.setIntercomHash(user.intercomHash)

                            Realm.getDefaultInstance().use { realm ->
                                realm.a {
                                    it.b(LocalUser.fromUser(user))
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
