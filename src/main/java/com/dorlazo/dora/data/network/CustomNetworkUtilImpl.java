/*
 * Reports the base class's network status, altered by a stored upload preference. The preferences
 * object is given to the constructor and can be read back through a getter.
 */
package com.dorlazo.dora.data.network;

import android.content.Context;

import com.dorlazo.dora.domain.gateway.Preferences;

public final class CustomNetworkUtilImpl extends CustomNetworkUtil {

    private final Preferences prefs;

    public CustomNetworkUtilImpl(Context context, Preferences prefs) {
        super(context);
        this.prefs = prefs;
    }

    @Override
    public int getNetworkStatus(Context context) {
        // The base class computes the status first, so only its result can be changed here.
        int value = super.getNetworkStatus(context);

        // With the Wi-Fi-only upload setting on, status 1 is reported as 0
        if (prefs.getUploadOverWifiOnly() && value == 1) {
            value = 0;
        }

        return value;
    }

    public final Preferences getPrefs() {
        return prefs;
    }
}
