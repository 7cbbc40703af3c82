/*
 * Gateway for the current user: profile updates, messaging and instance IDs, logout, fetching,
 * deletion and notification preferences. It mixes Observable, Flowable, Maybe and Single return
 * types.
 */
package com.dorlazo.dora.domain.gateway;

import android.net.Uri;

import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.presentation.profile.ProfileViewModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

public interface UserRepo {

    Observable<User> updateUser(ProfileViewModel.UpdateProfileArgs updateProfileArgs,
                       org.threeten.bp.Instant profilePicture);

    Observable<User> updateUserMessagingId(String userId);

    /**
     * Returns Flowable of Object, so items reach callers untyped; this also holds for logoutUser.
     */
    Flowable<Object> deleteUserMessagingId(String oldToken);

    Flowable<Object> logoutUser(String userId);

    Maybe<User> fetchUser(String userKey);

    Observable<User> subscribeToCurrentUser();

    Single<Unit> requestNewInstanceId();

    Single<Unit> deleteInstanceId();

    /**
     * Single of Boolean: subscribers get exactly one true or false result or an error.
     */
    Single<Boolean> deleteUser(String userKey);

    Single<User> updateMissionNotificationsPreference(boolean receivesEmails);

    Observable<User> changeProfilePicFromUri(Uri contentUri);
}
