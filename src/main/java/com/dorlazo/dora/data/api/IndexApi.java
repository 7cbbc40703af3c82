package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.IndexResponse;
import com.dorlazo.dora.data.api.response.MobileConfigResponse;

import e.c.n;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Both endpoints take their URL at call time instead of a fixed path.
 */
public interface IndexApi {
    @GET
    n<IndexResponse> indexCommunity(@Url String url);

    @GET
    n<MobileConfigResponse> mobileConfig(@Url String mobileConfigUrl);
}
