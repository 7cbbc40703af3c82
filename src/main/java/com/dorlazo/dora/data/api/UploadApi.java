/*
 * Asks the server for an upload URL, declaring the file's name, byte length and content type for a
 * community.
 */
package com.dorlazo.dora.data.api;

import com.dorlazo.dora.data.api.response.UploadResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UploadApi {
    /**
     * content_length is a long, written to the form as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/v1/community/{bckey}/upload")
    Observable<UploadResponse> getUploadUrl(
            @Path("bckey") String bckey,
            @Field(value = "filename") String filename,
            @Field(value = "content_length") long content_length,
            @Field(value = "content_type") String content_type
    );
}
