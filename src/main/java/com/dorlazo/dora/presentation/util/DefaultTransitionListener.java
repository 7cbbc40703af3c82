/*
 * Implements every Transition.TransitionListener callback as an empty method, so a subclass can
 * override just the events it reacts to and ignore the rest.
 */
package com.dorlazo.dora.presentation.util;

import android.transition.Transition;

public class DefaultTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }

    @Override
    public void onTransitionStart(Transition transition) {

    }
}
