package com.dorlazo.dora.data.api;

import e.c.n;

import j.v.a.e_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Every call takes its URL at call time, so no base path applies.
 */
public interface NonDynamicApi {
    @PUT
    n<e_2<Object>> upload(@Url String url, @Body RequestBody photo);
    @PUT
    n<e_2<Object>> uploadWithRange(@Url String url, @Body RequestBody photo, @Header(value="Content-Range") String byteRange);
    /**
     * This is a PUT that carries only a Content-Range header and no declared body.
     */
    @PUT
    n<e_2<Object>> checkProgress(@Url String url, @Header("Content-Range") String contentRange);
}
