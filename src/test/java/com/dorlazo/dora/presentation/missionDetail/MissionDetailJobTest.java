/*
 * Signs in before each test, then opens MissionDetailActivity straight from its createIntent for
 * seeded missions. open waits until the title view shows the expected mission title. shown flushes
 * pending fragment transactions so the dialog under the "dialog" tag can be found right after a
 * click. The tests check the begin button and labels for video, closed and not-yet-started
 * missions, and the photo-only choices of a multiple mission. A final test picks from the device:
 * a gallery provider and pick activity are registered, the chooser result is fed back, and the
 * stored upload is checked.
 */
package com.dorlazo.dora.presentation.missionDetail;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity;

import io.realm.Realm;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mission's details, photo or video, a pick from the device. */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailJobTest {
    /**
     * Application context, set in setUp after sign-in. It supplies intents, strings, the content
     * resolver and the package manager.
     */
    private Context app;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * Waits on the title after full setup because the mission's details fill in after setup has
     * returned.
     */
    static MissionDetailActivity open(Intent intent, String title) {
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().get();
        await("the mission " + title, () -> title.equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        return detail;
    }

    static Fragment shown(FragmentActivity activity) {
        // Without executing pending transactions, a dialog shown by a click may not be added yet
        // and findFragmentByTag would return null.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void showsAVideoAClosedAndANotStartedMission() {
        // A push opens this screen too (see DoraMessagingServiceTest).
        MissionDetailActivity video = open(MissionDetailActivity.Companion.createIntent(app, "mis-video", false), "Morning routine");
        assertEquals(app.getString(R.string.mission_begin_video_response), ((Button) video.findViewById(R.id.begin)).getText());
        assertTrue(video.findViewById(R.id.begin).isEnabled());

        // A "mission-details" link: the splash opens the screen with fromLink (see LinkJobTest).
        MissionDetailActivity linked = open(MissionDetailActivity.Companion.createIntent(app, "mis-closed", true), "Holiday photos");
        assertFalse(linked.findViewById(R.id.begin).isEnabled());
        assertTrue(((TextView) linked.findViewById(R.id.closed_text)).getText().toString()
                .startsWith(app.getString(R.string.closed_mission_prefix)));

        MissionDetailActivity soon = open(MissionDetailActivity.Companion.createIntent(app, "mis-soon", false), "Coming soon");
        assertTrue(soon.findViewById(R.id.not_started_title).isShown());
        assertEquals(app.getString(R.string.mission_not_started_title), ((TextView) soon.findViewById(R.id.not_started_title)).getText().toString());
    }

    @Test
    public void choosesPhotoForAMultipleMission() {
        MissionDetailActivity detail = open(MissionDetailActivity.Companion.createIntent(app, "mis-multiple", false), "Your bike");
        // The badge's label is the child view with id text inside type_badge.
        assertEquals(app.getString(R.string.mission_type_multiple), ((TextView) detail.findViewById(R.id.type_badge).findViewById(R.id.text)).getText());
        detail.findViewById(R.id.begin).performClick();
        MissionDetailDialog dialog = (MissionDetailDialog) shown(detail);
        // The mission forbids video: only the photo rows are offered.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.selection_video).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.selection_video_device).getVisibility());
        dialog.getView().findViewById(R.id.selection_photo).performClick();
        next(detail, PhotoCaptureActivity.class);
    }

    /** A gallery app's content provider, naming the type of what it hands over. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * getType answers image/jpeg for every uri; query and the write methods return null or 0.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void uploadsAPhotoFromTheDevice() throws Exception {
        byte[] photo;
        try (InputStream in = getClass().getResourceAsStream("/missions/photo.jpg")) {
            photo = ByteStreams.toByteArray(in);
        }
        // The picked uri gets two things: a provider registered for its authority, which gives its
        // type, and a registered stream of the resource bytes, which gives its content.
        Uri picked = Uri.parse("content://gallery.test/bike.jpg");
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        ComponentName gallery = new ComponentName("gallery.test", "gallery.test.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);

        MissionDetailActivity detail = open(MissionDetailActivity.Companion.createIntent(app, "mis-multiple", false), "Your bike");
        detail.findViewById(R.id.begin).performClick();
        shown(detail).getView().findViewById(R.id.selection_photo_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click may start several activities for result. They are read in order until the
        // chooser appears, and its wrapped intent must be ACTION_PICK.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        while (shadowOf(detail).getNextStartedActivity() != null) ;

        // Hands the picked uri back as the chooser's result. The screen then shows
        // MissionDetailPrepareDialog before moving on to the submit screen.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(shown(detail) instanceof MissionDetailPrepareDialog);
        MissionSubmitActivity submit = MissionSubmitJobTest.loaded(next(detail, MissionSubmitActivity.class));
        assertEquals("Your bike", ((TextView) submit.findViewById(R.id.mission_name)).getText().toString());
        // findFirst has no filter, so the pick must leave its upload as the first in the store.
        // That upload has type 0 (image) and the resource's byte count as its content length.
        try (Realm realm = Realm.getDefaultInstance()) {
            LocalUpload upload = realm.where(LocalUpload.class).findFirst();
            assertEquals(0, upload.getUploadType());
            assertEquals(photo.length, upload.getContentLength());
        }
    }
}
