/*
 * Adds a User-Agent header, built from the three constructor values, to every outgoing request
 * before passing it on.
 */
package com.dorlazo.dora.data.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private final String appVersion;
    private final String phoneModel;
    private final String androidVersion;

    public UserAgentInterceptor(String appVersion, String phoneModel, String androidVersion) {
        super();
        this.appVersion = appVersion;
        this.phoneModel = phoneModel;
        this.androidVersion = androidVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends rather than replaces, so an existing User-Agent stays alongside this
        // one. For example, 2.1, Pixel and 13 give ExampleApp/2.1 (Pixel; 13).
        Request request = chain.request().newBuilder()
                .addHeader("User-Agent", "ExampleApp/" + appVersion + " (" + phoneModel + "; " + androidVersion + ")")
                .build();
        return chain.proceed(request);
    }
}
