/*
 * Signs in to Home and waits until the stub server's user record contains the current push token.
 * Then the instance id is deleted so a fresh token is issued, it is handed to the messaging
 * service's onNewToken on a separate thread, and the server must come to hold that new token.
 */
package com.dorlazo.dora.messaging;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;

import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The push token is sent from Home and on refresh (its removal: SignOutJobTest). */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    private static String token() {
        // Reads the task's result directly, so it relies on the instance id task being complete
        // when this is called.
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }

    @Test
    public void tokenSentOnHomeAndRefresh() throws Exception {
        StubServer server = TestSupport.server();
        next(TestSupport.signIn(), HomeActivity.class);
        String first = token();
        await("the token from Home", () -> server.user(TestSupport.EMAIL).contains(first));

        // Firebase rotates the token and hands the new one to the service on its own thread
        FirebaseInstanceId.getInstance().deleteInstanceId();
        // Read after the deletion, so it is the new token, not the first.
        String refreshed = token();
        DoraMessagingService service = Robolectric.setupService(DoraMessagingService.class);
        Thread delivery = new Thread(() -> service.onNewToken(refreshed));
        delivery.start();
        // The join makes onNewToken return before the wait starts; the send to the server may
        // still finish later, hence the await.
        delivery.join();
        await("the refreshed token", () -> server.user(TestSupport.EMAIL).contains(refreshed));
    }
}
