/*
 * Builds a separate network stack for the terms and privacy API instead of using a supplied
 * Retrofit.Builder: an OkHttp client with user-agent and cookie interceptors around one CookieJar,
 * a scalars converter and an RxJava2 adapter. The resulting API is then combined with the
 * registration API, preferences and Gson into TermsPrivacyRepoImpl.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.api.TermsPrivacyApi;
import com.dorlazo.dora.data.api.interceptor.AddCookiesInterceptor;
import com.dorlazo.dora.data.api.interceptor.ReceivedCookieInterceptor;
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;
import com.dorlazo.dora.data.repo.TermsPrivacyRepoImpl;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class TermsPrivacyModule {

	public final TermsPrivacyApi termsApi(CookieJar cookieJar, UserAgentInterceptor userAgentInterceptor) {
		// Application interceptors see requests in the order added and responses in reverse, so
		// the user agent is set before cookies are attached; the same CookieJar also backs the
		// client's own cookie handling.
		final OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(new AddCookiesInterceptor(cookieJar))
				.addInterceptor(new ReceivedCookieInterceptor(cookieJar))
				.cookieJar(cookieJar)
				.build();

		final Retrofit.Builder retrofit = new Retrofit.Builder();
		//noinspection ConstantConditions
		retrofit.addConverterFactory(ScalarsConverterFactory.create());
		retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		// Retrofit's build() throws without a base URL, and relative endpoint paths resolve
		// against this one.
		retrofit.baseUrl("https://empty.example");
		retrofit.client(client);

		return retrofit.build().create(TermsPrivacyApi.class);
	}

	public final TermsPrivacyRepo termsRepo(TermsPrivacyApi api, RegistrationApi registrationApi, Preferences prefs, Gson gson) {
		// TermsPrivacyRepoImpl takes preferences first, so the arguments are reordered from this
		// method's parameter order.
		return new TermsPrivacyRepoImpl(prefs, api, registrationApi, gson);
	}
}
