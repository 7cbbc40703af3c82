/*
 * Decides where the app goes at launch. It waits for the SplashViewModel's update check, shows a
 * non-cancelable force-update dialog when an update is required, and otherwise forwards exactly
 * once. Forwarding resolves a VIEW intent through Firebase Dynamic Links and hands the URL to
 * LinkHandler, which reports back through the LinkAction methods here (invite onboarding, mission,
 * password reset, SMS login or onError). Without a link it opens a mission from a "mission_key"
 * extra or home for a logged-in user, or reveals an onboarding button otherwise. prefs and
 * viewModelFactory must be set before onCreate reaches setupViewModel, and the single dialog field
 * tracks whichever dialog is showing.
 */
package com.dorlazo.dora.presentation.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.links.LinkAction;
import com.dorlazo.dora.data.links.LinkHandler;
import com.dorlazo.dora.databinding.ActivitySplashBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.reset.NewPasswordActivity;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;

public final class SplashActivity extends InjectedActivity implements LinkAction {
    private ActivitySplashBinding binding;
    /**
     * Most recent dialog shown. Each new dialog dismisses the previous one first, and onDestroy
     * dismisses it so no dialog stays attached to a destroyed window.
     */
    private Dialog dialog;
    /**
     * Set by the first forward() call. Later calls from onResume, the LiveData observer or the
     * update dialog then return without navigating a second time.
     */
    private boolean forwarded;

    /**
     * Supplies login state and sign-out. It is public so the members injector can assign it
     * directly.
     */
    public Preferences prefs;
    private SplashViewModel viewModel;

    /**
     * Used once, in setupViewModel, to create SplashViewModel. It is public for the same injector
     * assignment as prefs.
     */
    public ViewModelFactory viewModelFactory;

    @Override
    public void doInjection(AppComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.inject(this);
    }

    /**
     * Throws instead of returning null when prefs was never injected. failedAction and the logout
     * dialog read prefs through this getter.
     */
    public final Preferences getPrefs() {
        Preferences preferences = this.prefs;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void setPrefs(Preferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "<set-?>");
        this.prefs = preferences;
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    public final void setViewModelFactory(ViewModelFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.viewModelFactory = factory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte…R.layout.activity_splash)");
        // Kept for showToOnboardingButton, which is the only place the layout's button is used.
        this.binding = (ActivitySplashBinding) contentView;
        // Registers the update-check observer. The observer only fires once the activity is
        // started, and it may forward and finish this screen immediately if a result is already
        // cached.
        setupViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashViewModel splashViewModel = this.viewModel;
        if (splashViewModel != null) {
            // Re-checks the cached result on every resume. For example, if the user returns from
            // the store page and the result still requires an update, the dialog is shown again.
            // If no result has arrived yet, nothing happens here and the observer decides later.
            Resource<NeedsUpdateData> resource = splashViewModel.getNeedsUpdateData().getValue();
            NeedsUpdateData needsUpdate = null;
            if (resource != null) {
                needsUpdate = resource.getData();
            }
            if (needsUpdate != null && needsUpdate.getNeedsUpdate()) {
                presentForceUpdateDialog(needsUpdate.getMinVersion());
            } else if (needsUpdate != null && !needsUpdate.getNeedsUpdate()) {
                forward();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before teardown.
        Dialog it = this.dialog;
        if (it != null) {
            it.dismiss();
        }
        super.onDestroy();
    }

    private final void setupViewModel() {
        ViewModelFactory factory = this.viewModelFactory;
        if (factory != null) {
            // The provider scopes the model to this activity, so a recreated activity gets the
            // same SplashViewModel and its already-loaded check.
            ViewModel model = ViewModelProviders.of(this, factory).get(SplashViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ashViewModel::class.java)");
            this.viewModel = (SplashViewModel) model;
            SplashViewModel splashViewModel = this.viewModel;
            if (splashViewModel != null) {
                // This owner only delegates to the activity's own lifecycle, so observation stops
                // when the activity is destroyed.
                splashViewModel.getNeedsUpdateData().observe(new LifecycleOwner() {
                    @Override
                    public final Lifecycle getLifecycle() {
                        return SplashActivity.this.getLifecycle();
                    }
                }, new Observer<Resource<NeedsUpdateData>>() {
                    @Override
                    public final void onChanged(Resource<NeedsUpdateData> resource) {
                        NeedsUpdateData data = resource != null ? resource.getData() : null;
                        // A null resource or null data counts as "no update needed", so a missing
                        // result still lets the user through. For example, a Resource whose data
                        // is null calls forward().
                        if (data == null || !data.getNeedsUpdate()) {
                            SplashActivity.this.forward();
                        } else {
                            SplashActivity.this.presentForceUpdateDialog(data.getMinVersion());
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    /**
     * Replaces any current dialog with a non-cancelable one that names the app and minVersion. Its
     * button opens the store URL from resources. If no activity can handle that VIEW intent, the
     * user is forwarded instead of being left on the dialog.
     */
    private final void presentForceUpdateDialog(String minVersion) {
        Dialog alertDialog;
        Dialog it = this.dialog;
        if (it != null) {
            it.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this).setTitle(R.string.update_dialog_title).setCancelable(false).setMessage(getString(R.string.update_dialog_body, getString(R.string.full_app_name), minVersion)).setPositiveButton(R.string.update_button_text, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                try {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SplashActivity.this.getString(R.string.dora_play_store_url))));
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.forward();
                }
            }
        }).create();
        this.dialog = alertDialog;
        alertDialog.show();
    }

    /**
     * Asks a logged-in user to sign out before following an invite. Logout signs out through prefs
     * and then runs logoutCall, which starts the target screen. Cancel goes home instead. The
     * dialog keeps the default cancelable setting, so dismissing it with Back runs neither action.
     */
    private final void presentLogoutConfirmation(final Function0<Unit> logoutCall) {
        Dialog alertDialog;
        Dialog it = this.dialog;
        if (it != null) {
            it.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this).setTitle("Logout").setMessage("If you wish to accept this invite, you must logout of your current account").setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                SplashActivity.this.getPrefs().signOut();
                logoutCall.invoke();
                dialogInterface.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity.this.goToHome();
                dialogInterface.cancel();
            }
        }).create();
        this.dialog = alertDialog;
        alertDialog.show();
    }

    @Override
    public void goToOnboarding(final OnboardingActivity.Invite invite) {
        Intrinsics.checkNotNullParameter(invite, "invite");
        // Wrapped as a Function0 so the same navigation can run at once or after the logout dialog
        // confirms.
        final Function0<Unit> action = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                Intent it = new Intent(SplashActivity.this, OnboardingActivity.class);
                it.putExtra("invite", invite);
                SplashActivity.this.startActivity(it);
                SplashActivity.this.finish();
            }
        };
        Preferences preferences = this.prefs;
        if (preferences != null) {
            if (preferences.isLoggedIn()) {
                presentLogoutConfirmation(action);
            } else {
                action.invoke();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    @Override
    public void goToMission(String missionKey) {
        Intrinsics.checkNotNullParameter(missionKey, "missionKey");
        // Builds a back stack with HomeActivity beneath MissionDetailActivity, so Back from the
        // mission lands on home instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this).addNextIntent(new Intent(this, HomeActivity.class)).addNextIntent(MissionDetailActivity.Companion.createIntent(this, missionKey, true));
        stackBuilder.startActivities();
        finish();
    }

    @Override
    public void goToResetPassword(String resetKey) {
        Intrinsics.checkNotNullParameter(resetKey, "resetKey");
        // Opens the new-password screen with the key. Unlike invites, this path has no login
        // check.
        startActivity(NewPasswordActivity.Companion.create(this, resetKey));
        finish();
    }

    @Override
    public void goToSMSLogin(final String verificationToken) {
        Intrinsics.checkNotNullParameter(verificationToken, "verificationToken");
        final Function0<Unit> action = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                SplashActivity.this.startActivity(SMSLoginActivity.Companion.createIntent(SplashActivity.this, verificationToken));
                SplashActivity.this.finish();
            }
        };
        Preferences preferences = this.prefs;
        if (preferences != null) {
            if (preferences.isLoggedIn()) {
                presentLogoutConfirmation(action);
            } else {
                action.invoke();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    /**
     * Fallback when a link cannot be used: a logged-in user goes home and anyone else sees the
     * onboarding button. It is invoked on a dynamic-link failure, a malformed URL, a null HttpUrl
     * in evalUrl, and onError.
     */
    private final Function0<Unit> failedAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            if (SplashActivity.this.getPrefs().isLoggedIn()) {
                SplashActivity.this.goToHome();
            } else {
                SplashActivity.this.showToOnboardingButton();
            }
        }
    };

    /**
     * Finishing the splash keeps Back from returning to it.
     */
    private final void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * May be reached several times, from the observer, onResume or the update dialog's fallback.
     * The flag makes only the first call navigate.
     */
    private final void forward() {
        if (this.forwarded) {
            return;
        }
        this.forwarded = true;
        Intent it = getIntent();
        Intrinsics.checkNotNullExpressionValue(it, "intent");
        // Only VIEW intents, meaning launches from a link, go through Dynamic Links. Any other
        // launch skips straight to the login check below.
        if (Intrinsics.areEqual(it.getAction(), "android.intent.action.VIEW")) {
            // The Task completes asynchronously. forward returns now and one of the listeners
            // navigates later.
            Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
            dynamicLink.addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public final void onSuccess(PendingDynamicLinkData it) {
                    try {
                        URL url;
                        SplashActivity splashActivity;
                        // A null result means the intent held no dynamic link, so the raw intent
                        // data is parsed instead. If getData() is null, String.valueOf gives
                        // "null", which new URL rejects with MalformedURLException, and that ends
                        // in failedAction.
                        if (it != null) {
                            url = new URL(it.getLink().toString());
                            splashActivity = SplashActivity.this;
                        } else {
                            splashActivity = SplashActivity.this;
                            Intent currentIntent = splashActivity.getIntent();
                            Intrinsics.checkNotNullExpressionValue(currentIntent, "this.intent");
                            url = new URL(String.valueOf(currentIntent.getData()));
                        }
                        splashActivity.evalUrl(url);
                    } catch (MalformedURLException e) {
                        SplashActivity.this.failedAction.invoke();
                    }
                }
            });
            // Any failure to resolve the link falls back the same way as a malformed URL.
            dynamicLink.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    SplashActivity.this.failedAction.invoke();
                }
            });
            return;
        }
        Preferences preferences = this.prefs;
        if (preferences != null) {
            // Handles a non-link launch. A logged-in user goes to the mission named by the
            // "mission_key" extra, with home beneath it, or otherwise to home. Without a login,
            // the onboarding button is shown and the splash stays open.
            if (preferences.isLoggedIn()) {
                Intent launchIntent = getIntent();
                Intrinsics.checkNotNullExpressionValue(launchIntent, "this.intent");
                Bundle extras = launchIntent.getExtras();
                String missionKey = null;
                if (extras != null) {
                    missionKey = extras.getString("mission_key");
                }
                if (missionKey != null) {
                    goToMission(missionKey);
                } else {
                    goToHome();
                }
            } else {
                showToOnboardingButton();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    /**
     * OkHttp's HttpUrl.get(URL) returns null for any protocol other than http or https, and such
     * URLs go to failedAction. LinkHandler receives this activity as its LinkAction through a
     * WeakReference, so it does not keep the activity alive.
     */
    private final void evalUrl(URL url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (httpUrl != null) {
            new LinkHandler(httpUrl, new WeakReference(this)).handleUrl();
        } else {
            this.failedAction.invoke();
        }
    }

    /**
     * Leaves the user on the splash rather than navigating. forwarded stays true, so no automatic
     * path navigates afterwards; only the button does.
     */
    private final void showToOnboardingButton() {
        ActivitySplashBinding activitySplashBinding = this.binding;
        if (activitySplashBinding != null) {
            Button button = activitySplashBinding.button;
            Intrinsics.checkNotNullExpressionValue(button, "binding.button");
            // The button starts onboarding without an invite and finishes this screen.
            button.setVisibility(View.VISIBLE);
            ActivitySplashBinding currentBinding = this.binding;
            if (currentBinding != null) {
                currentBinding.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
                        SplashActivity.this.finish();
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onError() {
        this.failedAction.invoke();
    }
}
