/*
 * Pager adapter for the four onboarding pages. Indices 0 to 2 become OnboardingFragment instances
 * told that the last index is 3, and index 3 becomes an InviteCheckFragment.
 */
package com.dorlazo.dora.presentation.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPager extends FragmentStatePagerAdapter {
    private static final int count = 4;
    public static final Companion Companion = new Companion(null);

    public OnboardingPager(FragmentManager fm) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
    }

    @Override
    public int getCount() {
        // Returns a literal 4 rather than the count constant, so both must be changed together.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // max is 3. Because the last index returns early, OnboardingFragment only receives
        // positions 0 to 2, always with max 3.
        int max = getCount() - 1;
        if (position == max) {
            return new InviteCheckFragment();
        }
        return OnboardingFragment.Companion.createInstance(position, max);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
