/*
 * Supplies the user layer: a UserApi proxy from a supplied Retrofit.Builder and a UserRepoImpl
 * combining preferences, the upload, non-dynamic and user APIs and the Application.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.dorlazo.dora.data.api.NonDynamicApi;
import com.dorlazo.dora.data.api.UploadApi;
import com.dorlazo.dora.data.api.UserApi;
import com.dorlazo.dora.data.repo.UserRepoImpl;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;

import retrofit2.Retrofit;

public final class UserModule {

	public final UserApi userApi(Retrofit.Builder rb) {
		//noinspection ConstantConditions
		return rb.build().create(UserApi.class);
	}

	/**
	 * Arguments pass through in the same order as UserRepoImpl's constructor, with the Application
	 * given as the context.
	 */
	public final UserRepo userRepo(Preferences prefs, UploadApi uploadApi, NonDynamicApi nonDynamicApi, UserApi userApi, Application context) {
		return new UserRepoImpl(prefs, uploadApi, nonDynamicApi, userApi, context);
	}
}
