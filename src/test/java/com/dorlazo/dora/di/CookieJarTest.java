package com.dorlazo.dora.di;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorlazo.dora.data.PreferencesImpl;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A session cookie set on one client that AppModule builds is sent by a client built after a
 * restart (a new module and cookie jar over the same SharedPreferences).
 */
@RunWith(RobolectricTestRunner.class)
public class CookieJarTest {

    @Test
    public void cookieKeptAcrossClientsAndRestart() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Max-Age=3600; Path=/");
            }
            String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
            byte[] body = cookie.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PreferencesImpl prefs = new PreferencesImpl(app);
            prefs.setBaseUrl("http://127.0.0.1");
            String base = "http://127.0.0.1:" + server.getAddress().getPort();

            call(client(new AppModule(app), app, prefs), base + "/login");
            String sent = call(client(new AppModule(app), app, prefs), base + "/me");

            assertEquals("session=abc", sent.split(";")[0]);
        } finally {
            server.stop(0);
        }
    }

    private static OkHttpClient client(AppModule module, Application app, PreferencesImpl prefs) {
        return (OkHttpClient) module.retrofitBuilder(module.cookieJar(app), prefs, module.gson(),
                module.unauthedSubject(), module.userAgent()).build().callFactory();
    }

    private static String call(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
