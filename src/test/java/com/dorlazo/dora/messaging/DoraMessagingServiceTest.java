/*
 * Hands two mission pushes to the app's messaging service, each on its own thread, and reads the
 * posted notifications from the shadowed NotificationManager. Each notification is found under its
 * mission key's hash as id, carries the push title and body, and its content intent's last saved
 * intent opens the mission detail screen for that mission. The fetch of the mission into Realm can
 * finish after the handler returns, so it is awaited last.
 */
package com.dorlazo.dora.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A mission push handed to the app's messaging service fetches the mission
 * into the store and posts a notification that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoraMessagingServiceTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Hands a mission push to the app's service on a background thread, as Firebase does. */
    private static void push(String mission, String body) throws InterruptedException {
        DoraMessagingService service = Robolectric.setupService(DoraMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("app")
                .addData("mission_key", mission)
                .addData("title", "New mission")
                .addData("body", body)
                .build();
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        delivery.join();
    }

    /** The screen the mission's notification opens last. */
    private static Intent opens(Notification posted) {
        // A content intent can hold several saved intents; the last one is the screen that ends up
        // on top.
        Intent[] opens = shadowOf(posted.contentIntent).getSavedIntents();
        return opens[opens.length - 1];
    }

    @Test
    public void missionPushPostsNotification() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The mission is not in the store before the push, so finding it later shows the push
            // fetched it.
            assertNull(realm.where(LocalMission.class).equalTo("bckey", "mis-photo").findFirst());
        }
        push("mis-photo", "Tell us about your day");
        push("mis-video", "Morning routine");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the mission key's hashCode, so the two pushes post separate
        // notifications.
        Notification posted = shadowOf(manager).getNotification("mis-photo".hashCode());
        assertEquals("New mission", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tell us about your day", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MissionDetailActivity.class.getName(), opens(posted).getComponent().getClassName());
        // each notification opens its own mission
        assertEquals("mis-photo", opens(posted).getStringExtra("extras.bckey"));
        assertEquals("mis-video", opens(shadowOf(manager).getNotification("mis-video".hashCode())).getStringExtra("extras.bckey"));

        // the job fetched the mission from the server into the store
        TestSupport.await("the mission", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.where(LocalMission.class).equalTo("bckey", "mis-photo").findFirst() != null;
            }
        });
    }
}
