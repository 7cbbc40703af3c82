package com.dorlazo.dora.data.api.interceptor;

import java.io.IOException;
import java.util.Collection;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor is to store the cookies from the response based on the HttpUrl, which is derived from the host domain
 *
 * @param jar the jar in which the cookies will be stored
 */
public final class ReceivedCookieInterceptor implements Interceptor {
    private final CookieJar jar;

    public ReceivedCookieInterceptor(CookieJar jar) {
        super();
        this.jar = jar;
    }

    /**
     * Cookies are stored only after the rest of the chain has answered, and the response is passed
     * back unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        Collection<String> setCookies = response.headers("Set-Cookie");
        // The jar is not touched when the response has no Set-Cookie header.
        if (!setCookies.isEmpty()) {
            HttpUrl url = HttpUrl.parse("https://" + chain.request().url().host());
            // Cookies are parsed against the host's root https URL but saved under the full
            // request URL.
            jar.saveFromResponse(request.url(), Cookie.parseAll(url, response.headers()));
        }

        return response;
    }
}
