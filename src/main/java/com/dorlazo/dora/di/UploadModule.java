/*
 * Creates the UploadApi Retrofit proxy by building the supplied Retrofit.Builder.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.UploadApi;

import retrofit2.Retrofit;

public final class UploadModule {

	public final UploadApi uploadApi(Retrofit.Builder rb) {
		//noinspection ConstantConditions
		return rb.build().create(UploadApi.class);
	}
}
