/*
 * Accepts the current community's membership policies and fetches that community's
 * terms-of-service and privacy-policy pages. Every method first looks up, in the default Realm,
 * the LocalCommunity whose bckey equals the current community key from Preferences, and only then
 * makes its network call. Policy pages are fetched as raw HTML from an HTTPS URL on the
 * community's hostname. That URL uses an invite-code path when a code is given and a member path
 * otherwise. Accepting policies posts through RegistrationApi, checks the parsed result, and on
 * success writes the updated membership back to Realm.
 */
package com.dorlazo.dora.data.repo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.api.TermsPrivacyApi;
import com.dorlazo.dora.data.api.response.ErrorResponse;
import com.dorlazo.dora.data.local.LocalCommunity;
import com.dorlazo.dora.data.local.LocalMembership;
import com.dorlazo.dora.domain.entity.Community;
import com.dorlazo.dora.domain.entity.Membership;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmQuery;

import retrofit2.adapter.rxjava2.Result;

import okhttp3.HttpUrl;

public final class TermsPrivacyRepoImpl implements TermsPrivacyRepo {
    private static final String KEY_PRIVACY_POLICY = "privacy-policy";
    private static final String KEY_TERMS_SERVICE = "terms-of-service";
    public static final Companion Companion = new Companion();
    /**
     * Supplies the current community key, which selects the LocalCommunity that every method uses.
     */
    private final Preferences prefs;
    private final TermsPrivacyApi api;
    /**
     * Used only to post the policy acceptance.
     */
    private final RegistrationApi registrationApi;
    /**
     * Converts the acceptance response body into an ErrorResponse.
     */
    private final Gson gson;

    public TermsPrivacyRepoImpl(Preferences prefs, TermsPrivacyApi api,
                         RegistrationApi registrationApi, Gson gson) {
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(registrationApi, "registrationApi");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.prefs = prefs;
        this.api = api;
        this.registrationApi = registrationApi;
        this.gson = gson;
    }

    /**
     * Runs once per subscription: read the membership bckey, post the acceptance, check the result
     * and update Realm. singleElement then turns the one expected emission into a Maybe of Unit;
     * if the API stream emitted more than one response, singleElement would signal an error
     * instead.
     */
    @Override
    public Maybe<Unit> acceptMembershipPolicies() {
        Maybe<Unit> maybe = Observable
                .create(new ObservableOnSubscribe() {
                    @Override
                    public final void subscribe(ObservableEmitter emitter) throws Exception {
                        Intrinsics.checkParameterIsNotNull(emitter, "e");
                        final Realm realm = Realm.getDefaultInstance();
                        Throwable cause = null;
                        try {
                            prefs.getCommunityName();
                            final RealmQuery<LocalCommunity> query = realm.where(LocalCommunity.class);
                            // A missing community ends the stream with an error from this
                            // exception before any request is sent.
                            query.equalTo("bckey", prefs.getCurrentCommunity());
                            final LocalCommunity community = query.findFirst();
                            if (community == null) {
                                throw new Exception("Unable to find the current community");
                            }
                            Intrinsics.checkExpressionValueIsNotNull(community, "it.where(LocalCommunity:…d the current community\")");

                            final LocalMembership membership = community.getMembership();
                            final String bckey;
                            if (membership != null) {
                                bckey = membership.getBckey();
                            } else {
                                bckey = null;
                            }
                            // A community with no membership, or a membership with no bckey, fails
                            // with a NullPointerException, so a request is sent only when a
                            // membership key exists.
                            if (bckey == null) {
                                Intrinsics.throwNpe();
                            }
                            // The downstream flatMap receives the key and subscribes to the API
                            // stream here, before this Realm is closed in the finally block.
                            emitter.onNext(bckey);
                            emitter.onComplete();
                        } catch (Throwable t) {
                            cause = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(realm, cause);
                        }
                    }
                })
                .flatMap(new Function<String, Observable>() {
                    @Override
                    public final Observable apply(String bckey) {
                        Intrinsics.checkParameterIsNotNull(bckey, "bckey");
                        return registrationApi.acceptMembershipPolicies(bckey);
                    }
                })
                .map(new Function<Result, Unit>() {
                    @Override
                    public final Unit apply(Result result) throws Exception {
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        // The body is serialised to a JSON tree and read back through the
                        // ErrorResponse adapter, so only its ErrorResponse fields matter. A
                        // missing response gives a null body, which becomes a JSON null and then a
                        // null result, and that fails with a NullPointerException.
                        TypeAdapter adapter = gson.getAdapter(ErrorResponse.class);
                        retrofit2.Response body = result.response();
                        Object errorResponse = adapter.fromJsonTree(gson.toJsonTree(body != null ? body.body() : null));
                        if (errorResponse == null) {
                            Intrinsics.throwNpe();
                        }

                        ErrorResponse response = (ErrorResponse) errorResponse;
                        // Any result other than success becomes an error carrying the server's
                        // message, and the local membership is left unchanged.
                        if (!Intrinsics.areEqual(response.getResult(), "success")) {
                            throw new Exception(response.getData().getMessage());
                        }

                        // A separate Realm is opened because this step runs when the response
                        // arrives, possibly on another thread, and a Realm instance can't be
                        // shared across threads.
                        final Realm realm = Realm.getDefaultInstance();
                        Throwable cause = null;
                        try {
                            prefs.getCommunityName();
                            final RealmQuery<LocalCommunity> query = realm.where(LocalCommunity.class);
                            query.equalTo("bckey", prefs.getCurrentCommunity());
                            final LocalCommunity community = query.findFirst();
                            if (community == null) {
                                throw new Exception("Unable to find the current community");
                            }
                            Intrinsics.checkExpressionValueIsNotNull(community, "it.where(LocalCommunity:…d the current community\")");

                            // The membership is changed on the managed community inside the
                            // transaction and copied back with copyToRealmOrUpdate. The
                            // transaction is synchronous, so Unit is emitted only after it
                            // commits.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public final void execute(Realm it) {
                                    LocalMembership membership = community.getMembership();
                                    if (membership != null) {
                                        membership.setPolicyAcceptRequired("");
                                    }

                                    it.copyToRealmOrUpdate(community);
                                }
                            });
                        } catch (Throwable t) {
                            cause = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(realm, cause);
                        }

                        return Unit.INSTANCE;
                    }
                })
                .singleElement();
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Observable.create<String…        }.singleElement()");
        return maybe;
    }

    /**
     * The Realm is closed in the finally block before the community is checked or the URL is built
     * and emitted.
     */
    @Override
    public Observable<String> fetchPrivacy(final String inviteCode) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                final Realm realm = Realm.getDefaultInstance();

                Community community;
                Throwable cause = null;
                try {
                    prefs.getCommunityName();
                    final RealmQuery<LocalCommunity> query = realm.where(LocalCommunity.class);
                    query.equalTo("bckey", prefs.getCurrentCommunity());
                    final LocalCommunity localCommunity = query.findFirst();
                    if (localCommunity != null) {
                        community = Community.Companion.fromLocal(localCommunity);
                    } else {
                        community = null;
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(realm, cause);
                }

                if (community == null) {
                    // An unknown current community ends the stream with an error, and no request
                    // is made.
                    e.onError(new Exception("Current community couldn't be found"));
                    return;
                }
                e.onNext(TermsPrivacyRepoImpl.this.buildPrivacyUrl(community, inviteCode));
                e.onComplete();

            }
        }).flatMap(new Function<String, Observable>() {
            @Override
            public final Observable apply(String url) {
                Intrinsics.checkParameterIsNotNull(url, "url");
                // Fetches the built URL through TermsPrivacyApi.html; that call's value becomes
                // this stream's value.
                return TermsPrivacyRepoImpl.this.api.html(url);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { e: O… { url -> api.html(url) }");
        return observable;
    }

    /**
     * Same steps as fetchPrivacy, except that the URL carries the terms-of-service policy type.
     */
    @Override
    public Observable<String> fetchTerms(final String inviteCode) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                final Realm realm = Realm.getDefaultInstance();

                Community community;
                Throwable cause = null;
                try {
                    prefs.getCommunityName();
                    final RealmQuery<LocalCommunity> query = realm.where(LocalCommunity.class);
                    query.equalTo("bckey", prefs.getCurrentCommunity());
                    final LocalCommunity localCommunity = query.findFirst();
                    if (localCommunity != null) {
                        community = Community.Companion.fromLocal(localCommunity);
                    } else {
                        community = null;
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(realm, cause);
                }

                if (community == null) {
                    e.onError(new Exception("Current community couldn't be found"));
                    return;
                }
                e.onNext(TermsPrivacyRepoImpl.this.buildTermsUrl(community, inviteCode));
                e.onComplete();

            }
        }).flatMap(new Function<String, Observable>() {
            @Override
            public final Observable apply(String url) {
                Intrinsics.checkParameterIsNotNull(url, "url");
                return TermsPrivacyRepoImpl.this.api.html(url);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { e: O… { url -> api.html(url) }");
        return observable;
    }

    private final String buildPrivacyUrl(Community community, String inviteCode) {
        HttpUrl.Builder builder = this.buildBaseTermsAndPrivacyUrl(community, inviteCode);
        // Added after the base builder's own query parameter, so with an invite code the query
        // lists key first, then policy_type=privacy-policy.
        builder.addQueryParameter("policy_type", "privacy-policy");
        String url = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "builder.build().toString()");
        return url;
    }

    private final String buildTermsUrl(Community community, String inviteCode) {
        HttpUrl.Builder builder = this.buildBaseTermsAndPrivacyUrl(community, inviteCode);
        builder.addQueryParameter("policy_type", "terms-of-service");
        String url = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "builder.build().toString()");
        return url;
    }

    /**
     * Uses the https scheme and the community hostname as host. The trailing slash in api/v1/
     * leaves an empty last segment, which OkHttp replaces with the next segment added, so no
     * double slash appears. With invite code abc the path is api/v1/community/<community
     * bckey>/communityinvite/policy with query key=abc; with no code it is
     * api/v1/member/<membership bckey>/policy.
     */
    private final HttpUrl.Builder buildBaseTermsAndPrivacyUrl(Community community, String inviteCode) {
        HttpUrl.Builder builder = (new HttpUrl.Builder()).scheme("https").host(community.getHostname()).addPathSegments("api/v1/");
        if (inviteCode != null) {
            builder.addPathSegment("community").addPathSegment(community.getBckey()).addPathSegment("communityinvite").addQueryParameter("key", inviteCode);
        } else {
            HttpUrl.Builder memberBuilder = builder.addPathSegment("member");
            Membership membership = community.getMembership();
            String bckey;
            // Unlike acceptMembershipPolicies, a missing membership or membership bckey does not
            // fail here; an empty segment is added instead.
            if (membership == null || (bckey = membership.getBckey()) == null) {
                bckey = "";
            }
            memberBuilder.addPathSegment(bckey);
        }

        // policy is the last path segment in both branches.
        builder.addPathSegment("policy");
        return builder;
    }

    /**
     * Has no members; its private constructor leaves the static field above as the only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
