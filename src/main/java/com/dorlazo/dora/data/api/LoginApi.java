/*
 * Signs a user in to an account by posting email, password and both remember fields as a form.
 */
package com.dorlazo.dora.data.api;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApi {
    /**
     * Result wraps the outcome, so failed requests arrive as emitted Results rather than stream
     * errors.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/{bckey}/user/login")
    Observable<Result<Object>> loginUser(
            @Path(value = "bckey") String bckey,
            @Field(value = "email") String email,
            @Field(value = "password") String password,
            @Field(value = "remember_me") String remember_me,
            @Field(value = "remember_type") String remember_type
    );
}
