/*
 * Signs in to Home and confirms through the package manager that HomeActivity is singleTop. Each
 * completed-mission intent is then delivered to the running Home through onNewIntent. summary
 * returns the view of the dialog added under "Completed Mission Dialog". tapAndCheckTab taps a
 * button in that dialog, then checks that the dialog is gone, the expected tab is selected and its
 * fragment exists. Draft leads to library, contested to uploads, and submitted back to missions.
 */
package com.dorlazo.dora.presentation.missionSubmit;

import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "mission completed" dialog on Home and its jumps to the uploads, responses and missions tabs. */
@RunWith(RobolectricTestRunner.class)
public class CompletedMissionJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Home gets the summary intent a submit screen sends (it is singleTop, so the running Home takes it). */
    private static View summary(HomeActivity home, String action) {
        // Calls onNewIntent directly, as the system would for a singleTop activity already on top,
        // instead of starting a second Home.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home,
                HomeActivity.Companion.buildCompleteMissionIntent(home, action));
        // Idling the main looper lets the dialog's transaction run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("Completed Mission Dialog");
        assertNotNull(dialog);
        return dialog.getView();
    }

    private static void tapAndCheckTab(HomeActivity home, View dialog, int button, int tab, String tag) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after idling so the dismissal and the tab switch have both been applied.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Completed Mission Dialog"));
        assertEquals(tab, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void summaryJumpsToTheTabs() throws Exception {
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);
        // The launchMode check backs the singleTop delivery that summary relies on.
        ActivityInfo info = home.getPackageManager().getActivityInfo(new ComponentName(home, HomeActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        View drafts = summary(home, HomeActivity.ACTION_DRAFT);
        // The draft summary hides the contested view; the contested summary below shows it.
        assertEquals(View.GONE, drafts.findViewById(R.id.contested).getVisibility());
        tapAndCheckTab(home, drafts, R.id.view_upload, R.id.library, "library");

        View contested = summary(home, HomeActivity.ACTION_CONTESTED);
        assertEquals(View.VISIBLE, contested.findViewById(R.id.contested).getVisibility());
        tapAndCheckTab(home, contested, R.id.view_upload, R.id.uploads, "uploads");

        View submitted = summary(home, HomeActivity.ACTION_SUBMITTED);
        tapAndCheckTab(home, submitted, R.id.back_to_missions, R.id.missions, "missions");
    }
}
