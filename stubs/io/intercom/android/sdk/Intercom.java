// Stand-in for Intercom's io.intercom.android.sdk.Intercom (support chat SDK): the calls the app makes;
// no chat service is reached and nothing is sent.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    public enum Visibility { GONE }

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
    }

    public void setUserHash(String userHash) {
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void logout() {
    }
}
