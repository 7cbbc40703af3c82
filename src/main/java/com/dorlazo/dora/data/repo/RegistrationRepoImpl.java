/*
 * Implements the registration gateway by calling RegistrationApi, turning each raw Retrofit Result
 * body into a typed response through a Gson JSON-tree round trip, and turning failures into
 * exceptions that carry the server's message. The invite lookups (checkEmail, checkInvite,
 * resendVerification, verifyEmail) reduce the first returned community invite to an
 * InviteCheckResult next step. checkInvite and verifyEmail first resolve a community through
 * LoginRepo to get its bckey. activateUser stores the new user in Realm, writes its keys to
 * Preferences and registers it with Intercom, and checkInvite reuses it for existing users.
 * getAccount is synchronous and reads the stored account back from Realm by the key kept in
 * Preferences.
 */
package com.dorlazo.dora.data.repo;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.api.response.CheckInviteResponse;
import com.dorlazo.dora.data.api.response.CheckInviteResponse.CommunityInvite;
import com.dorlazo.dora.data.api.response.ErrorResponse;
import com.dorlazo.dora.data.api.response.RegisterResponse;
import com.dorlazo.dora.data.api.response.RegistrationErrorBody;
import com.dorlazo.dora.data.local.LocalAccount;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.domain.entity.Account;
import com.dorlazo.dora.domain.entity.Community;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;
import com.dorlazo.dora.presentation.registration.RegistrationVO;
import com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.realm.Realm;
import io.realm.RealmQuery;

import retrofit2.adapter.rxjava2.Result;

public final class RegistrationRepoImpl implements RegistrationRepo {

    private final RegistrationApi registrationApi;
    private final LoginRepo loginRepo;
    private final Preferences prefs;
    /**
     * Converts raw response bodies into typed response classes. It serializes the body to a JSON
     * tree, then reads that tree back through the target class's adapter.
     */
    private final Gson gson;

    /**
     * Each null check throws at once for a null dependency, before any field is assigned.
     */
    public RegistrationRepoImpl(RegistrationApi registrationApi, LoginRepo loginRepo, Preferences prefs, Gson gson) {
        Intrinsics.checkParameterIsNotNull(registrationApi, "registrationApi");
        Intrinsics.checkParameterIsNotNull(loginRepo, "loginRepo");
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.registrationApi = registrationApi;
        this.loginRepo = loginRepo;
        this.prefs = prefs;
        this.gson = gson;
    }

    /**
     * Sends the profile form for an SMS invite and emits an empty string on success. The birthdate
     * is sent as its toString form, or null when absent, and the last argument is always "1".
     */
    @Override
    public Observable<String> activateSms(String inviteBckey, SetProfileVO setProfileVO) {
        Intrinsics.checkParameterIsNotNull(inviteBckey, "inviteBckey");
        Intrinsics.checkParameterIsNotNull(setProfileVO, "setProfileVO");

        Observable<String> just =  this.registrationApi.setProfile(
                inviteBckey,
                setProfileVO.getFirstName(),
                setProfileVO.getLastName(),
                setProfileVO.getPassword(),
                setProfileVO.getCity(),
                setProfileVO.getState(),
                setProfileVO.getCountry(),
                setProfileVO.getGender(),
                setProfileVO.getBirthdate() != null ? setProfileVO.getBirthdate().toString() : null,
                setProfileVO.getInstagram(),
                setProfileVO.getSnapchat(),
                setProfileVO.getFacebook(),
                setProfileVO.getTwitter(),
                "1")
                .map(new Function<ErrorResponse, String>() {
                    @Override
                    public String apply(ErrorResponse t) throws Exception {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        // Any result other than exactly "success" fails the stream with the
                        // server's data message. areEqual is null-safe, so a null result also
                        // fails.
                        if (!Intrinsics.areEqual(t.getResult(), "success")) {
                            throw new Exception(t.getData().getMessage());
                        }
                        return "";
                    }
                });
        // Asserts that the built chain is non-null. The string is only the label used in the
        // failure message.
        Intrinsics.checkExpressionValueIsNotNull(just, "this.registrationApi.set…     \"\"\n                }");
        return just;
    }

    /**
     * Activates an invited user from the form data, then stores and announces the returned user.
     * The community key comes from preferences, not from an argument.
     */
    @Override
    public Observable<User> activateUser(RegistrationVO registration) {
        Intrinsics.checkParameterIsNotNull(registration, "registration");
        String prefCommunity = this.prefs.getCurrentCommunity();
        if (prefCommunity == null) {
            // When no community is stored, an empty string is sent instead of null.
            prefCommunity = "";
        }
        Observable<User> map = this.registrationApi.activateUser(
                prefCommunity,
                registration.getFirstName(),
                registration.getLastName(),
                registration.getPass(),
                registration.getCity(),
                registration.getState(),
                registration.getCountry(),
                registration.getGender(),
                registration.getBirthdate() != null ? registration.getBirthdate().toString() : null,
                registration.getInstagram(),
                registration.getSnapchat(),
                registration.getFacebook(),
                registration.getTwitter(),
                registration.getInviteCode(),
                true,
                "1",
                "").map(new Function<Result, User>() {
            @Override
            public final User apply(Result result) throws Exception {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // Declared outside the try so the catch can tell a parse failure (user still null)
                // from a later failure in storage or Intercom setup.
                User user = null;
                try {
                    // Convert the response body into the typed response through Gson
                    user = (User) ((RegisterResponse) gson.getAdapter(RegisterResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getUser().get(0);
                    // Store the registered user locally
                    Realm realm = Realm.getDefaultInstance();
                    // Holds any failure from the transaction, so closeFinally can close the Realm
                    // without hiding that failure.
                    Throwable cause = null;
                    try {
                        realm.beginTransaction();
                        // copyToRealmOrUpdate replaces the row with the same primary key.
                        // Activating the same user twice therefore overwrites the row rather than
                        // adding a second one.
                        realm.copyToRealmOrUpdate(LocalUser.Companion.fromUser(user));
                        realm.commitTransaction();
                    } catch (Throwable t) {
                        cause = t;
                        throw t;
                    } finally {
                        // closeFinally closes the Realm on both paths. When cause is set, a
                        // failure during close is added as suppressed instead of replacing the
                        // original throwable.
                        CloseableKt.closeFinally(realm, cause);
                    }
                    // These preference writes run only after the Realm commit has succeeded, so a
                    // failed store leaves the previous keys in place.
                    prefs.setUserKey(user.getBckey());
                    prefs.setUuid(user.getUuid());
                    prefs.setEmail(user.getEmail());
                    prefs.setIntercomHash(user.getIntercomHash());
                    Registration intercomRegistration = Registration.create();
                    String intercomHash = user.getIntercomHash();
                    // Intercom identity fields are set only when present. A user without a hash or
                    // email is registered with whatever fields remain.
                    if (intercomHash != null) {
                        intercomRegistration.withUserId(intercomHash);
                    }
                    String email = user.getEmail();
                    if (email != null) {
                        intercomRegistration.withEmail(email);
                    }
                    UserAttributes.Builder builder = new UserAttributes.Builder();
                    // The version attribute is a fixed string here and is not read from build
                    // settings.
                    builder.withCustomAttribute("android_missions_version", "1.7.0 Build 120");
                    UserAttributes build = builder.build();
                    intercomRegistration.withUserAttributes(build);
                    Intercom.client().registerIdentifiedUser(intercomRegistration);

                    return user;
                } catch (Exception e) {
                    // A failure after the user was parsed (Realm, preferences or Intercom) is
                    // rethrown unchanged. Only a parse failure is reinterpreted as a registration
                    // error body.
                    if (user != null) {
                        throw e;
                    }
                    // The same body is read again as RegistrationErrorBody, and its password error
                    // text becomes the exception message, even though the local is named email.
                    String email = ((RegistrationErrorBody) gson.getAdapter(RegistrationErrorBody.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getErrors().getPassword();
                    throw new Exception(email);
                }
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(map, "this.registrationApi.act…)\n            }\n        }");
        return map;
    }

    /**
     * Checks an invite against an email and classifies the first returned invite into a next step.
     * Unlike checkInvite, it has no SMS branch and no automatic activation.
     */
    @Override
    public Observable<InviteCheckResult> checkEmail(String inviteBckey, String email) {
        Intrinsics.checkParameterIsNotNull(inviteBckey, "inviteBckey");
        Intrinsics.checkParameterIsNotNull(email, "email");

        Observable<InviteCheckResult> just = this.registrationApi.checkEmail(inviteBckey, email).map(new Function<Result, CommunityInvite>() {
            @Override
            public final CommunityInvite apply(Result result) throws Exception {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // Any failure here falls into the catch: a body that doesn't match, an empty or
                // missing invite list, or a null first invite.
                try {

                    CommunityInvite  invite = ((CheckInviteResponse) gson.getAdapter(CheckInviteResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getCommunityinvite().get(0);
                    if (invite != null) {
                        return invite;
                    }
                    throw new Exception();
                } catch (Exception e) {
                    // The same body is read again as ErrorResponse, and its details text becomes
                    // the exception message.
                    String message = ((ErrorResponse) gson.getAdapter(ErrorResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getDetails();
                    throw new Exception(message);
                }
            }
        }).map(new Function<CommunityInvite, InviteCheckResult>() {
            @Override
            public final InviteCheckResult apply(CommunityInvite invite) {
                InviteCheckResult result;
                Intrinsics.checkParameterIsNotNull(invite, "invite");
                // The order of checks decides the result: validity first, then expired, activated,
                // and existing user. For example, a valid invite that is both expired and
                // activated yields EXPIRED, and an invalid one yields INVALID whatever its other
                // flags are.
                if (invite.isValid()) {
                    // Only an exact true counts as expired. areEqual tolerates a null flag and
                    // treats it as not expired.
                    if (Intrinsics.areEqual(invite.isExpired(), (Object) true)) {
                        result = new InviteCheckResult(InviteCheckResult.NextStep.EXPIRED, invite);
                    } else if (invite.isActivated()) {
                        result = new InviteCheckResult(InviteCheckResult.NextStep.ALREADY_ACTIVATED, invite);
                    } else if (invite.isExistingUser()) {
                        result = new InviteCheckResult(InviteCheckResult.NextStep.ALREADY_ACTIVATED, invite);
                    } else {
                        result = new InviteCheckResult(InviteCheckResult.NextStep.REGISTER, invite);
                    }
                } else {
                    result = new InviteCheckResult(InviteCheckResult.NextStep.INVALID, invite);
                }
                return result;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(just, "this.registrationApi.che…      }\n                }");
        return just;
    }

    /**
     * Resolves the community by name through LoginRepo and checks the invite code against that
     * community's bckey, then picks the next step. For an existing user on a non-SMS invite it
     * also activates the account before answering.
     */
    @Override
    public Observable<com.dorlazo.dora.domain.gateway.RegistrationRepo.InviteCheckResult> checkInvite(String community, final String inviteCode) {
        Intrinsics.checkParameterIsNotNull(community, "community");
        Intrinsics.checkParameterIsNotNull(inviteCode, "inviteCode");

        Observable<InviteCheckResult> just = loginRepo.findCommunity(community, true).flatMap(new Function<Community, Observable<? extends Result>>() {
            @Override
            public Observable<? extends Result> apply(Community communityObj) {
                Intrinsics.checkParameterIsNotNull(communityObj, "communityObj");
                // Runs once per community emitted by findCommunity. Each emission triggers its own
                // invite check, whose results are merged into the stream.
                return registrationApi.checkInvite(communityObj.getBckey(), inviteCode);
            }
        })
                .map(new Function<Result, CommunityInvite>() {
                    @Override
                    public final CommunityInvite apply(Result result) throws Exception {
                        Intrinsics.checkParameterIsNotNull(result, "result");
                        try {
                            // Uses the same parse-or-explain handling as checkEmail: any failure
                            // re-reads the body as ErrorResponse and throws its details.
                            CommunityInvite invite = ((CheckInviteResponse) gson.getAdapter(CheckInviteResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getCommunityinvite().get(0);
                            if (invite != null) {
                                return invite;
                            }
                            throw new Exception();
                        } catch (Exception e) {
                            String message = ((ErrorResponse) gson.getAdapter(ErrorResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getDetails();
                            throw new Exception(message);
                        }
                    }
                }).flatMap(new Function<CommunityInvite, Observable<InviteCheckResult>>() {
                    @Override
                    public Observable<InviteCheckResult> apply(final CommunityInvite invite) {
                        Observable<InviteCheckResult> singleSourceJust;
                        Intrinsics.checkParameterIsNotNull(invite, "invite");
                        // Follows the same decision order as checkEmail, except for the
                        // existing-user branch, which can return an asynchronous activation
                        // instead of a ready value.
                        if (invite.isValid()) {
                            if (Intrinsics.areEqual(invite.isExpired(), (Object) true)) {
                                singleSourceJust = Observable.just(new InviteCheckResult(InviteCheckResult.NextStep.EXPIRED, invite));
                            } else if (invite.isActivated()) {
                                singleSourceJust = Observable.just(new InviteCheckResult(InviteCheckResult.NextStep.ALREADY_ACTIVATED, invite));
                            } else if (invite.isExistingUser()) {
                                // An existing user on an invite whose type is exactly "sms" stops
                                // at SMS_ALREADY_EXISTING and is not activated here.
                                if (Intrinsics.areEqual(invite.getInviteType(), "sms")) {
                                    singleSourceJust = Observable.just(new InviteCheckResult(InviteCheckResult.NextStep.SMS_ALREADY_EXISTING, invite));
                                } else {
                                    // Existing users get activated right away and continue to login
                                    RegistrationVO regVO = new RegistrationVO();
                                    // Only the invite code is filled in; every other field keeps
                                    // whatever RegistrationVO's constructor leaves. Inside
                                    // activateUser the community comes from preferences, not from
                                    // this method's community argument.
                                    regVO.setInviteCode(inviteCode);
                                    // The activated user itself is dropped. LOGIN is emitted only
                                    // after activation, the Realm store and Intercom registration
                                    // have completed, and any activation error fails this whole
                                    // stream.
                                    singleSourceJust = activateUser(regVO).map(new Function<User, InviteCheckResult>() {
                                        public final InviteCheckResult apply(User it) {
                                            Intrinsics.checkParameterIsNotNull(it, "it");
                                            return new InviteCheckResult(InviteCheckResult.NextStep.LOGIN, invite);
                                        }
                                    });
                                }
                            } else {
                                singleSourceJust = Observable.just(new InviteCheckResult(InviteCheckResult.NextStep.REGISTER, invite));
                            }
                        } else {
                            singleSourceJust = Observable.just(new InviteCheckResult(InviteCheckResult.NextStep.INVALID, invite));
                        }
                        return singleSourceJust;
                    }
                });

        Intrinsics.checkExpressionValueIsNotNull(just, "loginRepo.findCommunity(…      }\n                }");

        return just;
    }

    /**
     * Sets the password for an SMS invite. If that succeeds, it logs in through LoginRepo with the
     * given email and password and emits the user from that login.
     */
    @Override
    public Observable<User> completeSmsRegistration(String inviteKey, final String email, final String password) {
        Intrinsics.checkParameterIsNotNull(inviteKey, "inviteKey");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");

        Observable<User> flatMapSingle = registrationApi.completeSmsRegistration(inviteKey, password).flatMap(new Function<Result, Observable<User>>() {
            @Override
            public final Observable<User> apply(Result result) throws Exception {
                Observable<User> singleLoginWithEmail;
                Intrinsics.checkParameterIsNotNull(result, "result");
                try {
                    // The call counts as a success only if the body parses as a RegisterResponse
                    // with a first user. Otherwise the catch takes over.
                    User user = ((RegisterResponse) gson.getAdapter(RegisterResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getUser().get(0);
                    // The login observable is built inside the try, so an exception thrown while
                    // building it is also caught and reported from the error body.
                    singleLoginWithEmail = loginRepo.loginWithEmail(email, password);
                    return singleLoginWithEmail;
                } catch (Exception e) {
                    String message = ((ErrorResponse) gson.getAdapter(ErrorResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getDetails();
                    // When details are missing, a fixed fallback text is used, so the exception
                    // always carries a message.
                    throw new Exception(message != null ? message : "Unexplained error");
                }
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(flatMapSingle, "this.registrationApi.com…      }\n                }");

        return flatMapSingle;
    }

    /**
     * Synchronously loads the account whose bckey equals the stored account key. It returns null
     * when no key is stored or no row matches.
     */
    @Override
    public Account getAccount() {
        Account accountFromLocal;
        Realm realm = Realm.getDefaultInstance();
        Throwable cause = null;
        try {
            String accountKey = prefs.getAccountKey();
            if (accountKey != null) {
                RealmQuery<LocalAccount> realmQueryWhere = realm.where(LocalAccount.class);
                realmQueryWhere.equalTo("bckey", accountKey);
                LocalAccount realmQueryfindFirst = realmQueryWhere.findFirst();
                if (realmQueryfindFirst != null) {
                    Account.Companion companion = Account.Companion;
                    // The conversion runs inside the try, while the Realm instance is still open.
                    accountFromLocal = companion.fromLocal(realmQueryfindFirst);
                } else {
                    accountFromLocal = null;
                }
            } else {
                accountFromLocal = null;
            }
        } catch (Throwable t) {
            cause = t;
            throw t;
        } finally {
            // Closes the Realm on both the normal and the failing path, using the same
            // suppressed-exception handling as in activateUser.
            CloseableKt.closeFinally(realm, cause);
        }
        return accountFromLocal;
    }

    /**
     * Asks the server to resend verification for an invite. Any returned invite maps to LOGIN,
     * without checking its validity, expiry or activation flags.
     */
    @Override
    public Observable<com.dorlazo.dora.domain.gateway.RegistrationRepo.InviteCheckResult> resendVerification(String inviteBckey) {
        Intrinsics.checkParameterIsNotNull(inviteBckey, "inviteBckey");

        Observable<InviteCheckResult> just = registrationApi.resendVerification(inviteBckey).map(new Function<Result, CommunityInvite>() {
            @Override
            public final CommunityInvite apply(Result result) throws Exception {
                Intrinsics.checkParameterIsNotNull(result, "result");
                try {
                    // Parsing failures, an empty list or a null first invite are all reported
                    // through the ErrorResponse details, as in the other invite lookups.
                    CommunityInvite invite = ((CheckInviteResponse) gson.getAdapter(CheckInviteResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getCommunityinvite().get(0);
                    if (invite != null) {
                        return invite;
                    }
                    throw new Exception();
                } catch (Exception e) {
                    String message = ((ErrorResponse) gson.getAdapter(ErrorResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getDetails();
                    throw new Exception(message);
                }
            }
        }).map(new Function<CommunityInvite, InviteCheckResult>() {
            public final InviteCheckResult apply(CommunityInvite invite) {
                Intrinsics.checkParameterIsNotNull(invite, "invite");
                return new InviteCheckResult(InviteCheckResult.NextStep.LOGIN, invite);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(just, "this.registrationApi.res…      )\n                }");
        return just;
    }

    /**
     * Verifies an emailed code against the community found from the stored subdomain, then maps a
     * returned invite to LOGIN.
     */
    @Override
    public Observable<InviteCheckResult> verifyEmail(String verificationCode) {
        Intrinsics.checkParameterIsNotNull(verificationCode, "verificationCode");

        Observable<InviteCheckResult> just = loginRepo.findCommunity(this.prefs.getSubdomain(), true).flatMap(new Function<Community, Observable<? extends Result>>() {
            @Override
            public Observable<? extends Result> apply(Community community) {
                Intrinsics.checkParameterIsNotNull(community, "community");
                // The code is checked against the resolved community's bckey, not against the
                // subdomain string itself.
                return registrationApi.verifyEmail(community.getBckey(), verificationCode);
            }
        }).map(new Function<Result, CommunityInvite>() {
            @Override
            public final CommunityInvite apply(Result result) throws Exception {
                Intrinsics.checkParameterIsNotNull(result, "result");
                try {
                    CommunityInvite invite = ((CheckInviteResponse) gson.getAdapter(CheckInviteResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null))).getData().getCommunityinvite().get(0);
                    if (invite != null) {
                        return invite;
                    }
                    throw new Exception();
                } catch (Exception e) {
                    ErrorResponse response = ((ErrorResponse) gson.getAdapter(ErrorResponse.class).fromJsonTree(gson.toJsonTree(result.response() != null ? result.response().body() : null)));

                    // A VALIDATION_ERROR code becomes a ValidationExcpetion carrying the details,
                    // which lets callers tell it apart from other failures. Any other code becomes
                    // a plain Exception.
                    if(Intrinsics.areEqual(response.getData().getCode(), "VALIDATION_ERROR")) {
                        String details = response.getData().getDetails();
                        // A validation error that arrives without details throws
                        // NullPointerException instead of a ValidationExcpetion.
                        if (details == null) {
                            throw new NullPointerException();
                        }
                        throw new ValidationExcpetion(details);
                    } else {
                        throw new Exception(response.getData().getDetails());
                    }
                }
            }
        })

                .map(new Function<CommunityInvite, InviteCheckResult>() {
                    // As in resendVerification, the step is always LOGIN once an invite has
                    // parsed.
                    public final InviteCheckResult apply(CommunityInvite invite) {
                        Intrinsics.checkParameterIsNotNull(invite, "invite");
                        return new InviteCheckResult(InviteCheckResult.NextStep.LOGIN, invite);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(just, "this.loginRepo.findCommu…      )\n                }");
        return just;
    }
}
