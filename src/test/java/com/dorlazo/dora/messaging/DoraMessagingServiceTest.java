package com.dorlazo.dora.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mission push handed to the app's messaging service posts a notification for it. */
@RunWith(RobolectricTestRunner.class)
public class DoraMessagingServiceTest {

    @Test
    public void missionPushPostsNotification() throws Exception {
        DoraMessagingService service = Robolectric.setupService(DoraMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("app")
                .addData("mission_key", "mission-1")
                .addData("title", "New mission")
                .addData("body", "Tell us about your day")
                .build();

        // Firebase hands messages to the service on a background thread.
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        delivery.join();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification("mission-1".hashCode());
        assertEquals("New mission", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tell us about your day", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
