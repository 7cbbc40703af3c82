/*
 * Signs in through TestSupport, lands on HomeActivity and moves the bottom navigation from
 * missions to uploads to library. For each tab, assertTab checks three things: the selected
 * navigation item, the activity title and a fragment added under the tab's tag.
 */
package com.dorlazo.dora.presentation.home;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three tabs of Home (its completed-mission dialog: CompletedMissionJobTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * Package-private and static so other tests can reuse the same three checks.
     */
    static void assertTab(HomeActivity home, int id, int title, String tag) {
        assertEquals(id, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(home.getString(title), home.getTitle().toString());
        // The item id and title are asserted at once, but the fragment is awaited because it may
        // be added only after the tap returns.
        await(tag, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
    }

    @Test
    public void switchesTabs() {
        TestSupport.server();
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);
        // Missions is the tab Home shows right after sign-in.
        assertTab(home, R.id.missions, R.string.missions_title, "missions");
        tap(home, R.id.uploads);
        assertTab(home, R.id.uploads, R.string.uploads_title, "uploads");
        tap(home, R.id.library);
        assertTab(home, R.id.library, R.string.library_title, "library");
    }
}
