package com.dorlazo.dora.presentation.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.extensions.UriExtensionsKt;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The camera-roll page asks for the storage permission, explains a refusal,
 * and once allowed shows the device's photos. The library pager shows only its first page
 * (LibraryPagerAdapter.getCount), so the page is taken from the pager and hosted directly.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRollJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    @Test
    public void cameraRollAsksForStorageThenShowsPhotos() throws Exception {
        TestSupport.server();
        // two photos in the device's media store, as the camera leaves them
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            Uri photo = UriExtensionsKt.getOutputImageUri(name, RuntimeEnvironment.getApplication(), true);
            try (OutputStream out = resolver.openOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            UriExtensionsKt.updateOutputUriIsPending(photo, resolver);
        }
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        Fragment roll = new LibraryPagerAdapter(activity.getSupportFragmentManager()).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, roll).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        TextView message = roll.requireView().findViewById(R.id.message);
        assertEquals(activity.getString(R.string.library_camera_roll_permission_not_given), message.getText().toString());

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(roll.getChildFragmentManager().findFragmentByTag("dialog"));

        // "allow" on the empty page, after a refusal, leads to the app's settings; granted there,
        // the page shows the photos when the user comes back
        roll.requireView().findViewById(R.id.permission_button).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = roll.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
