// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, Fabric's crash reporting): the static
// calls the app makes; nothing is reported anywhere.
package com.crashlytics.android;

public class Crashlytics {

    public static void setUserIdentifier(String identifier) {
    }

    public static void log(int priority, String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
