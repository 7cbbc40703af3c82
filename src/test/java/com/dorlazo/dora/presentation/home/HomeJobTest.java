package com.dorlazo.dora.presentation.home;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 14 of issue 10: the three tabs of Home and the completed-mission dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /** Delivers a completed-mission intent (as PollActivity sends it) and taps a dialog button. */
    static View answer(ActivityController<HomeActivity> home, String action, int button) {
        home.newIntent(HomeActivity.Companion.buildCompleteMissionIntent(home.get(), action));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("Completed Mission Dialog");
        View view = dialog.requireView();
        view.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    static void assertTab(HomeActivity home, int id, int title, String tag) {
        assertEquals(id, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(home.getString(title), home.getTitle().toString());
        await(tag, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
    }

    @Test
    public void switchesTabsAndShowsTheCompletedMissionDialog() {
        TestSupport.server();
        Activity login = TestSupport.signIn();
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        assertTab(home, R.id.missions, R.string.missions_title, "missions");
        tap(home, R.id.uploads);
        assertTab(home, R.id.uploads, R.string.uploads_title, "uploads");
        tap(home, R.id.library);
        assertTab(home, R.id.library, R.string.library_title, "library");

        answer(controller, HomeActivity.ACTION_SUBMITTED, R.id.view_upload);
        assertTab(home, R.id.uploads, R.string.uploads_title, "uploads");
        answer(controller, HomeActivity.ACTION_DRAFT, R.id.view_upload);
        assertTab(home, R.id.library, R.string.library_title, "library");
        View contested = answer(controller, HomeActivity.ACTION_CONTESTED, R.id.back_to_missions);
        assertTrue(contested.findViewById(R.id.contested).getVisibility() == View.VISIBLE);
        assertTab(home, R.id.missions, R.string.missions_title, "missions");
    }
}
