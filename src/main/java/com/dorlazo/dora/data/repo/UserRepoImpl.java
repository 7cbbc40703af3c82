/*
 * Implements the user repository over a REST API, a Realm cache and Firebase messaging, all
 * returned as RxJava streams. Most operations read the current user's key from Preferences, call
 * UserApi, take the first user in the response and upsert it into Realm, so subscribeToCurrentUser
 * listeners see the change. Profile pictures go through three calls in turn: get an upload URL,
 * send the whole file read into memory to that URL, then register the upload token with UserApi.
 * Logout and token removal chain Firebase instance-id deletion, server calls and local cleanup
 * with concat, so each step starts only after the previous one succeeds.
 */
package com.dorlazo.dora.data.repo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.dorlazo.dora.data.api.NonDynamicApi;
import com.dorlazo.dora.data.api.UploadApi;
import com.dorlazo.dora.data.api.UserApi;
import com.dorlazo.dora.data.api.response.LoginResponse;
import com.dorlazo.dora.data.api.response.UploadResponse;
import com.dorlazo.dora.data.api.response.UserResponse;
import com.dorlazo.dora.data.local.LocalUser;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.presentation.profile.ProfileViewModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.threeten.bp.Instant;

import io.intercom.android.sdk.Intercom;
import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.adapter.rxjava2.Result;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class UserRepoImpl implements UserRepo {

    /**
     * Used only for its content resolver, to read metadata and bytes of picture URIs.
     */
    private final Context context;
    /**
     * Supplies the user key, the account key used for logout and the community value used as the
     * upload token.
     */
    final Preferences prefs;
    final UserApi userApi;
    final NonDynamicApi nonDynamicApi;
    private final UploadApi uploadApi;

    public UserRepoImpl(Preferences prefs, UploadApi uploadApi, NonDynamicApi nonDynamicApi, UserApi userApi, Context context) {
        this.prefs = prefs;
        this.uploadApi = uploadApi;
        this.nonDynamicApi = nonDynamicApi;
        this.userApi = userApi;
        this.context = context;
    }

    @Override
    public Single<User> updateMissionNotificationsPreference(final boolean willReceive) {
        // The key is read at subscription time, and a missing key becomes a stream error;
        // updateUser instead checks at call time and returns an empty stream.
        return Observable.<String>create(e -> {
            final String bckey = prefs.getUserKey();

            if (bckey != null) {
                e.onNext(bckey);
                e.onComplete();
            } else {
                e.onError(new Exception("Unable to find the current user's bckey"));
            }
        }).flatMap(bckey -> {
            List<String> receiveList = new ArrayList<>();
            // Opting out sends an empty receive list with a single space; opting in sends
            // ["mission"] with an empty string.
            String rejectString = " ";
            if (willReceive) {
                rejectString = "";
                receiveList.add("mission");
            }
            // Takes element 0 of the response data; an empty list throws inside map and ends the
            // stream with an error.
            return userApi.updateUser(bckey, receiveList, rejectString)
                    .map(userResponse -> userResponse.getData().get(0));
        }).map(user -> {
            // Each map call opens and closes its own Realm instance on whatever thread runs the
            // operator, so no instance crosses threads.
            final Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(rlm -> {
                    rlm.insertOrUpdate(LocalUser.Companion.fromUser(user));
                });
            } finally {
                realm.close();
            }

            return user;
        }).singleOrError();
    }

    @Override
    public Observable<User> updateUser(ProfileViewModel.UpdateProfileArgs userUpdateArgs, Instant birthday) {
        final String bckey = prefs.getUserKey();

        // Subscribers just complete with no user and no error when nobody is signed in.
        if (bckey == null) return Observable.empty();

        // Instant.toString yields ISO-8601 UTC text; null is passed when no birthday is given.
        String bday = birthday == null ? null : birthday.toString();

        return userApi.updateUser(bckey, userUpdateArgs.getFirstName(), userUpdateArgs.getLastName(), bday,
                userUpdateArgs.getGender(), userUpdateArgs.getCity(), userUpdateArgs.getState(), userUpdateArgs.getCountry(),
                userUpdateArgs.getInstagram(), userUpdateArgs.getSnapchat(), userUpdateArgs.getFacebook(), userUpdateArgs.getTwitter())
                .map(loginResponse -> {
                    final User user = loginResponse.getData().get(0);
                    final Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.executeTransaction(rlm -> {
                            rlm.insertOrUpdate(LocalUser.Companion.fromUser(user));
                        });
                    } finally {
                        realm.close();
                    }

                    return user;
                });

    }

    @Override
    public Observable<User> updateUserMessagingId(final String token) {
        // Unlike the other updates, the returned user is not written to Realm.
        return Observable.<String>create(e -> {
            final String bckey = prefs.getUserKey();

            if (bckey != null) {
                e.onNext(bckey);
                e.onComplete();
            } else {
                e.onError(new Exception("Unable to find the current user's bckey"));
            }
        }).flatMap(bckey -> userApi.updateUserNotificationToken(bckey, token))
                .map(userResponse -> userResponse.getData().get(0));
    }

    @Override
    public Flowable<Object> deleteUserMessagingId(String token) {
        final String bckey = prefs.getUserKey();
        if (bckey != null) {

            // None of these Singles does anything until concat subscribes, but the user key is
            // captured now, at call time.
            Single<Unit> deleteTokenObs = deleteInstanceId();

            Single<UserResponse> removeMessagingTokenObs = userApi.removeUserNotificationToken(bckey, token);

            Single<User> updateMissionPrefsObs = updateMissionNotificationsPreference(false);

            // Runs in order: Firebase id deletion, server token removal, mission opt-out; an error
            // skips the rest. The three results have different types, hence Flowable<Object>.
            return Single.concat(deleteTokenObs, removeMessagingTokenObs, updateMissionPrefsObs);
        } else {
            return Flowable.empty();
        }
    }

    @Override
    public Flowable<Object> logoutUser(String token) {
        final String bckey = prefs.getUserKey();

        // Built before the key check, but it is lazy, so nothing happens if the exception below is
        // thrown.
        Single<Unit> deleteTokenObs = deleteInstanceId();

        if (bckey == null) {
            // Thrown straight to the caller, not delivered as a stream error.
            throw new NullPointerException();
        }

        Single<UserResponse> removeTokenObs = userApi.removeUserNotificationToken(bckey, token);

        // Local logout runs only when subscribed, after the first two steps have succeeded.
        Observable<String> logoutLocalUserObs = Observable.<String>create(e -> {
            final String accountKey = prefs.getAccountKey();

            if (accountKey != null) {
                final Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(rlm -> {
                        // Wipes every object in the default Realm, not only the user record.
                        rlm.deleteAll();
                    });
                } finally {
                    realm.close();
                }

                Intercom.client().logout();

                e.onNext(accountKey);
                e.onComplete();
            } else {
                e.onError(new Exception("Unable to find users account key in shared prefs"));
            }

        });

        // Calls the server logout with the account key and reduces its response to true.
        Single<Boolean> logoutObs = logoutLocalUserObs.flatMap(key -> userApi.logout(key)
                .map(it -> it)).map(response -> true).singleOrError();

        return Single.concatArray(deleteTokenObs, removeTokenObs, logoutObs);
    }

    @Override
    public Maybe<User> fetchUser(final String bckey) {
        // The cached record is converted to a User before close, because managed Realm objects
        // cannot be read once their Realm is closed.
        return Maybe.create((MaybeOnSubscribe<User>) m -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                LocalUser local = realm.where(LocalUser.class)
                        .equalTo("bckey", bckey)
                        .findFirst();

                if (local == null) {
                    m.onComplete();
                } else {
                    m.onSuccess(User.Companion.fromLocal(local));
                }

            } finally {
                realm.close();
            }
        });
    }

    @Override
    public Observable<User> subscribeToCurrentUser() {

        String userKey = prefs.getUserKey();

        if (userKey == null) return Observable.empty();

        // This Realm stays open until the returned stream is disposed; Realm instances are
        // thread-confined and async queries need a Looper thread, so subscribe and dispose on the
        // calling thread.
        final Realm realm = Realm.getDefaultInstance();

        final RealmResults<LocalUser> results = realm.where(LocalUser.class)
                .equalTo("bckey", userKey)
                .findAllAsync();

        Observable<LocalUser> localObs = Observable.create(e -> {
            // The listener fires when the async query first loads and on each later change,
            // emitting the first match; the stream never completes on its own.
            results.addChangeListener(changedResults -> {
                // Empty results, such as after logout's deleteAll, are skipped, so the stream
                // simply goes quiet.
                if (changedResults.size() == 0) return;

                final LocalUser localUser = changedResults.get(0);

                if (localUser == null) return;

                e.onNext(localUser);
            });
        });

        return localObs
                .map(User.Companion::fromLocal)
                .doOnDispose(() -> {
                    results.removeAllChangeListeners();
                    realm.close();
                });
    }

    @Override
    public Observable<User> changeProfilePicFromUri(final Uri uri) {

        final String token = prefs.getCurrentCommunity();

        // No community value means the upload cannot be requested, so the stream completes empty.
        if (token == null) return Observable.empty();

        final String filename;

        final long fileSize;

        // Metadata is read synchronously when the method is called, not on subscription.
        final Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);

        if (returnCursor != null) {
            try {
                final int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                final int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                // Assumes the cursor has a row; the boolean from moveToFirst is ignored.
                returnCursor.moveToFirst();
                filename = returnCursor.getString(nameIndex);
                fileSize = returnCursor.getLong(sizeIndex);
            } finally {
                returnCursor.close();
            }
        } else {
            // Without a cursor, only file URIs can be sized; other schemes fail immediately.
            if (Objects.equals(uri.getScheme(), "file")) {
                File file = new File(uri.getPath());
                filename = file.getName();
                fileSize = file.length();
            } else {
                // sneakyThrow never returns; writing throw in front satisfies the compiler that
                // filename and fileSize are assigned on every path.
                throw sneakyThrow(new Exception("Unable to upload that file"));
            }
        }

        // The extension after the last dot becomes the subtype: "photo.jpg" gives "image/jpg",
        // while a name with no dot, "avatar", gives "image/avatar".
        final String lastPart = StringsKt.substringAfterLast(filename, ".", filename);

        final String mimeType = "image/" + lastPart;


        return uploadApi.getUploadUrl(token, filename, fileSize, mimeType)
                .flatMap((Function<UploadResponse, Observable<LoginResponse>>) uploadResponse -> {


                    // The whole file is held in memory before the request body is built.
                    ByteArrayOutputStream buf = toBuffer(uri);

                    final RequestBody reqFile = RequestBody.create(MediaType.parse(mimeType), buf.toByteArray());

                    buf.close();

                    // Result wraps transport failures instead of erroring the stream, so the check
                    // below turns them into errors.
                    return nonDynamicApi.upload(uploadResponse.getData().getUploadUrl(), reqFile).flatMap((Function<Result<Object>, Observable<LoginResponse>>) result -> {

                        if (result.isError()) {
                            throw new Exception(result.error());
                        }

                        String bckey = prefs.getUserKey();

                        // A missing user key is sent as an empty string rather than failing.
                        return userApi.changeLogoPic(bckey == null ? "" : bckey, uploadResponse.getData().getUploadToken());
                    });
                })
                .map(loginResponse -> {
                    // Cached the same way as the other profile updates.
                    final User user = loginResponse.getData().get(0);
                    final Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.executeTransaction(rlm -> {
                            rlm.insertOrUpdate(LocalUser.Companion.fromUser(user));
                        });
                    } finally {
                        realm.close();
                    }

                    return user;
                });
    }


    /**
     * Copies the stream in 16 KB chunks; if the resolver returns no stream, the buffer is returned
     * empty and an empty body gets uploaded.
     */
    final ByteArrayOutputStream toBuffer(Uri uri) throws IOException {
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();


        InputStream in = context.getContentResolver().openInputStream(uri);

        if (in != null) {

            try {
                final byte[] data = new byte[16384];
                int nRead;

                nRead = in.read(data, 0, data.length);
                while (nRead != -1) {
                    buf.write(data, 0, nRead);
                    nRead = in.read(data, 0, data.length);
                }

                buf.flush();
            } finally {
                in.close();
            }
        }
        return buf;
    }

    @Override
    public Single<Boolean> deleteUser(final String email) {

        return Observable.<String>create(e -> {
            final String bckey = prefs.getUserKey();

            if (bckey != null) {
                e.onNext(bckey);
                e.onComplete();
            } else {
                e.onError(new Exception("Unable to find the current user's bckey"));
            }
        }).flatMap((Function<String, Observable<LocalUser>>) bckey ->
                Observable.create(e -> {
                    // Looks up the cached user for the key; a missing record becomes an error.
                    final Realm realm = Realm.getDefaultInstance();
                    try {
                        LocalUser user = realm.where(LocalUser.class)
                                .equalTo("bckey", bckey)
                                .findFirst();

                        if (user != null) {
                            e.onNext(user);
                            e.onComplete();
                        } else {
                            e.onError(new Exception("Cannot find that user"));
                        }
                    } finally {
                        realm.close();
                    }
                }))
                .flatMap((Function<LocalUser, Observable<UserResponse>>) user -> {
                    // The given email must equal the cached one exactly, including case; otherwise
                    // the stream errors with the message "email".
                    if (!Objects.equals(user.getEmail(), email)) {
                        throw new Exception("email");
                    }
                    return userApi.deleteUser(user.getBckey());
                })
                .map(it -> true)
                .singleOrError();
    }

    @Override
    public Single<Unit> deleteInstanceId() {
        // Auto-init is turned off first so Firebase does not create a new token right after
        // deletion; deleteInstanceId blocks on network I/O, so subscribe off the main thread.
        return Single.create(emitter -> {
            try {
                final FirebaseMessaging instance = FirebaseMessaging.getInstance();
                instance.setAutoInitEnabled(false);
                FirebaseInstanceId.getInstance().deleteInstanceId();

                emitter.onSuccess(Unit.INSTANCE);
            } catch (Throwable e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public Single<Unit> requestNewInstanceId() {
        return Single.create(emitter -> {

            final FirebaseMessaging instance = FirebaseMessaging.getInstance();
            // Re-enabling auto-init, then deleting the current id, lets Firebase create a fresh
            // token; Single.create routes exceptions thrown here to onError.
            instance.setAutoInitEnabled(true);
            FirebaseInstanceId.getInstance().deleteInstanceId();

            emitter.onSuccess(Unit.INSTANCE);
        });
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked Throwable is rethrown unchecked; the declared
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
