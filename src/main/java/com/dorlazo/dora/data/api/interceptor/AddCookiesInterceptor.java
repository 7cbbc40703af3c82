package com.dorlazo.dora.data.api.interceptor;

import kotlin.collections.CollectionsKt;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor is to add cookies to requests based on the HttpUrl, which is based on the host domain.
 *
 * @param jar the jar from which the cookies are loaded
 */
public final class AddCookiesInterceptor implements Interceptor {
    private final CookieJar jar;

    public AddCookiesInterceptor(CookieJar jar) {
        super();
        this.jar = jar;
    }

    /**
     * Sends the jar's cookies for the request host as one Cookie header and leaves the rest of the
     * request as it is.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Only the host is kept, so the jar is asked about the root https URL, whatever the
        // request's scheme, port or path.
        HttpUrl url = HttpUrl.parse("https://" + chain.request().url().host());
        if (url != null) {
            Iterable<Cookie> cookies = jar.loadForRequest(url);
            // Pairs are joined with ";" and no length limit. An empty jar still adds a Cookie
            // header with an empty value.
            builder.addHeader("Cookie",
                    CollectionsKt.joinToString(
                            CollectionsKt.map(cookies, ck -> ck.name() + "=" + ck.value()),
                            ";",
                            "", "", -1, "...", null));
        }

        return chain.proceed(builder.build());
    }
}
