// Stand-in for the app's back end: an HTTPS server on 127.0.0.1:443 (key in server.p12) that hands
// every request to Backend, seeded from seed.json. The app's JVM finds it through the hosts file
// and trusts it through server.p12 (see the JVM flags in README). No mail or SMS is sent: links the
// server would send are kept in an outbox, printed to stdout and readable here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Key store and trust store password. */
    public static final String PASSWORD = "changeit";

    /**
     * The running server, registered with the JVM's MBean server so that a second class loader
     * (another Robolectric sandbox) finds the same one instead of binding port 443 again.
     */
    public interface Control {
        String[] getOutbox();
        String user(String email);
        String invite(String community, String recipient, String type);
        String minAndroidVersion(String version);
        void stop();
    }

    private static final String NAME = "server:type=StubServer";
    private static boolean verbose;

    public static synchronized StubServer start() {
        try {
            MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(NAME);
            if (!beans.isRegistered(name)) beans.registerMBean(new StandardMBean(launch(), Control.class), name);
            return new StubServer();
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** Every line sent so far: "kind recipient link", kind one of invite, reset, verify. */
    public List<String> outbox() { return Arrays.asList((String[]) call("Outbox")); }

    /** The link of the last outbox line of this kind (invite, reset, verify), or null. */
    public String lastLink(String kind) {
        List<String> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) {
            String[] p = all.get(i).split(" ");
            if (p[0].equals(kind)) return p[p.length - 1];
        }
        return null;
    }

    /** The key or token (last query value) in the last link of this kind, or null. */
    public String lastKey(String kind) {
        String link = lastLink(kind);
        return link == null ? null : link.substring(link.lastIndexOf('=') + 1);
    }

    /** The server's view of a user as JSON (with its push tokens and communities), or null if none. */
    public String user(String email) { return (String) call("user", email); }

    /**
     * Sends a fresh invite (type "email" or "sms") to a community (bckey, e.g. com-demo), as an
     * admin would; the link goes to the outbox. Returns the invite key.
     */
    public String invite(String community, String recipient, String type) {
        return (String) call("invite", community, recipient, type);
    }

    /** Sets the mobile config's minimum app version (as an admin would); returns the one before. */
    public String minAndroidVersion(String version) { return (String) call("minAndroidVersion", version); }

    public void stop() { call("stop"); }

    private static Object call(String what, String... args) {
        try {
            MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(NAME);
            if (!beans.isRegistered(name)) return what.equals("Outbox") ? new String[0] : null;
            if (what.equals("Outbox")) return beans.getAttribute(name, what);
            String[] types = new String[args.length];
            Arrays.fill(types, String.class.getName());
            return beans.invoke(name, what, args, types);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The folder with seed.json and server.p12: stubs/server, or the trust store's folder. */
    static File dir() {
        File d = new File(System.getProperty("stubserver.dir", "stubs/server"));
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (!new File(d, "seed.json").exists() && trust != null) d = new File(trust).getAbsoluteFile().getParentFile();
        return d;
    }

    private static Control launch() throws Exception {
        File dir = dir();
        Backend backend = new Backend(new File(dir, "seed.json"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(new File(dir, "server.p12"))) {
            ks.load(in, PASSWORD.toCharArray());
        }
        // The JDK's own TLS provider, whatever provider a test put first (Robolectric adds Conscrypt).
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // SunJSSE sets up its EC groups once per JVM, through the first provider; Conscrypt (put
        // first by Robolectric) rejects some of them, so that set-up runs with Conscrypt aside.
        Provider first = Security.getProviders()[0];
        if (first.getName().equals("Conscrypt")) {
            Security.removeProvider(first.getName());
            try {
                tls.createSSLEngine();
            } finally {
                Security.insertProviderAt(first, 1);
            }
        }
        int port = Integer.getInteger("stubserver.port", 443);
        // listen where the hosts file points the app's host names (127.0.0.1 in stubs/server/hosts)
        InetAddress address = InetAddress.getByName("config.communityhost.example");
        HttpsServer http = HttpsServer.create(new InetSocketAddress(address, port), 64);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> serve(backend, ex));
        Thread starter = new Thread(http::start); // the dispatcher thread inherits daemon, so it never holds the JVM
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.out.println("[stub-server] listening on https://" + address.getHostAddress() + ":" + port + " (seed " + dir + ")");
        return new Control() {
            public String[] getOutbox() { return backend.outbox().toArray(new String[0]); }

            public String user(String email) { return backend.user(email); }

            public String invite(String community, String recipient, String type) {
                return backend.invite(community, recipient, type);
            }

            public String minAndroidVersion(String version) { return backend.minAndroidVersion(version); }

            public void stop() {
                http.stop(0);
                pool.shutdownNow();
                try {
                    ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(NAME));
                } catch (Exception ignored) {
                    // already gone
                }
                System.out.println("[stub-server] stopped");
            }
        };
    }

    private static void serve(Backend backend, HttpExchange ex) throws IOException {
        Backend.Req q = new Backend.Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
            q.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        q.host = q.headers.getOrDefault("host", "");
        for (String line : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String c : line.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) q.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        // A body cut short (an upload paused by the app) keeps what arrived.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        } catch (IOException e) {
            q.truncated = true;
        }
        q.body = body.toByteArray();
        Backend.Resp r;
        try {
            q.query = Backend.parse(ex.getRequestURI().getRawQuery());
            if (q.headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded"))
                q.form = Backend.parse(new String(q.body, StandardCharsets.UTF_8));
            r = backend.handle(q);
        } catch (Exception e) {
            e.printStackTrace();
            r = backend.err(500, "SERVER_ERROR", String.valueOf(e), null);
        }
        if (verbose) System.out.println("[stub-server] " + q.method + " " + q.host + ex.getRequestURI() + " -> " + r.code);
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            for (String[] h : r.headers) ex.getResponseHeaders().add(h[0], h[1]);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        } catch (IOException e) {
            // the client went away (a paused upload)
        } finally {
            ex.close();
        }
    }

    /** Runs the server alone until killed, logging each request. */
    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        start();
        Thread.currentThread().join();
    }
}
