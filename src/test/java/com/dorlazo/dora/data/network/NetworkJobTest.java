/*
 * Drives the app's network handling by setting the shadowed active network and broadcasting the
 * connectivity change while Home is open. Going offline must move the queued upload to the waiting
 * state with the network message, leaving the finished one alone; coming back on Wi-Fi must queue
 * it again and clear its error.
 */
package com.dorlazo.dora.data.network;

import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.library.StoredUploads;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** With Home open, queued uploads wait while offline and are queued again when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /**
     * A null info stands for no network; the looper is idled so the receivers have run before the
     * caller's assertions read the stored uploads.
     */
    private static void network(NetworkInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadsWaitOfflineAndResumeOnReconnect() throws Exception {
        TestSupport.server();
        // State 1 with no finish date is the queued upload; the "done" one below has state 4 and a
        // finish date.
        StoredUploads.store("queued", 0, 1, StoredUploads.photo(), new Date(), null);
        StoredUploads.store("done", 0, 4, StoredUploads.photo(), new Date(), new Date());
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);

        network(null);
        assertEquals(7, StoredUploads.find("queued").getState());
        assertEquals(home.getString(R.string.job_waiting_network), StoredUploads.find("queued").getLastError());
        // Only the queued upload changes; the finished one keeps state 4.
        assertEquals(4, StoredUploads.find("done").getState());

        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Back online the upload returns to state 1 and its waiting message is removed.
        assertEquals(1, StoredUploads.find("queued").getState());
        assertNull(StoredUploads.find("queued").getLastError());
    }
}
