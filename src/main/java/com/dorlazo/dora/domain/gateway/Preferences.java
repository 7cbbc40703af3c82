/*
 * Key-value settings read and written through getter and setter pairs. They cover identity keys,
 * the base URL, community details, notification and upload flags, onboarding prompts and
 * camera-roll saving. isLoggedIn and signOut have no matching setter or getter.
 */
package com.dorlazo.dora.domain.gateway;

public interface Preferences {

    String getUuid();

    void setUuid(String uuid);

    String getUserKey();

    void setUserKey(String userKey);

    String getAccountKey();

    void setAccountKey(String key);

    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    boolean isLoggedIn();

    void signOut();

    String getEmail();

    void setEmail(String email);

    String getCurrentCommunity();

    void setCurrentCommunity(String currentCommunity);

    boolean getShowUploadNotificaitons();

    void setShowUploadNotificaitons(boolean show);

    boolean getShowMissionNotifications();

    void setShowMissionNotifications(boolean value);

    boolean getUploadOverWifiOnly();

    void setUploadOverWifiOnly(boolean value);

    boolean getWasOnboarded();

    void setWasOnboarded(boolean value);

    String getIntercomHash();

    void setIntercomHash(String intercomHash);

    String getCommunityName();

    void setCommunityName(String communityName);

    String getSubdomain();

    void setSubdomain(String subdomain);

    boolean getBeenPromptedForNotifications();

    void setBeenPromptedForNotifications(boolean value);

    /**
     * An int rather than a boolean like the neighbouring flags, so it can hold more than two
     * values.
     */
    int getSwipeToAnswerShown();

    void setSwipeToAnswerShown(int value);

    boolean getSaveVideosToCameraRoll();

    void setSaveVideosToCameraRoll(boolean saveVideosToCameraRoll);

    boolean getSavePhotosToCameraRoll();

    void setSavePhotosToCameraRoll(boolean savePhotosToCameraRoll);
}
