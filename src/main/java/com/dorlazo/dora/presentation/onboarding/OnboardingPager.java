package com.dorlazo.dora.presentation.onboarding;

import b.j.a.Fragment;
import b.j.a.FragmentManager;
import b.j.a.o;

import g.x.d.DefaultConstructorMarker;
import g.x.d.Intrinsics;

/**
 * Four pages. Positions 0 to 2 are OnboardingFragment, and the last, position 3, is
 * InviteCheckFragment.
 */
public final class OnboardingPager extends o {
    private static final int count = 4;
    public static final Companion Companion = new Companion(null);

    public OnboardingPager(FragmentManager fm) {
        super(fm);
        Intrinsics.b(fm, "fm");
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // With a count of 4, max is 3. It is passed on so each page can tell whether it is the
        // last index.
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
