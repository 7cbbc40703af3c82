package com.dorlazo.dora.presentation.missionSubmit;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.extensions.UriExtensionsKt;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored draft opens on the submit screen from
 * the library, is saved again as a draft, and later submitted with its title and description.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionSubmitJobTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** A photo as the camera screen leaves it: a JPEG at the uri the app gives a new photo. */
    public static Uri photo(String name) throws Exception {
        Uri uri = UriExtensionsKt.getOutputImageUri(name, RuntimeEnvironment.getApplication(), false);
        try (InputStream in = MissionSubmitJobTest.class.getResourceAsStream("/uploads/photo.jpg")) {
            Files.copy(in, new File(uri.getPath()).toPath());
        }
        return uri;
    }

    /** Opens the library tab and taps its only draft. */
    static MissionSubmitActivity openDraft(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.library);
        await("the draft in the library", () -> {
            RecyclerView grid = home.findViewById(R.id.recycler_view);
            return grid != null && grid.getChildCount() == 1;
        });
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return loaded(next(home, MissionSubmitActivity.class));
    }

    /** Waits until the submit screen shows its upload, which its view model reads in the background. */
    public static MissionSubmitActivity loaded(MissionSubmitActivity submit) {
        await("the upload's details", () -> ((TextView) submit.findViewById(R.id.mission_name)).length() > 0);
        return submit;
    }

    @Test
    public void editsADraftAndSubmitsIt() throws Exception {
        File file = new File(photo("draft.jpg").getPath());
        // The draft a capture left: stored with the app's own conversion of an Upload.
        Upload draft = new Upload("draft-1", "com-demo", Uri.fromFile(file), "", "", "mis-photo", null,
                "Your desk", new Date(), null, file.length(), 0, 0, null, 0L, null, 0, 0L);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(LocalUpload.Companion.from(draft)));
        }
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);

        MissionSubmitActivity submit = openDraft(home);
        assertEquals("Your desk", ((TextView) submit.findViewById(R.id.mission_name)).getText().toString());
        ImageView picture = submit.findViewById(R.id.image_view);
        await("the draft's picture", () -> picture.getDrawable() != null);

        // Without a title it is not sent; saved as a draft it keeps the description.
        type(submit, R.id.description, "My messy desk");
        tap(submit, R.id.submit);
        assertFalse(submit.isFinishing());
        assertNotNull(((TextView) submit.findViewById(R.id.title_field)).getError());
        tap(submit, R.id.save_draft);
        assertTrue(submit.isFinishing());
        Intent done = shadowOf(submit).getNextStartedActivity();
        assertEquals(HomeActivity.ACTION_DRAFT, done.getAction());
        assertEquals("My messy desk", StoredUploads.find("draft-1").getDescription());
        assertEquals(0, StoredUploads.find("draft-1").getState());

        // Later: the draft opens again, gets a title and goes out.
        // The existing Home gets it (singleTop) and says the draft was kept.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Completed Mission Dialog"));
        submit = openDraft(home);
        assertEquals("My messy desk", ((TextView) submit.findViewById(R.id.description)).getText().toString());
        type(submit, R.id.title_field, "Desk");
        tap(submit, R.id.submit);
        assertTrue(submit.isFinishing());
        assertEquals(HomeActivity.ACTION_SUBMITTED, shadowOf(submit).getNextStartedActivity().getAction());
        await("the upload to finish", () -> StoredUploads.find("draft-1").getState() == 4);
        assertEquals("Desk", StoredUploads.find("draft-1").getTitle());
    }
}
