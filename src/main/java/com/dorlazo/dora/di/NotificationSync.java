/*
 * Registers a missions notification channel and keeps the device's push-messaging registration in
 * step with whether notifications are allowed. The constructor creates the channel first and only
 * then runs the check, because the check reads missionsChannel through getAreNotificationsEnabled.
 * When notifications are allowed, Firebase Messaging auto-init is switched on. When they are not,
 * the current instance-ID token is fetched asynchronously and passed to
 * UserRepo.deleteUserMessagingId through ExecutionWrapper.
 */
package com.dorlazo.dora.di;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSync {
    private final Application app;
    private final UserRepo userRepo;
    private final ExecutionWrapper executionWrapper;
    /**
     * Null below API 26, where channels do not exist; getAreNotificationsEnabled then relies on
     * the app-wide switch alone.
     */
    private NotificationChannel missionsChannel;
    private boolean areNotificationsEnabled;

    public NotificationSync(Application app, UserRepo userRepo, ExecutionWrapper executionWrapper) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(userRepo, "userRepo");
        Intrinsics.checkParameterIsNotNull(executionWrapper, "executionWrapper");
        this.app = app;
        this.userRepo = userRepo;
        this.executionWrapper = executionWrapper;
        NotificationChannel channel = this.createChannel(app);
        this.missionsChannel = channel;
        checkIfNotificationsAreDisabled();
    }

    private final NotificationChannel createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            String id = context.getString(R.string.notification_channel_missions);
            Intrinsics.checkExpressionValueIsNotNull(id, "context.getString(R.stri…ication_channel_missions)");
            // The importance given to the constructor here is replaced by the setImportance(4)
            // call below, before the channel is registered.
            NotificationChannel channel = new NotificationChannel(id, "Missions", 3);
            channel.enableVibration(false);
            channel.setImportance(4);
            Object service = context.getSystemService(NotificationManager.class);
            NotificationManager manager = (NotificationManager) service;
            // On Android, registering an id that already exists keeps the importance the user
            // chose, so the level set above only applies when the channel is first created.
            manager.createNotificationChannel(channel);
            return channel;
        } else {
            return null;
        }
    }

    public final boolean getAreNotificationsEnabled() {
        // If notifications are off for the whole app, the result is false whatever the channel
        // settings are.
        if (NotificationManagerCompat.from(app).areNotificationsEnabled()) {
            NotificationChannel missionsChannel = this.missionsChannel;
            if (missionsChannel != null && Build.VERSION.SDK_INT >= 26) {
                // The channel is read back from the system because the user may have lowered its
                // importance, and an importance of 0 marks it as blocked. If the system returns no
                // channel, the local object is used instead.
                NotificationChannel current = app.getSystemService(NotificationManager.class).getNotificationChannel(missionsChannel.getId());
                return (current != null ? current : missionsChannel).getImportance() != 0;
            }
            return true;
        }
        return false;
    }

    public final void setAreNotificationsEnabled(boolean areNotificationsEnabled) {
        this.areNotificationsEnabled = areNotificationsEnabled;
    }

    private final void checkIfNotificationsAreDisabled() {
        if (this.getAreNotificationsEnabled()) {
            FirebaseMessaging fm = FirebaseMessaging.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(fm, "FirebaseMessaging.getInstance()");
            fm.setAutoInitEnabled(true);
        } else {
            FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseInstanceId.getInstance()");
            Task task = instance.getInstanceId();
            task.addOnCompleteListener(new OnCompleteListener() {

                @Override
                public final void onComplete(Task result) {
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    // A failed task or a missing result yields a null token, and in that case
                    // nothing is sent.
                    InstanceIdResult result1 = result.isSuccessful() ? (InstanceIdResult) result.getResult() : null;
                    String token = result1 != null ? result1.getToken() : null;
                    // The wrapped call only runs once it is subscribed to; its value is printed to
                    // standard output and any error is printed as a stack trace.
                    if (token != null) executionWrapper.wrap(userRepo.deleteUserMessagingId(token)).subscribe(e -> System.out.println(e), e -> e.printStackTrace());
                }

            });
            Intrinsics.checkExpressionValueIsNotNull(task, "FirebaseInstanceId.getIn…        }\n\n\n            }");
        }

    }

}
