/*
 * Retrofit endpoints for loading a mission's poll questions, posting the answers, and getting a
 * question's media URL.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.ContentUrlResponse;
import com.dorlazo.dora.data.api.response.MissionResponse;
import com.dorlazo.dora.data.api.response.PollResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PollApi {
    /**
     * Same path as MissionApi.fetchMission, also parsed as MissionResponse.
     */
    @GET("/api/v1/mission/{bckey}")
    Observable<MissionResponse> fetchMissionQuestions(@Path("bckey") String bckey);

    /**
     * All answers travel in the single pollanswers string, so the caller must encode them together
     * before calling.
     */
    @FormUrlEncoded
    @POST("/api/v1/mission/{bckey}/pollanswer")
    Observable<PollResponse> postPollAnswers(
            @Path("bckey") String bckey,
            @Field(value = "pollanswers") String pollanswers
    );

    @GET("/api/v1/pollquestion/{bckey}/media")
    Observable<ContentUrlResponse> fetchQuestionMediaUrl(@Path("bckey") String bckey);
}
