// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor:
// keeps each cookie in the "CookiePersistence" SharedPreferences file as its Set-Cookie header text.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // The key is a URL on the cookie's domain; the value is its Set-Cookie text.
            HttpUrl url = HttpUrl.parse(entry.getKey());
            Cookie cookie = url != null ? Cookie.parse(url, String.valueOf(entry.getValue())) : null;
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Unlike the library, which stores a Java-serialized form of each cookie, this stub
            // stores cookie.toString() header text, which loadAll parses back with Cookie.parse.
            editor.putString(createCookieKey(cookie), cookie.toString());
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }
        editor.commit();
    }

    private static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
