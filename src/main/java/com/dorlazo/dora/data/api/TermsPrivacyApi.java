/*
 * Fetches a page body as a String from a URL given per call.
 */
package com.dorlazo.dora.data.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TermsPrivacyApi {
    @GET
    Observable<String> html(@Url String url);
}
