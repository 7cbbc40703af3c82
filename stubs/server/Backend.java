// Stand-in for the app's back end: the state (seeded from seed.json) and every call the app makes
// to its server, answered from that state. StubServer carries the HTTPS traffic to it.
package server;

import com.google.gson.*;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * Builds all server state in memory from the seed file: users get fresh salts and hashes,
 * memberships and policy acceptance come from the seed, mission questions are numbered from 1, and
 * day offsets become instants counted from construction time. handle matches the request method
 * and the slash-split path against each route in the order the routes were registered, and each
 * "*" captures one path segment as an argument. A route registered with auth true answers 401 when
 * the _bcsec cookie maps to no session user. Handlers read and change the shared maps and lists,
 * and outgoing mails are only appended to the outbox list and printed. handle and the invite,
 * outbox, minAndroidVersion and user methods are synchronized, and many error answers still use
 * status 200 with result "error".
 */
final class Backend {
    static final String DOMAIN = ".communityhost.example", LINK_DOMAIN = ".tenant.example", COOKIE = "_bcsec",
            NAMES = "First and last name are required.";
    static final List<String> PROFILE = Arrays.asList("first_name", "last_name", "birthdate", "gender", "city",
            "state", "country", "instagram", "snapchat", "facebook", "twitter");

    static final class Req {
        String method, host, path;
        Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        Map<String, String> headers = new HashMap<>(), cookies = new HashMap<>();
        byte[] body = new byte[0];
        boolean truncated;

        String f(String k) { List<String> v = form.get(k); return v == null ? null : v.get(0); }
        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
    }

    static final class Resp {
        int code;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final List<String[]> headers = list();

        Resp(int code, String type, String body) {
            this.code = code;
            if (type != null) this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        Resp header(String k, String v) { headers.add(new String[]{k, v}); return this; }
    }

    interface H { Resp run(Req q, String[] a, User me) throws Exception; }

    // Fields a seed entry sets are read from seed.json by Gson (snake_case); the rest are transient.
    static final class Account { String bckey, name; boolean strongPassword, ssoOnly; }
    static final class Community { String bckey, subdomain, name, account, logo; int policyVersion; JsonObject policies; JsonArray sso; }
    static final class User {
        String email, password, bckey, uuid, channel, salt, hash, photo;
        Map<String, String> profile = new LinkedHashMap<>();
        Map<String, Integer> member = new HashMap<>();
        transient List<String> push = new ArrayList<>(one("mission"));
        transient Set<String> tokens = new LinkedHashSet<>();
        transient Map<String, Member> members = new LinkedHashMap<>();
        transient Instant updated = Instant.now();
    }
    static final class Member { String bckey, community; int accepted; }
    static final class Mission {
        String bckey, community, owner, content, logo, name;
        Long startDays, endDays;
        List<Question> questions = list();
        transient JsonObject src;
        transient Instant start, end, created;
    }
    static final class Question { String bckey, mission, question, mediaCategory, logo, media; JsonArray choices; int order; }
    static final class Invite {
        String bckey, key, community, type, email, recipient, firstName, lastName, token, salt, hash;
        boolean activated, verified, accept;
        long expiresDays;
        transient Instant expires;
        transient Map<String, String> profile;
    }
    static final class Upload {
        String token, user, type;
        long length;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean used;
        Instant created = Instant.now();
    }
    static final class Wall {
        String bckey, mission, user, name, description, file, status = "submitted";
        long days;
        transient Map<String, String> answers;
        transient Instant on = Instant.now();
    }
    static final class Reset { String user, community; Instant expires; }
    static final class Seed {
        String minAndroidVersion;
        Map<String, String[]> files;
        Account[] accounts;
        Community[] communities;
        User[] users;
        Mission[] missions;
        Wall[] wallitems;
        Invite[] invites;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final List<String> outbox = list();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Community> communities = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Mission> missions = new LinkedHashMap<>();
    final Map<String, Question> questions = new LinkedHashMap<>();
    final Map<String, Invite> invites = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    final Map<String, String[]> files = new HashMap<>();
    final List<Wall> wall = list();
    final Map<String, H> routes = new LinkedHashMap<>();
    final Set<String> open = new HashSet<>();
    String minVersion;

    Backend(File seedFile) throws IOException {
        routes();
        JsonObject raw = gson.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        Seed s = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(raw, Seed.class);
        Instant now = Instant.now();
        minVersion = s.minAndroidVersion;
        files.putAll(s.files);
        for (Account a : s.accounts) accounts.put(a.bckey, a);
        for (Community c : s.communities) communities.put(c.bckey, c);
        for (User u : s.users) {
            User n = newUser(u.email, u.password);
            n.profile.putAll(u.profile);
            for (Map.Entry<String, Integer> e : u.member.entrySet()) join(n, communities.get(e.getKey())).accepted = e.getValue();
        }
        for (int i = 0; i < s.missions.length; i++) {
            Mission m = s.missions[i];
            m.src = raw.getAsJsonArray("missions").get(i).getAsJsonObject();
            m.owner = byEmail(m.owner).bckey;
            m.start = m.startDays == null ? null : now.plus(m.startDays, ChronoUnit.DAYS);
            m.end = m.endDays == null ? null : now.plus(m.endDays, ChronoUnit.DAYS);
            m.created = (m.start != null ? m.start : now).minus(1, ChronoUnit.DAYS);
            for (Question q : m.questions) {
                q.order = m.questions.indexOf(q) + 1;
                q.bckey = "pq-" + m.bckey + "-" + q.order;
                q.mission = m.bckey;
                questions.put(q.bckey, q);
            }
            missions.put(m.bckey, m);
        }
        for (Wall w : s.wallitems) {
            Wall n = addWall(w.mission, byEmail(w.user).bckey, w.name, "", null);
            n.status = w.status;
            n.on = now.plus(w.days, ChronoUnit.DAYS);
        }
        for (Invite i : s.invites) addInvite(i);
    }

    /** Sends an invite (seeded, or made by a test through StubServer.invite); returns its key. */
    String addInvite(Invite i) {
        i.bckey = "inv-" + i.key;
        if (i.recipient == null) i.recipient = i.email;
        i.expires = Instant.now().plus(i.expiresDays, ChronoUnit.DAYS);
        invites.put(i.bckey, i);
        if (!i.activated) send("invite", i.recipient, link(i.community, "activate-invite?key=" + i.key));
        return i.key;
    }

    synchronized String invite(String community, String recipient, String type) {
        Invite i = new Invite();
        i.key = "invite-" + hex(6);
        i.community = community;
        i.type = type;
        i.recipient = recipient;
        i.email = "sms".equals(type) ? null : recipient;
        i.expiresDays = 14;
        return addInvite(i);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String hexOf(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hexOf(b);
    }

    static String sha(String s) {
        try {
            return hexOf(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> one(T x) { return Collections.singletonList(x); }

    static <T> List<T> list() { return new ArrayList<>(); }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** A birthdate as yyyy-MM-dd, from a date or an ISO instant (the app sends Instant.toString()); null if neither. */
    static String day(String v) {
        try {
            return LocalDate.parse(v).toString();
        } catch (Exception e) {
            try {
                return OffsetDateTime.parse(v).withOffsetSameInstant(ZoneOffset.UTC).toLocalDate().toString();
            } catch (Exception x) {
                return null;
            }
        }
    }

    static String field(String k, String v) { return k.equals("birthdate") ? day(v) : v; }

    static String iso(Instant i) { return i == null ? null : i.truncatedTo(ChronoUnit.SECONDS).toString(); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, List<String>> parse(String s) throws UnsupportedEncodingException {
        Map<String, List<String>> r = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String p : s.split("&")) {
            String[] kv = p.split("=", 2);
            r.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), x -> list())
                    .add(kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        return r;
    }

    Resp json(int code, Object o) { return new Resp(code, null, gson.toJson(o)); }

    Resp ok(Object data) { return json(200, m("result", "success", "data", data)); }

    /** The error shape the app reads: ErrorResponse, and LoginErrorResponse (data.code, data.message). */
    Resp err(int code, String errCode, String message, String details) {
        return json(code, m("result", "error", "data", m("code", errCode, "message", message, "details", details)));
    }

    Resp unauthorized() { return err(401, "NOT_AUTHENTICATED", "Your session has expired. Please log in again.", null); }

    Resp forbidden() { return err(403, "FORBIDDEN", "You do not have access to this.", null); }

    Resp notFound(String what) { return err(404, "NOT_FOUND", "Unknown " + what + ".", null); }

    void send(String kind, String to, String link) {
        String line = kind + " " + to + " " + link;
        outbox.add(line);
        System.out.println("[stub-server] outbox " + line);
    }

    String link(String community, String rest) {
        return "https://" + communities.get(community).subdomain + LINK_DOMAIN + "/auth/" + rest;
    }

    User byEmail(String email) {
        if (blank(email)) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Community byHost(String host) {
        String h = host == null ? "" : host.toLowerCase().replaceAll(":\\d+$", "");
        if (!h.endsWith(DOMAIN)) return null;
        String sub = h.substring(0, h.length() - DOMAIN.length());
        for (Community c : communities.values()) if (c.subdomain.equals(sub)) return c;
        return null;
    }

    Invite invite(String keyOrBckey) {
        if (keyOrBckey == null) return null;
        Invite i = invites.get(keyOrBckey);
        if (i != null) return i;
        for (Invite x : invites.values()) if (keyOrBckey.equals(x.key)) return x;
        return null;
    }

    User me(Req q) {
        String t = q.cookies.get(COOKIE);
        String u = t == null ? null : sessions.get(t);
        return u == null ? null : users.get(u);
    }

    User newUser(String email, String password) {
        User u = new User();
        u.bckey = "usr-" + hex(6);
        u.uuid = UUID.randomUUID().toString();
        u.channel = "mobile-" + hex(6);
        u.email = email.trim();
        setPassword(u, password);
        users.put(u.bckey, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = hex(8);
        u.hash = sha(u.salt + password);
    }

    static boolean matches(User u, String password) { return password != null && u.hash.equals(sha(u.salt + password)); }

    Member join(User u, Community c) {
        Member m = u.members.get(c.bckey);
        if (m == null) {
            m = new Member();
            m.bckey = "mem-" + hex(6);
            m.community = c.bckey;
            u.members.put(c.bckey, m);
        }
        return m;
    }

    Member membership(String bckey, User u) {
        for (Member m : u.members.values()) if (m.bckey.equals(bckey)) return m;
        return null;
    }

    /** The same rules the app checks before it sends a password (presentation/util/Password.kt). */
    static String passwordProblem(Account a, String p) {
        if (p == null) p = "";
        if (a.strongPassword) {
            boolean okay = p.length() >= 8 && p.matches("(?s).*\\d.*") && p.matches("(?s).*[A-Z].*")
                    && p.matches("(?s).*[a-z].*") && p.matches("(?s).*[^A-Za-z0-9 ].*");
            return okay ? null
                    : "Must be 8 or more characters, contain at least one uppercase and lowercase letter, number, and symbol.";
        }
        if (p.length() < 8) return "Must be at least 8 characters";
        return p.matches("(?s).*[0-9].*") ? null : "Must contain a numeric character";
    }

    /** Why an invite cannot be used in community c (null: it can). */
    static String inviteProblem(Invite i, Community c) {
        if (i == null || (c != null && !c.bckey.equals(i.community))) return "This invite is not valid.";
        if (i.activated) return "This invite has already been used.";
        if (Instant.now().isAfter(i.expires)) return "This invite has expired.";
        return null;
    }

    /** Logs u in: a host-only session cookie, kept for two weeks when remember_me is "1". */
    Resp session(Resp r, User u, String remember) {
        String t = hex(24);
        sessions.put(t, u.bckey);
        String c = COOKIE + "=" + t + "; Path=/; Secure; HttpOnly";
        if ("1".equals(remember))
            c += "; Max-Age=1209600; Expires=" + DateTimeFormatter.RFC_1123_DATE_TIME.format(
                    Instant.now().plus(14, ChronoUnit.DAYS).atOffset(java.time.ZoneOffset.UTC));
        return r.header("Set-Cookie", c);
    }

    Resp endSession(Req q, Resp r) {
        String t = q.cookies.get(COOKIE);
        if (t != null) sessions.remove(t);
        return r.header("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
    }

    String fileUrl(Req q, String name) { return name == null ? null : "https://" + q.host + "/files/" + name; }

    Map<String, Object> logos(Req q, String file) {
        if (file == null) return null;
        Upload up = uploads.get(file);
        String[] f = files.get(file);
        String type = up != null ? up.type : f[0];
        int size = up != null ? up.data.size() : Base64.getDecoder().decode(f[1]).length;
        return m("primary", m("serving_url", fileUrl(q, file), "bckey", file, "kind", "logo", "filename", file,
                "content_type", type, "is_default", false, "rev", 1, "aspect_ratio", 1.0, "size", size));
    }

    // ---- JSON of the entities (snake_case, as the app's Gson naming policy reads them) ---------

    Map<String, Object> userJson(Req q, User u) {
        Map<String, Object> r = m("bckey", u.bckey, "uuid", u.uuid, "channel_mobile", u.channel, "email", u.email,
                "intercom_mobile_hash_android", sha("intercom:" + u.uuid), "is_dorlazo_employee", false,
                "push_notifications", u.push, "parent_kind", "account", "last_updated", iso(u.updated),
                "updated_by", u.bckey, "logos", logos(q, u.photo));
        r.putAll(u.profile);
        return r;
    }

    Map<String, Object> communityJson(Req q, Community c, User u) {
        Member mem = u == null ? null : u.members.get(c.bckey);
        List<Object> sso = list();
        for (JsonElement e : c.sso) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("url", "https://" + c.subdomain + DOMAIN + "/sso/" + str(o, "provider_name"));
            o.addProperty("warn_sso_create", false);
            sso.add(o);
        }
        String created = iso(Instant.parse("2019-01-01T00:00:00Z"));
        return m("bckey", c.bckey, "name", c.name, "subdomain", c.subdomain, "account", c.account,
                "url", "https://" + c.subdomain + DOMAIN, "hostname", c.subdomain + DOMAIN, "community", c.bckey,
                "kind", "community", "parent", c.account, "parent_kind", "account", "created_on", created,
                "last_updated", created, "updated_on", created, "logo_pic_path", fileUrl(q, c.logo),
                "logos", logos(q, c.logo), "active_sso_endpoints", sso, "room_templates", list(),
                "permissions", mem == null ? list() : one("member"),
                "billing_package", "", "billing", "", "rev", 1,
                "sso_only", accounts.get(c.account).ssoOnly,
                "membership", mem == null ? null : m("bckey", mem.bckey, "policy_accept_required",
                        mem.accepted == 0 ? "new" : mem.accepted < c.policyVersion ? "reaccept" : ""));
    }

    Map<String, Object> stats(Mission m, List<Wall> items, int followers, boolean mine) {
        Set<String> who = new LinkedHashSet<>();
        Instant last = null;
        int answered = 0;
        for (Wall w : items) {
            who.add(w.user);
            if (last == null || w.on.isAfter(last)) last = w.on;
            if (w.answers != null) answered += w.answers.size();
        }
        return m("follower_count", followers, "completed_count", items.size(), "contributer_count", who.size(),
                "completed_on", iso(last), "pollquestion_count", mine ? answered : m.questions.size());
    }

    Map<String, Object> missionJson(Req q, Mission m, User u) {
        List<Wall> all = list(), mine = list();
        for (Wall w : wall) if (w.mission.equals(m.bckey)) { all.add(w); if (w.user.equals(u.bckey)) mine.add(w); }
        int followers = 0;
        for (User x : users.values()) if (x.members.containsKey(m.community)) followers++;
        Instant now = Instant.now();
        Map<String, Object> r = m("bckey", m.bckey, "mission_plan_id", "plan-" + m.bckey,
                "room", "room-" + m.community, "created_by", m.owner, "owner", m.owner,
                "wall_id", "wall-" + m.bckey, "wall_name", m.name, "created_on", iso(m.created),
                "start_datetime", iso(m.start), "end_datetime", iso(m.end),
                "is_open", (m.start == null || !now.isBefore(m.start)) && (m.end == null || now.isBefore(m.end)),
                "suggested_tags", list(), "logos", logos(q, m.logo),
                "stats", stats(m, all, followers, false), "your_stats", stats(m, mine, 1, true),
                "your_completion_status", mine.isEmpty() ? "not_submitted" : mine.get(mine.size() - 1).status,
                "front_facing", false, "compensation", "");
        for (String k : Arrays.asList("name", "description", "type", "group", "group_name", "sort_order_field",
                "prompts", "prompt_objects", "prohibited_content_types", "front_facing", "compensation"))
            if (m.src.has(k)) r.put(k, m.src.get(k));
        return r;
    }

    Map<String, Object> questionJson(Req q, Question x) {
        return m("bckey", x.bckey, "question", x.question, "choices", x.choices, "logos", logos(q, x.logo),
                "media_category", x.mediaCategory, "order", x.order, "parent", x.mission);
    }

    Map<String, Object> inviteJson(Invite i) {
        return m("bckey", i.bckey, "key", i.key, "email", i.email, "first_name", i.firstName, "last_name", i.lastName,
                "parent", i.community, "is_activated", i.activated, "is_existing_user", byEmail(i.email) != null,
                "is_expired", Instant.now().isAfter(i.expires), "invite_type", i.type,
                "recipient", i.recipient == null ? "" : i.recipient, "formatted_recipient", i.recipient);
    }

    Resp invites(Invite i) { return ok(m("communityinvite", one(inviteJson(i)))); }

    Resp missionResponse(Req q, User u, List<Mission> list, List<Question> qs) {
        List<Object> ms = list(), ps = list(), us = list();
        Set<String> people = new LinkedHashSet<>(one(u.bckey));
        for (Mission m : list) { ms.add(missionJson(q, m, u)); people.add(m.owner); }
        for (Question x : qs) ps.add(questionJson(q, x));
        for (String p : people) if (users.containsKey(p)) us.add(userJson(q, users.get(p)));
        return ok(m("users", us, "mission", ms, "pollquestion", ps));
    }

    Wall addWall(String mission, String user, String name, String description, String file) {
        Wall w = new Wall();
        w.bckey = "wi-" + hex(6);
        w.mission = mission;
        w.user = user;
        w.name = name;
        w.description = description;
        w.file = file;
        wall.add(w);
        return w;
    }

    /** The user's community as a member, or null. */
    Community memberOf(String community, User u) {
        Community c = communities.get(community);
        return c != null && u.members.containsKey(c.bckey) ? c : null;
    }

    // ---- dispatch -----------------------------------------------------------------------------

    void on(String spec, boolean auth, H h) {
        routes.put(spec, h);
        if (!auth) open.add(spec);
    }

    synchronized Resp handle(Req q) throws Exception {
        String[] ps = q.path.split("/", -1);
        for (Map.Entry<String, H> e : routes.entrySet()) {
            String[] sp = e.getKey().split(" ");
            String[] pat = sp[1].split("/", -1);
            if (!sp[0].equals(q.method) || pat.length != ps.length) continue;
            List<String> args = list();
            boolean hit = true;
            for (int i = 0; i < pat.length && hit; i++) {
                if (pat[i].equals("*")) args.add(ps[i]);
                else hit = pat[i].equals(ps[i]);
            }
            if (!hit) continue;
            User me = me(q);
            if (me == null && !open.contains(e.getKey())) return unauthorized();
            return e.getValue().run(q, args.toArray(new String[0]), me);
        }
        return err(404, "NOT_FOUND", "No such call: " + q.method + " " + q.path, null);
    }

    synchronized List<String> outbox() { return new ArrayList<>(outbox); }

    synchronized String minAndroidVersion(String version) {
        String before = minVersion;
        minVersion = version;
        return before;
    }

    synchronized String user(String email) {
        User u = byEmail(email);
        if (u == null) return null;
        Req q = new Req();
        q.host = "localhost";
        Map<String, Object> r = userJson(q, u);
        r.put("firebase_instance_id_tokens", new ArrayList<>(u.tokens));
        r.put("communities", new ArrayList<>(u.members.keySet()));
        return gson.toJson(r);
    }

    // ---- the calls ----------------------------------------------------------------------------

    void routes() {
        // The community index; "me" only with a valid session.
        on("GET /index.json", false, (q, a, me) -> {
            Community c = byHost(q.host);
            Map<String, Object> r = m("result", c == null ? "error" : "success", "category", list(),
                    "csrf_token", sha("csrf:" + q.cookies.get(COOKIE)), "app_version", "", "mixpanel_token", "",
                    "client_logging", false, "app_i_d", "", "intercom_app_i_d", "", "test_env", true,
                    "me", me == null ? null : userJson(q, me));
            if (c != null) {
                r.put("community", communityJson(q, c, me));
                Account acc = accounts.get(c.account);
                r.put("account", m("bckey", acc.bckey, "name", acc.name, "strong_password", acc.strongPassword,
                        "sso_only", acc.ssoOnly));
            }
            return json(200, r);
        });
        // Mobile config.
        on("GET /srvc", false, (q, a, me) -> json(200, m("com.dorlazo.dora", m("min_android_version", minVersion))));

        // Log in.
        on("POST /api/v1/account/*/user/login", false, (q, a, me) -> {
            Account acc = accounts.get(a[0]);
            if (acc == null) return err(200, "NOT_FOUND", "Unknown account.", null);
            User u = byEmail(q.f("email"));
            if (u == null || !matches(u, q.f("password")))
                return err(200, "INVALID_LOGIN", "The email or password you entered is incorrect.", null);
            boolean member = false;
            for (Member m : u.members.values()) member |= communities.get(m.community).account.equals(acc.bckey);
            if (!member) return err(200, "NOT_A_MEMBER", "You are not a member of this community.", null);
            return session(ok(one(userJson(q, u))), u, q.f("remember_me"));
        });
        // Log out (any answer counts as success for the app).
        on("POST /api/v1/account/*/user/logout", false, (q, a, me) -> endSession(q, json(200, m("result", "success"))));

        // Check an invite link's key.
        on("POST /api/v1/community/*/communityinvite/check", false, (q, a, me) -> {
            Invite i = invite(q.q("key"));
            if (i == null || !i.community.equals(a[0]))
                return ok(m("communityinvite", one(m("key", q.q("key"), "code", "INVALID_INVITE",
                        "is_activated", false, "is_existing_user", false, "invite_type", "", "recipient", ""))));
            return invites(i);
        });
        // Register (or join, for a user who already exists) from an invite. The app shows only
        // data.errors.password, so that field carries every message.
        on("POST /api/v1/community/*/communityinvite/activate", false, (q, a, me) -> {
            Community c = communities.get(a[0]);
            Invite i = invite(q.f("key"));
            String bad = c == null ? "Unknown community." : inviteProblem(i, c);
            if (bad == null && i.email == null) bad = "This invite has no email address yet.";
            User u = bad == null ? byEmail(i.email) : null;
            if (bad == null && u == null) {
                bad = passwordProblem(accounts.get(c.account), q.f("password"));
                if (bad == null && (blank(q.f("first_name")) || blank(q.f("last_name")))) bad = NAMES;
            }
            if (bad != null)
                return json(200, m("result", "error", "data", m("code", "VALIDATION_ERROR", "message", bad,
                        "errors", m("password", bad))));
            if (u == null) {
                u = newUser(i.email, q.f("password"));
                for (String k : PROFILE) if (!blank(q.f(k))) u.profile.put(k, field(k, q.f(k)));
            }
            Member mem = join(u, c);
            if ("true".equals(q.f("accept_policies"))) mem.accepted = c.policyVersion;
            i.activated = true;
            return session(json(200, m("result", "success", "data", m("user",
                    one(userJson(q, u))))), u, q.f("remember_me"));
        });
        // The email for an SMS invite.
        on("POST /api/v1/communityinvite/*/check_email", false, (q, a, me) -> {
            Invite i = invite(a[0]);
            if (i == null) return err(200, "INVALID_INVITE", "Unknown invite.", "This invite is not valid.");
            String email = q.f("email");
            if (blank(email) || !email.contains("@"))
                return err(200, "VALIDATION_ERROR", "Invalid email.", "Enter a valid email address.");
            if (!i.activated) i.email = email.trim();
            return invites(i);
        });
        // Profile and password for an SMS invite; sends the verification link.
        on("POST /api/v1/communityinvite/*/set_profile", false, (q, a, me) -> {
            Invite i = invite(a[0]);
            String bad = inviteProblem(i, null);
            if (bad == null && i.email == null) bad = "Enter your email address first.";
            if (bad == null) bad = passwordProblem(accounts.get(communities.get(i.community).account), q.f("password"));
            if (bad == null && (blank(q.f("first_name")) || blank(q.f("last_name")))) bad = NAMES;
            if (bad != null) return err(200, "VALIDATION_ERROR", bad, bad);
            i.profile = new LinkedHashMap<>();
            for (String k : PROFILE) if (!blank(q.f(k))) i.profile.put(k, field(k, q.f(k)));
            i.salt = hex(8);
            i.hash = sha(i.salt + q.f("password"));
            i.accept = "1".equals(q.q("accept_policies"));
            sendVerification(i);
            return json(200, m("result", "success", "data", m("message", "Check your email.", "code", "OK")));
        });
        // Send the verification link again.
        on("POST /api/v1/communityinvite/*/resend_verification_email", false, (q, a, me) -> {
            Invite i = invite(a[0]);
            String bad = inviteProblem(i, null);
            if (bad == null && (i.email == null || (i.hash == null && byEmail(i.email) == null)))
                bad = "Complete your profile first.";
            if (bad != null) return err(200, "INVALID_INVITE", bad, bad);
            sendVerification(i);
            return invites(i);
        });
        // The token from the verification link.
        on("POST /api/v1/community/*/communityinvite/verify_email", false, (q, a, me) -> {
            String t = q.f("verification_token");
            for (Invite i : invites.values()) {
                if (!i.community.equals(a[0]) || t == null || !t.equals(i.token)) continue;
                if (i.verified)
                    return err(200, "VALIDATION_ERROR", "Already verified.", "This email address has already been verified.");
                i.verified = true;
                return invites(i);
            }
            return err(200, "NOT_FOUND", "Unknown token.", "This verification link is not valid.");
        });
        // Finish an SMS invite with the password; the app then logs in.
        on("POST /api/v1/communityinvite/*/complete_activation", false, (q, a, me) -> {
            Invite i = invite(a[0]);
            String bad = inviteProblem(i, null);
            if (bad == null && !i.verified) bad = "Verify your email address first.";
            User u = bad == null ? byEmail(i.email) : null;
            if (bad == null && (u != null ? !matches(u, q.f("password"))
                    : i.hash == null || !i.hash.equals(sha(i.salt + q.f("password")))))
                bad = "The password is incorrect.";
            if (bad != null) return err(200, "VALIDATION_ERROR", bad, bad);
            if (u == null) {
                u = newUser(i.email, q.f("password"));
                u.profile.putAll(i.profile);
            }
            Community c = communities.get(i.community);
            Member mem = join(u, c);
            if (i.accept) mem.accepted = c.policyVersion;
            i.activated = true;
            return json(200, m("result", "success", "data", m("user", one(userJson(q, u)))));
        });

        // Start a password reset; the link goes to the outbox.
        on("POST /api/v1/community/*/reset", false, (q, a, me) -> {
            Community c = communities.get(a[0]);
            if (c == null) return notFound("community");
            User u = byEmail(q.f("email"));
            if (u == null || !u.members.containsKey(c.bckey)) return err(403, "FORBIDDEN", "Unable to reset password.", null);
            Reset r = new Reset();
            r.user = u.bckey;
            r.community = c.bckey;
            r.expires = Instant.now().plus(1, ChronoUnit.DAYS);
            String key = hex(16);
            resets.put(key, r);
            send("reset", u.email, link(c.bckey, "reset-password?key=" + key));
            return json(200, m("result", "success"));
        });
        // The new password with the key from the link; logs in.
        on("POST /api/v1/community/*/resetpwd", false, (q, a, me) -> {
            Reset r = resets.get(q.f("key") == null ? "" : q.f("key"));
            User u = r == null ? null : users.get(r.user);
            if (u == null || !r.community.equals(a[0]) || Instant.now().isAfter(r.expires))
                return err(200, "INVALID_KEY", "This reset link is not valid or has expired.", null);
            String bad = passwordProblem(accounts.get(communities.get(r.community).account), q.f("password"));
            if (bad != null) return err(200, "INVALID_PASSWORD", bad, null);
            setPassword(u, q.f("password"));
            resets.remove(q.f("key"));
            return session(ok(one(userJson(q, u))), u, q.f("remember_me"));
        });

        // Accept the community's current policies.
        on("PUT /api/v1/member/*/policy/accept", true, (q, a, me) -> {
            Member mem = membership(a[0], me);
            if (mem == null) return err(200, "NOT_FOUND", "Unknown membership.", null);
            mem.accepted = communities.get(mem.community).policyVersion;
            return json(200, m("result", "success", "data", m("message", "Policies accepted.", "code", "OK")));
        });
        // Policy pages, as a member or with an invite key.
        on("GET /api/v1/member/*/policy", true, (q, a, me) -> {
            Member mem = membership(a[0], me);
            return mem == null ? forbidden() : policy(communities.get(mem.community), q.q("policy_type"));
        });
        on("GET /api/v1/community/*/communityinvite/policy", false, (q, a, me) -> {
            Invite i = invite(q.q("key"));
            Community c = communities.get(a[0]);
            return c == null || inviteProblem(i, c) != null ? forbidden() : policy(c, q.q("policy_type"));
        });

        // Missions.
        on("GET /api/v1/community/*/mission", true, (q, a, me) -> {
            Community c = memberOf(a[0], me);
            if (c == null) return communities.containsKey(a[0]) ? forbidden() : notFound("community");
            List<Mission> ms = list();
            for (Mission m : missions.values()) if (m.community.equals(c.bckey)) ms.add(m);
            return missionResponse(q, me, ms, list());
        });
        on("GET /api/v1/mission/*", true, (q, a, me) -> {
            Mission m = missions.get(a[0]);
            if (m == null) return notFound("mission");
            if (memberOf(m.community, me) == null) return forbidden();
            return missionResponse(q, me, one(m), m.questions);
        });
        on("GET /api/v1/mission/*/reaction_prompt", true, (q, a, me) -> {
            Mission m = missions.get(a[0]);
            if (m == null) return notFound("mission");
            if (memberOf(m.community, me) == null) return forbidden();
            return json(200, m("data", m.content == null ? list()
                    : one(m("url", fileUrl(q, m.content), "category", "Video"))));
        });
        // A finished upload becomes a wall item of the mission.
        on("POST /api/v1/mission/*/wallitem/upload", true, (q, a, me) -> {
            Mission m = missions.get(a[0]);
            if (m == null) return notFound("mission");
            if (memberOf(m.community, me) == null) return forbidden();
            Upload up = uploads.get(q.f("upload_token") == null ? "" : q.f("upload_token"));
            if (up == null || !up.user.equals(me.bckey) || up.used)
                return err(400, "INVALID_TOKEN", "Unknown or used upload token.", null);
            if (up.data.size() != up.length) return err(400, "UPLOAD_INCOMPLETE", "The upload is not complete.", null);
            if (blank(q.f("name"))) return err(400, "VALIDATION_ERROR", "A title is required.", null);
            if (m.end != null && Instant.now().isAfter(m.end)) return err(400, "MISSION_CLOSED", "This mission has ended.", null);
            up.used = true;
            Wall w = addWall(m.bckey, me.bckey, q.f("name"), q.f("description"), up.token);
            return ok(m("wallitem", one(m("bckey", w.bckey, "name", w.name,
                    "description", w.description, "parent", m.bckey, "status", w.status, "file", fileUrl(q, w.file)))));
        });

        // Polls.
        on("POST /api/v1/mission/*/pollanswer", true, (q, a, me) -> {
            Mission m = missions.get(a[0]);
            if (m == null) return notFound("mission");
            if (memberOf(m.community, me) == null) return forbidden();
            JsonArray list = gson.fromJson(q.f("pollanswers") == null ? "[]" : q.f("pollanswers"), JsonArray.class);
            Map<String, String> answers = new LinkedHashMap<>();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Question x = questions.get(str(o, "pollquestion"));
                String answer = str(o, "answer");
                String bad = x == null || !x.mission.equals(m.bckey) ? "UNKNOWN_QUESTION"
                        : blank(answer) ? "EMPTY_ANSWER"
                        // the app answers a choice question with the chosen choice's index
                        : x.choices != null && x.choices.size() > 0 && !(answer.matches("\\d{1,4}")
                                && Integer.parseInt(answer) < x.choices.size()) ? "INVALID_CHOICE" : null;
                if (bad != null) return json(200, m("result", "error", "data", m("code", bad, "messsage", str(o, "pollquestion"))));
                answers.put(x.bckey, answer);
            }
            if (answers.isEmpty()) return json(200, m("result", "error", "data", m("code", "NO_ANSWERS", "messsage", "")));
            Wall w = null;
            for (Wall x : wall) if (x.mission.equals(m.bckey) && x.user.equals(me.bckey) && x.answers != null) w = x;
            if (w == null) w = addWall(m.bckey, me.bckey, m.name, "", null);
            w.answers = answers;
            w.on = Instant.now();
            return json(200, m("result", "success", "data", m("code", "OK", "messsage", "")));
        });
        on("GET /api/v1/pollquestion/*/media", true, (q, a, me) -> {
            Question x = questions.get(a[0]);
            if (x == null) return notFound("question");
            String file = x.media != null ? x.media : x.logo;
            return json(200, m("data", file == null ? list()
                    : one(m("url", fileUrl(q, file), "category", x.mediaCategory))));
        });

        // An upload session; the app then PUTs to its URL (authorised by the token in it).
        on("POST /api/v1/community/*/upload", true, (q, a, me) -> {
            Community c = memberOf(a[0], me);
            if (c == null) return communities.containsKey(a[0]) ? forbidden() : notFound("community");
            Upload up = new Upload();
            try {
                up.length = Long.parseLong(q.f("content_length"));
            } catch (NumberFormatException e) {
                return err(400, "VALIDATION_ERROR", "content_length must be a number.", null);
            }
            up.token = hex(16);
            up.user = me.bckey;
            up.type = blank(q.f("content_type")) ? "application/octet-stream" : q.f("content_type");
            uploads.put(up.token, up);
            return ok(m("upload_token", up.token, "upload_url", "https://" + q.host + "/upload/" + up.token));
        });
        on("PUT /upload/*", false, (q, a, me) -> {
            Upload up = uploads.get(a[0]);
            if (up == null) return notFound("upload");
            if (up.used || Instant.now().isAfter(up.created.plus(7, ChronoUnit.DAYS)))
                return err(410, "GONE", "This upload session has ended.", null);
            String range = q.headers.get("content-range");
            if (range != null && range.startsWith("bytes */")) return uploadStatus(up);
            long from = 0;
            if (range != null) {
                java.util.regex.Matcher r = java.util.regex.Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(range);
                if (!r.matches() || Long.parseLong(r.group(3)) != up.length)
                    return err(400, "BAD_RANGE", "Bad Content-Range: " + range, null);
                from = Long.parseLong(r.group(1));
                if (from > up.data.size()) return uploadStatus(up);
            } else if (up.length <= 0 && !q.truncated) {
                up.length = q.body.length;
            }
            byte[] kept = Arrays.copyOf(up.data.toByteArray(), (int) from);
            up.data = new ByteArrayOutputStream();
            up.data.write(kept, 0, kept.length);
            up.data.write(q.body, 0, (int) Math.min(q.body.length, up.length - from));
            return uploadStatus(up);
        });
        // Stored pictures and uploaded files; Glide adds "=s0-v1" style suffixes.
        on("GET /files/*", false, (q, a, me) -> {
            String name = a[0].split("=")[0];
            Upload up = uploads.get(name);
            String[] f = files.get(name);
            Resp r = new Resp(200, null, "");
            if (up != null && up.data.size() == up.length) { r.type = up.type; r.body = up.data.toByteArray(); }
            else if (f != null) { r.type = f[0]; r.body = Base64.getDecoder().decode(f[1]); }
            else return notFound("file");
            return r;
        });

        // The user.
        on("DELETE /api/v1/user/*", true, (q, a, me) -> {
            if (!a[0].equals(me.bckey)) return forbidden();
            Map<String, Object> json = userJson(q, me);
            users.remove(me.bckey);
            sessions.values().removeIf(me.bckey::equals);
            wall.removeIf(w -> w.user.equals(me.bckey));
            return endSession(q, ok(one(json)));
        });
        on("PUT /api/v1/user/*", true, (q, a, me) -> {
            if (!a[0].equals(me.bckey)) return forbidden();
            if (q.form.containsKey("push_notifications[]")) {
                me.push = list();
                for (String v : q.form.get("push_notifications[]")) if (!blank(v)) me.push.add(v.trim());
            } else {
                for (String k : Arrays.asList("first_name", "last_name"))
                    if (q.form.containsKey(k) && blank(q.f(k))) return err(400, "VALIDATION_ERROR", k + " is required.", null);
                if (!blank(q.f("birthdate")) && day(q.f("birthdate")) == null)
                    return err(400, "VALIDATION_ERROR", "birthdate must be a date or an ISO instant.", null);
                for (String k : PROFILE) {
                    if (!q.form.containsKey(k)) continue;
                    if (blank(q.f(k))) me.profile.remove(k);
                    else me.profile.put(k, field(k, q.f(k).trim()));
                }
            }
            me.updated = Instant.now();
            return ok(one(userJson(q, me)));
        });
        on("POST /api/v1/user/*/upload_new_logo_pic", true, (q, a, me) -> {
            if (!a[0].equals(me.bckey)) return forbidden();
            Upload up = uploads.get(q.f("upload_token") == null ? "" : q.f("upload_token"));
            if (up == null || !up.user.equals(me.bckey) || up.used || up.data.size() != up.length || !up.type.startsWith("image/"))
                return err(400, "INVALID_TOKEN", "No finished picture upload with that token.", null);
            up.used = true;
            me.photo = up.token;
            me.updated = Instant.now();
            return ok(one(userJson(q, me)));
        });
        on("POST /api/v1/user/*/add_firebase_instance_id_token", true, (q, a, me) -> pushToken(q, a, me, true));
        on("POST /api/v1/user/*/remove_firebase_instance_id_token", true, (q, a, me) -> pushToken(q, a, me, false));

        // SSO: the sign-on page a WebView opens, and its form; ends on the app's own scheme.
        on("GET /sso/*", false, (q, a, me) -> {
            String invite = q.q("invite_code") == null ? "" : q.q("invite_code").replaceAll("[^A-Za-z0-9_-]", "");
            return new Resp(200, "text/html; charset=utf-8", "<html><body><form method='post' action='/sso/" + a[0]
                    + "'><input name='email' type='email'><input name='password' type='password'>"
                    + "<input name='invite_code' type='hidden' value='" + invite + "'><button>Sign in</button></form></body></html>");
        });
        on("POST /sso/*", false, (q, a, me) -> {
            Community c = byHost(q.host);
            User u = byEmail(q.f("email"));
            Invite i = invite(q.f("invite_code"));
            if (c != null && u != null && matches(u, q.f("password")) && inviteProblem(i, c) == null && u.email.equalsIgnoreCase(i.email)) {
                join(u, c);
                i.activated = true;
            }
            if (c == null || u == null || !matches(u, q.f("password")) || !u.members.containsKey(c.bckey))
                return new Resp(302, "text/plain", "").header("Location", "dorlazo://mobile_sso_failed");
            return session(new Resp(302, "text/plain", ""), u, "1").header("Location", "dorlazo://mobile_sso_complete");
        });
    }

    void sendVerification(Invite i) {
        i.token = hex(16);
        i.verified = false;
        send("verify", i.email, link(i.community, "verify-email?verification_token=" + i.token));
    }

    Resp policy(Community c, String type) {
        JsonElement html = type == null ? null : c.policies.get(type);
        return html == null ? notFound("policy type") : new Resp(200, "text/html; charset=utf-8", html.getAsString());
    }

    Resp uploadStatus(Upload up) {
        long got = up.data.size();
        if (got == up.length) return ok(m("upload_token", up.token, "size", got, "content_type", up.type));
        Resp r = json(308, m("result", "incomplete", "data", m("received", got, "size", up.length)));
        return got > 0 ? r.header("Range", "bytes=0-" + (got - 1)) : r;
    }

    Resp pushToken(Req q, String[] a, User me, boolean add) {
        if (!a[0].equals(me.bckey)) return forbidden();
        String t = q.f("firebase_instance_id_token");
        if (blank(t)) return err(400, "VALIDATION_ERROR", "firebase_instance_id_token is required.", null);
        if (add) me.tokens.add(t);
        else me.tokens.remove(t);
        return ok(one(userJson(q, me)));
    }
}
