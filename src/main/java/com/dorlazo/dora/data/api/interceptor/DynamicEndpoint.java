package com.dorlazo.dora.data.api.interceptor;

import com.dorlazo.dora.domain.gateway.Preferences;

import java.io.IOException;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor points requests at the server stored in the preferences by replacing their scheme and host.
 * Requests for index.json are left as they are.
 */
public final class DynamicEndpoint implements Interceptor {

    private static final String EMPTY = "empty";
    private static final String PROTOCOL = "https://";
    private static final String DOMAIN = ".service.example";
    private final Preferences prefs;

    /**
     * This is read on every request, so a changed base URL applies to the next call. A null one
     * falls back to the placeholder host, and one that does not parse throws.
     */
    private HttpUrl url() {
        String baseUrl = prefs.getBaseUrl();
        if (baseUrl == null) {
            baseUrl = PROTOCOL + EMPTY + DOMAIN;
        }
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            throw new NullPointerException();
        }
        return url;
    }

    /**
     * @param prefs preferences holding the base URL
     */
    public DynamicEndpoint(Preferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // This is resolved before the index.json check, so a base URL that does not parse fails
        // index.json requests too.
        HttpUrl url = url();

        Request request = chain.request();

        // The match is on the whole URL string, so a query or fragment after index.json means the
        // request is rewritten.
        if (!request.url().toString().endsWith("index.json")) {
            try {
                // Only scheme and host are replaced. Path and query stay as in the original
                // request.
                HttpUrl newUrl = chain.request().url().newBuilder().scheme(url.scheme())
                        .host(url.url().toURI().getHost()).build();
                request = chain.request().newBuilder().url(newUrl).build();
            } catch (URISyntaxException e) {
                // rethrown unchecked, as intercept only declares IOException
                throw rethrow(e);
            }
        }

        return chain.proceed(request);
    }

    /**
     * This throws the checked exception unwrapped, because T is inferred as RuntimeException at
     * the call site. It never returns; the return type lets callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
