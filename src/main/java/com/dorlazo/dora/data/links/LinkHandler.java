package com.dorlazo.dora.data.links;

import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;

import okhttp3.HttpUrl;

/**
 * This object will grab URLs and dispatch events listed in LinkAction
 */

public final class LinkHandler {
    private HttpUrl url;
    /**
     * Held weakly so the handler does not keep its target alive. Each dispatch re-reads it and
     * drops the event if it has been cleared.
     */
    private WeakReference<LinkAction> listener;


    public LinkHandler(HttpUrl url, WeakReference<LinkAction> listener) {
        this.url = url;
        this.listener = listener;
    }

    private String getMissionKey() {
        String key = CollectionsKt.lastOrNull(url.pathSegments());
        return key;
    }

    /**
     * A missing key parameter becomes an empty string, so this never returns null and the caller's
     * null check always passes.
     */
    private OnboardingActivity.Invite getInviteKey() {
        String key = url.queryParameter("key");
        if(key == null) {
            key = "";
        }

        String urlString = url.url().getHost().toString();
        String domain = StringsKt.replace(urlString, ".tenant.example", "",false);

        return new OnboardingActivity.Invite(domain, key);
    }

    private String getResetPasswordKey() {
        String key = url.queryParameter("key");
        return key;
    }

    private String getVerificationToken() {
        String token = url.queryParameter("verification_token");
        return token;
    }

    /**
     * Ember hashes the paths so we need to remove all of the hashes
     * so that we can properly handle the URLs
     */
    private void removeEmberHash() {
        String newUrlString = url.toString().replace("/#/", "/");
        HttpUrl newUrl = HttpUrl.parse(newUrlString);
        if(newUrl != null) {
            url = newUrl;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Process a url by their paths and dispatch event
     */
    public final void handleUrl() {
        // Must run first, or a hash-routed link has path "/" and matches nothing below.
        removeEmberHash();

        String path = url.url().getPath();

        // handle paths that directly match
        if(path != null) {
            // Exact match only; a trailing slash or other casing falls through to the checks below.
            switch(path) {
                case "/auth/activate-invite": {
                    OnboardingActivity.Invite invite = getInviteKey();
                    if(invite != null) {
                        LinkAction action = listener.get();
                        if(action != null) {
                            action.goToOnboarding(invite);
                        }
                        return;
                    }
                    break;
                }
                case "/auth/verify-email": {
                    String token = getVerificationToken();
                    if(token != null) {
                        LinkAction action = listener.get();
                        if(action != null) {
                            action.goToSMSLogin(token);
                        }
                        return;
                    }
                    break;
                }
                case "/auth/reset-password": {
                    String key = getResetPasswordKey();
                    if(key != null) {
                        LinkAction action = listener.get();
                        if(action != null) {
                            action.goToResetPassword(key);
                        }
                        return;
                    }
                    break;
                }
                case "/redirect": {
                    // A missing or unparseable url parameter breaks out to the error below.
                    String redirectString = this.url.queryParameter("url");
                    if(redirectString != null) {
                        HttpUrl newUrl = HttpUrl.parse(redirectString);
                        if(newUrl != null) {
                            this.url = newUrl;
                            // The target goes through removeEmberHash and matching again.
                            // Returning afterwards stops the fallback below from running a second
                            // time.
                            handleUrl();
                            return;
                        }
                    }
                    break;
                }
            }
        }

        // handle paths that cannot directly be matched
        if(StringsKt.contains(path, "mission-details", false)) {
            String missionKey = getMissionKey();
            if(missionKey != null && !missionKey.isEmpty() && !missionKey.equals("mission-details")) {
                LinkAction action = listener.get();
                if(action != null) {
                    action.goToMission(missionKey);
                }
                return;
            }
        }

        // Nothing matched: the listener goes on to its default screen.
        LinkAction action = listener.get();
        if(action != null) {
            action.onError();
        }
    }
}
