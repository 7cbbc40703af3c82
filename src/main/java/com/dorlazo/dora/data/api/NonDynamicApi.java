/*
 * PUTs request bodies, optionally with a Content-Range header, to complete URLs given per call,
 * such as a CountingRequestBody.
 */
package com.dorlazo.dora.data.api;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface NonDynamicApi {
    @PUT
    Observable<Result<Object>> upload(@Url String url, @Body RequestBody photo);
    @PUT
    Observable<Result<Object>> uploadWithRange(@Url String url, @Body RequestBody photo, @Header(value="Content-Range") String byteRange);
    @PUT
    Observable<Result<Object>> checkProgress(@Url String url, @Header("Content-Range") String contentRange);
}
