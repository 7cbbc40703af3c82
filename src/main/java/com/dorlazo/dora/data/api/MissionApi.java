package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.ContentUrlResponse;
import com.dorlazo.dora.data.api.response.MissionResponse;

import e.c.n;

import j.v.a.e_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionApi {
    @GET("/api/v1/mission/{bckey}")
    n<MissionResponse> fetchMission(@Path("bckey") String bckey);

    @GET("/api/v1/community/{bckey}/mission")
    n<MissionResponse> fetchAllMissions(@Path("bckey") String bckey);

    /**
     * Unlike the other paths here, this one has no leading slash, so Retrofit resolves it against
     * the base URL's path instead of the host root.
     */
    @FormUrlEncoded
    @POST("api/v1/mission/{bckey}/wallitem/upload")
    n<e_2<Object>> uploadToMission(
            @Path("bckey") String bckey,
            @Field(value = "upload_token") String uploadToken,
            @Field(value = "name") String name,
            @Field(value = "description") String description
    );

    @GET("/api/v1/mission/{bckey}/reaction_prompt")
    n<ContentUrlResponse> fetchContentUrl(@Path("bckey") String bckey);
}
