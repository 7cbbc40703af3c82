/*
 * Turns the Application into the app's Preferences implementation. The method throws if app is
 * null and builds a new PreferencesImpl on each call.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.dorlazo.dora.data.PreferencesImpl;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesModule {

    public final Preferences sharedPreferences(Application app) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        return new PreferencesImpl(app);
    }

}
