/*
 * Callbacks for the outcome of handling an incoming link: one per destination, each given the key
 * taken from the link, plus onError when nothing matched.
 */
package com.dorlazo.dora.data.links;

import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;

public interface LinkAction {
    public abstract void goToOnboarding(OnboardingActivity.Invite invite);

    public abstract void goToSMSLogin(String verificationToken);

    public abstract void goToResetPassword(String resetPasswordKey);

    public abstract void goToMission(String missionKey);

    public abstract void onError();
}
