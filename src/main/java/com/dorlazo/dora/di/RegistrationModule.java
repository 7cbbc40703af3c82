/*
 * Supplies the registration layer: a Retrofit proxy for RegistrationApi built from a
 * caller-supplied builder, and a RegistrationRepoImpl wired from that API plus login, preferences
 * and Gson.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.repo.RegistrationRepoImpl;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import retrofit2.Retrofit;

public final class RegistrationModule {

	/**
	 * Each call runs build() on the given builder, so a fresh Retrofit and proxy result per call,
	 * configured however the builder was set up.
	 */
	public final RegistrationApi registrationApi(Retrofit.Builder rb) {
		//noinspection ConstantConditions
		return rb.build().create(RegistrationApi.class);
	}

	public final RegistrationRepo registrationRepo(RegistrationApi registrationApi, LoginRepo loginRepo, Preferences prefs, Gson gson) {
		return new RegistrationRepoImpl(registrationApi, loginRepo, prefs, gson);
	}
}
