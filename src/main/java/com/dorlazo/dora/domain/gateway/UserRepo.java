package com.dorlazo.dora.domain.gateway;

import android.net.Uri;

import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.presentation.profile.ProfileViewModel;

import e.c.e_2;
import e.c.i_2;
import e.c.n;
import e.c.t;

import g.r;

public interface UserRepo {

    n<User> updateUser(ProfileViewModel.UpdateProfileArgs updateProfileArgs,
                       i.e.a.e_2 profilePicture);

    /**
     * This takes a userId, while deleteUserMessagingId takes an old token, so the two are keyed
     * differently.
     */
    n<User> updateUserMessagingId(String userId);

    e_2<Object> deleteUserMessagingId(String oldToken);

    e_2<Object> logoutUser(String userId);

    i_2<User> fetchUser(String userKey);

    n<User> subscribeToCurrentUser();

    t<r> requestNewInstanceId();

    t<r> deleteInstanceId();

    t<Boolean> deleteUser(String userKey);

    /**
     * This sends receivesEmails. Preferences keeps its own setShowMissionNotifications value
     * separately.
     */
    t<User> updateMissionNotificationsPreference(boolean receivesEmails);

    n<User> changeProfilePicFromUri(Uri contentUri);
}
