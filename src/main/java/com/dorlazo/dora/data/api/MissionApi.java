/*
 * Retrofit endpoints for fetching one mission or all of a community's, attaching an upload token
 * with a name and description to a mission, and getting a mission's reaction-prompt content URL.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.ContentUrlResponse;
import com.dorlazo.dora.data.api.response.MissionResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionApi {
    @GET("/api/v1/mission/{bckey}")
    Observable<MissionResponse> fetchMission(@Path("bckey") String bckey);

    @GET("/api/v1/community/{bckey}/mission")
    Observable<MissionResponse> fetchAllMissions(@Path("bckey") String bckey);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path rather
     * than its host root.
     */
    @FormUrlEncoded
    @POST("api/v1/mission/{bckey}/wallitem/upload")
    Observable<Result<Object>> uploadToMission(
            @Path("bckey") String bckey,
            @Field(value = "upload_token") String uploadToken,
            @Field(value = "name") String name,
            @Field(value = "description") String description
    );

    @GET("/api/v1/mission/{bckey}/reaction_prompt")
    Observable<ContentUrlResponse> fetchContentUrl(@Path("bckey") String bckey);
}
