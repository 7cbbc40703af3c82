// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.CookieCache: the in-memory
// cookie store behind the jar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each one replacing a kept cookie of the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
