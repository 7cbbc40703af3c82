/*
 * Builds the login-side network objects. indexApi makes its own OkHttp client and Retrofit around
 * a CookieJar, Gson and the user-agent interceptor. loginApi builds from the shared
 * Retrofit.Builder passed in. loginRepo combines both APIs with Preferences and Gson into a
 * LoginRepoImpl. Each method throws through the Kotlin Intrinsics checks if any argument is null,
 * before doing any work.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.LoginApi;
import com.dorlazo.dora.data.api.interceptor.AddCookiesInterceptor;
import com.dorlazo.dora.data.api.interceptor.ReceivedCookieInterceptor;
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;
import com.dorlazo.dora.data.repo.LoginRepoImpl;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class LoginModule {


    public final IndexApi indexApi(CookieJar cookieJar, Gson gson, UserAgentInterceptor userAgentInterceptor) {
        Intrinsics.checkParameterIsNotNull(cookieJar, "cookieJar");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(userAgentInterceptor, "userAgentInterceptor");
        // This client is built here instead of coming from the shared Retrofit.Builder. OkHttp
        // runs application interceptors in the order they are added: user agent first, then cookie
        // adding, then received-cookie handling.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(userAgentInterceptor);
        clientBuilder.addInterceptor(new AddCookiesInterceptor(cookieJar));
        clientBuilder.addInterceptor(new ReceivedCookieInterceptor(cookieJar));
        OkHttpClient client = clientBuilder.cookieJar(cookieJar).build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit.Builder.build() throws if no base URL was set, so a fixed one is supplied, and
        // relative paths in IndexApi resolve against it.
        retrofitBuilder.baseUrl("https://empty.example");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);
        Object indexApi = retrofitBuilder.build().create(IndexApi.class);
        Intrinsics.checkExpressionValueIsNotNull(indexApi, "retrofitBuilder.client(h…ate(IndexApi::class.java)");
        return (IndexApi)indexApi;
    }

    public final LoginApi loginApi(Retrofit.Builder rb) {
        Intrinsics.checkParameterIsNotNull(rb, "rb");
        // build() runs on every call, so each LoginApi comes from a new Retrofit instance built
        // with the shared builder's settings.
        Object loginApi = rb.build().create(LoginApi.class);
        Intrinsics.checkExpressionValueIsNotNull(loginApi, "rb.build().create(LoginApi::class.java)");
        return (LoginApi)loginApi;
    }

    public final LoginRepo loginRepo(IndexApi indexApi, LoginApi loginApi, Preferences prefs, Gson gson) {
        Intrinsics.checkParameterIsNotNull(indexApi, "indexApi");
        Intrinsics.checkParameterIsNotNull(loginApi, "loginApi");
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        // LoginRepoImpl takes prefs second and loginApi third, which differs from this method's
        // parameter order.
        return new LoginRepoImpl(indexApi, prefs, loginApi, gson);
    }


}
