/*
 * Fetches community index and mobile configuration data, each from a complete URL the caller
 * passes through @Url.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.IndexResponse;
import com.dorlazo.dora.data.api.response.MobileConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IndexApi {
    @GET
    Observable<IndexResponse> indexCommunity(@Url String url);

    @GET
    Observable<MobileConfigResponse> mobileConfig(@Url String mobileConfigUrl);
}
