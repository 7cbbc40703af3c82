/*
 * Robolectric test of the onboarding tour with no invite: three tour pages, each with a title from
 * onboarding_titles, followed by an invite page. The helpers page and tour are reused by the
 * invite tests, so tour's check of three pages followed by index 3 applies there too.
 */
package com.dorlazo.dora.presentation.onboarding;

import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The onboarding tour, as the splash's button opens it (no invite). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** The view of the page the pager shows. */
    static View page(OnboardingActivity onboarding) {
        ViewPager pager = onboarding.findViewById(R.id.pager);
        // Asks the pager's adapter for the fragment at the current item and returns that
        // fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Taps Next on the three tour pages; returns the invite page. */
    static View tour(OnboardingActivity onboarding) {
        ViewPager pager = onboarding.findViewById(R.id.pager);
        String[] titles = onboarding.getResources().getStringArray(R.array.onboarding_titles);
        // Each step checks the index and title before tapping Next; idling lets the pager settle
        // on the next page before the next check.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, pager.getCurrentItem());
            View page = page(onboarding);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.onboarding_title)).getText().toString());
            page.findViewById(R.id.next_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After three taps the pager is on index 3, the invite page, which is returned.
        assertEquals(3, pager.getCurrentItem());
        return page(onboarding);
    }

    @Test
    public void toursThreePagesThenFindsTheCommunity() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewGroup indicator = onboarding.findViewById(R.id.pager_indicator);
        // Four indicator dots, one for each tour page and one for the invite page.
        assertEquals(4, indicator.getChildCount());
        View invitePage = tour(onboarding);
        // With no invite, the invite page's submit button leads to FindCommunityActivity.
        invitePage.findViewById(R.id.submit).performClick();
        next(onboarding, FindCommunityActivity.class);
    }
}
