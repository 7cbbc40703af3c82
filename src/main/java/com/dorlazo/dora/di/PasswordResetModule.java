/*
 * Provides the password-reset pieces. It builds a ResetPasswordApi from a shared Retrofit.Builder,
 * and a PasswordResetRepoImp that combines that API with Preferences and a Gson.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.ResetPasswordApi;
import com.dorlazo.dora.data.repo.PasswordResetRepoImp;
import com.dorlazo.dora.domain.gateway.PasswordResetRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class PasswordResetModule {

  public final ResetPasswordApi passwordResetApi(Retrofit.Builder rb) {
    Intrinsics.checkParameterIsNotNull(rb, "rb");
    // build() runs on every call, so each call yields a new Retrofit instance and a new service.
    return rb.build().create(ResetPasswordApi.class);
  }

  public final PasswordResetRepo passwordResetRepo(ResetPasswordApi api, Preferences prefs, Gson gson) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(prefs, "prefs");
    Intrinsics.checkParameterIsNotNull(gson, "gson");
    return new PasswordResetRepoImp(api, prefs, gson);
  }

}
