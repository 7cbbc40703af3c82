/*
 * Finds a community, logs a user in, and caches the results in both the default Realm and the
 * shared preferences. findCommunity comes first: its last step stores the base URL, community key
 * and account key. loginWithEmail then reads the account key, and loginWithSso reads the base URL.
 * Every operator that touches Realm opens the default instance and closes it again. Because of
 * this, work can run on whatever scheduler the caller picks. Errors reach subscribers as
 * exceptions whose messages are meant for display. The email login path also registers the user
 * with Intercom.
 */
package com.dorlazo.dora.data.repo;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.LoginApi;
import com.dorlazo.dora.data.api.response.IndexResponse;
import com.dorlazo.dora.data.api.response.LoginErrorResponse;
import com.dorlazo.dora.data.api.response.LoginResponse;
import com.dorlazo.dora.data.api.response.MobileConfigResponse;
import com.dorlazo.dora.data.local.LocalAccount;
import com.dorlazo.dora.data.local.LocalCommunity;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.domain.entity.Account;
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint;
import com.dorlazo.dora.domain.entity.Community;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.realm.Realm;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;

public final class LoginRepoImpl implements LoginRepo {

    public static final Companion Companion = new Companion(null);

    private final IndexApi indexApi;
    private final LoginApi loginApi;
    private final Preferences prefs;
    /**
     * Used to turn an already deserialized login body back into JSON and read it again as a
     * success or an error shape.
     */
    private final Gson gson;

    private static final String TAG = LoginRepoImpl.class.getSimpleName();

    public LoginRepoImpl(
            IndexApi indexApi,
            Preferences prefs,
            LoginApi loginApi,
            Gson gson
    ) {
        this.indexApi = indexApi;
        this.prefs = prefs;
        this.loginApi = loginApi;
        this.gson = gson;
    }

    @Override
    public Observable<Community> findCommunity(String communityName, boolean refresh) {

        // The name is joined into the URL without any escaping, so the host check below is what
        // rejects bad input.
        final String indexJsonUrl = "https://" + communityName + ".communityhost.example/index.json";
        final Observable<Community> localObs = Observable.create(new ObservableOnSubscribe<Community>() {
            @Override
            public final void subscribe(ObservableEmitter<Community> e) {
                HttpUrl parsedUrl = HttpUrl.parse(indexJsonUrl);
                if (parsedUrl == null || !parsedUrl.host().equalsIgnoreCase(
                        communityName + ".communityhost.example")) {
                    e.onError(new Exception("The site name you entered is " +
                            "not valid. Please try again."));
                    return;
                }

                // With refresh set, the cache is skipped and only the network result is emitted.
                if (!refresh) {
                    Realm r = Realm.getDefaultInstance();

                    try {
                        LocalCommunity localCommunity =
                                r.where(LocalCommunity.class)
                                        .equalTo("subdomain", communityName)
                                        .findFirst();

                        // If nothing is cached, the observable completes without a value, and the
                        // network step alone supplies the community.
                        if (localCommunity != null) {
                            e.onNext(Community.Companion.fromLocal(localCommunity));
                        }
                        e.onComplete();
                    } catch (Exception ex) {
                        e.onError(ex);
                    } finally {
                        // Closes the instance on every path, including after onError.
                        r.close();
                    }
                } else {
                    e.onComplete();
                }
            }
        });

        // concatWith subscribes to the network request only after the local part completes. An
        // invalid name therefore errors before any request is made. A cached community, when
        // present, is emitted first and the fresh one second.
        Observable<Community> result = localObs.concatWith(indexApi.indexCommunity(indexJsonUrl).map(new Function<IndexResponse, Community>() {
            @Override
            public final Community apply(IndexResponse t) throws Exception {
                Community community = t.getCommunity();
                Account account;
                User user;
                // The community and the account must both be present, otherwise the lookup fails
                // with the same message.
                if (community == null) {
                    throw new Exception("The site name you entered is not " +
                            "valid. Please try again.");
                } else if ((account = t.getAccount()) == null) {
                    throw new Exception("The site name you entered is not " +
                            "valid. Please try again.");
                } else {
                    // The account record is saved even when the response carries no user.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                               @Override
                               public final void execute(Realm realm) {
                                   realm.copyToRealmOrUpdate(LocalAccount.Companion.fromAccount(account));
                               }
                           }
                        );
                    }

                    // A user is present only in some index responses. When one is, its keys and
                    // Intercom hash replace the stored ones.
                    if ((user = t.getUser()) != null) {
                        prefs.setUserKey(user.getBckey());
                        prefs.setUuid(user.getUuid());
                        prefs.setEmail(user.getEmail());
                        prefs.setIntercomHash(user.getIntercomHash());

                        final LocalUser local = LocalUser.Companion.fromUser(user);
                        try (Realm r = Realm.getDefaultInstance()) {
                            r.executeTransaction(new Realm.Transaction() {
                                @Override
                                public final void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(local);
                                }
                            });
                        }
                    }

                    return community;
                }
            }
        })).map(new Function<Community, Community>() {
            // Runs for every emitted community, cached or fetched. When a cached copy exists, the
            // preferences and Realm row are written twice, and the fetched values win.
            @Override
            public final Community apply(Community community) {

                prefs.setBaseUrl(community.getUrl());
                prefs.setCurrentCommunity(community.getBckey());
                prefs.setAccountKey(community.getAccount());
                prefs.setCommunityName(community.getName());
                prefs.setSubdomain(community.getSubdomain());

                final LocalCommunity local = LocalCommunity.Companion.fromCommunity(community);
                try (Realm r = Realm.getDefaultInstance()) {
                    r.beginTransaction();
                    r.copyToRealmOrUpdate(local);
                    r.commitTransaction();
                }

                return community;
            }
        });

        return result;
    }

    @Override
    public List<ActiveSsoEndpoint> getActiveSsoEndpoints() {

        // Looks the community up by the key that findCommunity stored. Nothing is fetched from the
        // network here.
        try (Realm r = Realm.getDefaultInstance()) {
            LocalCommunity localCommunity =
                    r.where(LocalCommunity.class)
                            .equalTo("bckey", prefs.getCurrentCommunity())
                            .findFirst();

            if (localCommunity != null) {
                Iterable endpoints = Community.Companion.fromLocal(localCommunity)
                        .getActiveSsoEndpoints();
                Collection pingOneEndpoints = (Collection)(new ArrayList());
                Iterator iterator = endpoints.iterator();

                // Only PingOne endpoints are kept
                while(iterator.hasNext()) {
                    Object endpoint = iterator.next();
                    // areEqual is null-safe, so endpoints with no provider type are simply left
                    // out.
                    if (Intrinsics.areEqual(
                            ((ActiveSsoEndpoint)endpoint).getProviderType(),
                            "pingone"
                    )) {
                        pingOneEndpoints.add(endpoint);
                    }
                }

                return (List)pingOneEndpoints;
            } else {
                // Returned when the current community was never cached.
                return CollectionsKt.emptyList();
            }
        }
    }

    @Override
    public Observable<MobileConfigResponse> getMobileConfig() {
        // Fixed endpoint, fetched on each call and not cached.
        return indexApi.mobileConfig("https://config.communityhost.example/srvc");
    }

    @Override
    public Observable<User> loginWithEmail(
            String email,
            String pass
    ) {

        Observable<User> userObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> e) {
                // The key is written by findCommunity's last step. Calling this before that step
                // fails at subscription with this error.
                String key = LoginRepoImpl.this.prefs.getAccountKey();

                if (key == null) {
                    // A plain Throwable is raised, which the declared signature does not allow
                    throw LoginRepoImpl.<RuntimeException>rethrowUnchecked(
                            new Throwable("No account key was stored in " +
                                    "shared preferences"));
                } else {
                    e.onNext(key);
                    e.onComplete();
                }
            }
        }).flatMap(new Function<String, ObservableSource<? extends Result>>() {
            @Override
            public final ObservableSource<? extends Result> apply(String bckey) {
                // Sends the account key, the email and the password, along with two fixed argument
                // values.
                return LoginRepoImpl.this.loginApi.loginUser(bckey, email, pass, "1", "");
            }
        }).map(new Function<Result, User>() {
            @Override
            public final User apply(Result result) throws Exception {

                LoginResponse response;
                String errorMsg;
                // Result keeps transport failures apart from HTTP responses. Such a failure is
                // rethrown unchanged instead of being parsed.
                if (result.isError()) {
                    throw LoginRepoImpl.<RuntimeException>rethrowUnchecked(result.error());
                }
                try {
                    // The body is turned into a JSON tree and read again as LoginResponse, so any
                    // body shape either converts or throws into the error path below.
                    TypeAdapter adapter = LoginRepoImpl.this.gson.getAdapter(LoginResponse.class);
                    Response httpResponse = result.response();
                    Object localObject = adapter.fromJsonTree(LoginRepoImpl.this.gson.toJsonTree(
                            httpResponse != null ? httpResponse.body() : null));
                    if (localObject == null) {
                        // Handled like a parse failure, so the error format is tried next
                        throw new NullPointerException();
                    }

                    response = (LoginResponse)localObject;
                    errorMsg = null;
                } catch (Exception parseError) {
                    // Prefers the HTTP error body when there is one. Otherwise the normal body is
                    // read as the error shape. A missing data or message object lands in the inner
                    // catch.
                    try {
                        TypeAdapter adapter = LoginRepoImpl.this.gson.
                                getAdapter(LoginErrorResponse.class);
                        Response httpResponse = result.response();
                        errorMsg = ((LoginErrorResponse)(httpResponse != null && httpResponse.errorBody() != null
                                ? LoginRepoImpl.this.gson.fromJson(httpResponse.errorBody().charStream(), LoginErrorResponse.class)
                                : adapter.fromJsonTree(LoginRepoImpl.this.gson.
                                toJsonTree(httpResponse != null ? httpResponse.body() : null)))).getData().getMessage();
                    } catch (Exception errorParseError) {
                        Log.e(TAG, errorParseError.getMessage(), errorParseError);
                        // This generic message is used when neither shape can be read. The cause
                        // is only logged.
                        errorMsg = "Could not parse the response at all";
                    }
                    response = null;
                }

                // A null message taken from the error body falls through to the "no user" branch.
                if (errorMsg != null) {
                    throw new Exception(errorMsg);
                } else {
                    User user;
                    if (response != null) {
                        // Only the first element is used. An empty list throws at get(0), and that
                        // reaches the subscriber as an error.
                        List data = response.getData();
                        if (data != null) {
                            user = (User)data.get(0);
                            if (user != null) {
                                try (Realm r = Realm.getDefaultInstance()) {
                                    r.beginTransaction();
                                    r.copyToRealmOrUpdate(LocalUser.
                                            Companion.fromUser(user));
                                    r.commitTransaction();
                                }

                                prefs.setUserKey(user.getBckey());
                                prefs.setUuid(user.getUuid());
                                prefs.setEmail(user.getEmail());
                                prefs.setIntercomHash(user.getIntercomHash());
                                // The Intercom hash, when present, is set before registration. The
                                // email is added only if it is non-null, and the uuid is always
                                // sent along with a fixed custom attribute.
                                Registration registration = Registration.create();
                                String intercomHash = user.getIntercomHash();
                                if (intercomHash != null) {
                                    Intercom.client().setUserHash(intercomHash);
                                }

                                String userEmail = user.getEmail();
                                if (userEmail != null) {
                                    registration.withEmail(userEmail);
                                }

                                registration.withUserId(user.getUuid());
                                registration.withUserAttributes((new UserAttributes.Builder()).
                                        withCustomAttribute("android_missions_version", "1.7.0 Build 120").build());
                                Intercom.client().
                                        registerIdentifiedUser(registration);
                                return user;
                            }
                        }
                    }

                    throw new Exception("Did not get a user back");
                }
            }
        });

        return userObservable;
    }

    @Override
    public Observable<User> loginWithSso() {

        // Depends on the base URL that findCommunity stored. If none was stored, the string
        // concatenation yields the text "null/index.json".
        Observable<User> userObservable = this.indexApi.
                indexCommunity(prefs.getBaseUrl() + "/index.json").map(new Function<IndexResponse, User>() {
            @Override
            public final User apply(IndexResponse it) throws Exception {
                User user = it.getUser();
                if (user == null) {
                    throw new Exception("Did not get a user back");
                } else {
                    // Same caching as in findCommunity, but no Intercom registration is done on
                    // this path.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public final void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(LocalUser.Companion.fromUser(user));
                                }
                            }
                        );
                    }

                    LoginRepoImpl.this.prefs.setUserKey(user.getBckey());
                    LoginRepoImpl.this.prefs.setUuid(user.getUuid());
                    LoginRepoImpl.this.prefs.setEmail(user.getEmail());
                    LoginRepoImpl.this.prefs.setIntercomHash(user.getIntercomHash());
                    return user;
                }
            }
        });

        return userObservable;
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable escapes without
     * any throws clause. The return type lets callers write throw, which tells the compiler the
     * branch ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no members. It exists only as the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
