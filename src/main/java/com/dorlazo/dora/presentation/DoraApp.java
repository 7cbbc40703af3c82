/*
 * Application subclass that builds the Dagger component and initialises app-wide libraries at
 * startup. onCreate builds the component first and then injects prefs into this object, because
 * the Crashlytics and Intercom steps at the end read prefs. Realm gets a fixed schema version plus
 * a migration, Firebase is started, and the stored user key and Intercom identity are passed to
 * those services. The getters throw if read before their fields are set.
 */
package com.dorlazo.dora.presentation;

import android.app.Application;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.migration.DoraMigration;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.AppModule;
import com.dorlazo.dora.di.DaggerAppComponent;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class DoraApp extends Application {

    /**
     * Filled by DoraApp_MembersInjector during component.inject in onCreate and null before that.
     */
    public Preferences prefs;

    /**
     * Created in initComponent; other code reaches it through getAppComponent.
     */
    public AppComponent appComponent;

    /**
     * Throws UninitializedPropertyAccessException while the component is not built yet, for
     * example if called before onCreate.
     */
    public final AppComponent getAppComponent() {
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return component;
    }

    public final void setAppComponent(AppComponent appComponent) {
        Intrinsics.checkParameterIsNotNull(appComponent, "<set-?>");
        this.appComponent = appComponent;
    }

    public final Preferences getPrefs() {
        Preferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }

        return preferences;
    }

    public final void setPrefs(Preferences prefs) {
        Intrinsics.checkParameterIsNotNull(prefs, "<set-?>");
        this.prefs = prefs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initComponent();
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // Must come after initComponent, which creates the component, and before
        // setUserKeyOnCrashlytics and setupIntercom, which both read prefs.
        component.inject(this);
        // Loads the time-zone data for the ThreeTen date/time backport.
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        Realm.init(this);
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        // Realm compares this number with the version stored in the database file and runs
        // DoraMigration when the file is older. A model change needs both a higher number and a
        // matching migration step.
        config.schemaVersion(30L);
        config.migration(new DoraMigration());
        Realm.setDefaultConfiguration(config.build());
        FirebaseApp.initializeApp(this);
        this.setUserKeyOnCrashlytics();
        this.setupIntercom();
    }

    private final void setUserKeyOnCrashlytics() {
        Preferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }

        // A missing user key is sent as an empty string, so Crashlytics always receives a non-null
        // identifier.
        String userKey = preferences.getUserKey();
        if (userKey == null) {
            userKey = "";
        }

        Crashlytics.setUserIdentifier(userKey);
    }

    private final void initComponent() {

        // Onboard once per process, since Application.onCreate runs once; AppModule receives this
        // Application instance.
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Intrinsics.checkExpressionValueIsNotNull(component, "DaggerAppComponent.build…\n                .build()");
        this.appComponent = component;
    }

    private final void setupIntercom() {

        // Both values come from string resources: the first is the app id and the second is the
        // API key.
        Pair<String, String> prodCreds = TuplesKt.to(getString(R.string.intercom_prod_app_id),
                getString(R.string.intercom_prod_api_key));

        String id = (String) prodCreds.getFirst();

        // Intercom.initialize takes the API key before the app id, so the pair's second element is
        // passed first.
        Intercom.initialize(this, (String) prodCreds.getSecond(), id);
        // Hides in-app messages for every user of this app.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        Preferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }

        // A user is registered with Intercom only when both an email and an Intercom hash are
        // stored. Otherwise Intercom stays initialised with no identified user.
        if (preferences.getEmail() != null) {

            preferences = this.prefs;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
            }

            if (preferences.getIntercomHash() != null) {

                // The registration collects the email and uuid, each added only if non-null, so a
                // null uuid yields a registration without a user id.
                Registration registration = Registration.create();
                Preferences currentPrefs = this.prefs;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                }

                String intercomHash = currentPrefs.getIntercomHash();
                if (intercomHash != null) {
                    // The hash is set on the client before registerIdentifiedUser, so the
                    // registration below is sent with it for identity verification.
                    Intercom.client().setUserHash(intercomHash);
                }

                currentPrefs = this.prefs;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                }

                String email = currentPrefs.getEmail();
                if (email != null) {
                    registration.withEmail(email);
                }

                currentPrefs = this.prefs;
                if (currentPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                }

                String uuid = currentPrefs.getUuid();
                if (uuid != null) {
                    registration.withUserId(uuid);
                }

                // Attaches a fixed app-version label as a custom attribute sent together with the
                // registration.
                UserAttributes userAttrs = (new UserAttributes.Builder())
                        .withCustomAttribute("android_missions_version", "1.7.0 Build 120").build();
                registration.withUserAttributes(userAttrs);
                Intercom.client().registerIdentifiedUser(registration);
            }
        }

    }
}
