/*
 * Declares Retrofit form-encoded POST endpoints for a two-step password reset scoped by bckey:
 * startPasswordReset submits an email, then setNewPassword sends the new password together with a
 * key. Both emit a Result, so HTTP and network failures arrive as values instead of stream errors.
 */
package com.dorlazo.dora.data.api

import com.dorlazo.dora.data.api.response.BasicResponse

import io.reactivex.Observable

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ResetPasswordApi {
    @FormUrlEncoded
    @POST("/api/v1/community/{bckey}/reset")
    fun startPasswordReset(@Path("bckey") bckey: String,
                           @Field("email") email: String): Observable<Result<BasicResponse>>

    @FormUrlEncoded
    @POST("/api/v1/community/{bckey}/resetpwd")
    fun setNewPassword(@Path("bckey") bckey: String,
                           @Field("password") password: String,
                           @Field("key") key: String,
                           @Field("remember_me") rememberMe : String = "1") : Observable<Result<Any>>
}
