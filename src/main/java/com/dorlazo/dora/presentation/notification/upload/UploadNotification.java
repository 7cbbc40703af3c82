/*
 * Builds and posts Android status-bar notifications for one upload, covering the progress,
 * interrupted, completed and failed states. Most show methods first make sure the uploads channel
 * exists on API 26 and later. They then build the notification from one of the private helpers and
 * post it through NotificationManagerCompat. The progress, interrupted and completed notifications
 * share one slot keyed by the hash of notificationId, so each state replaces the one before it,
 * while failures are keyed by the upload's own id. The show flag stops posting in four of the five
 * show methods but not in the interrupted one.
 */
package com.dorlazo.dora.presentation.notification.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.presentation.home.HomeActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

public final class UploadNotification {
    public static final Companion Companion = new Companion(null);
    /**
     * Notifications with the same group key are bundled into one expandable group. The completed
     * summary and the interrupted notification mark themselves as the summaries of two of these
     * groups.
     */
    private static final String CURRENTLY_UPLOADING_GROUP_KEY = "group::currently::uploading";
    private static final String UPLOAD_COMPLETE_GROUP_KEY = "group::complete::upload";
    private static final String UPLOAD_FAILED_GROUP_KEY = "group::failed::upload";
    /**
     * A fixed id means repeated completions replace a single summary instead of stacking new ones.
     */
    private static final int UPLOAD_COMPLETE_SUMMARY_ID = 1002;
    /**
     * Its hashCode is the notification id used for the progress, interrupted and completed
     * notifications and by clearNotification. Two uploads whose ids hash to the same value would
     * share one slot.
     */
    private final String notificationId;
    /**
     * When false, the progress, updated-progress, completed and failed methods still build their
     * notification but never post it.
     */
    private final boolean show;

    /**
     * Shared starting builder for progress notifications, extended by buildProgressNotification.
     */
    private final NotificationCompat.Builder baseProgressNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, context.getString(R.string.notification_channel_uploads));
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSmallIcon(android.R.drawable.stat_sys_upload);
        builder.setAutoCancel(true);
        return builder;
    }

    private final Notification buildCompletedSummaryNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, context.getString(R.string.notification_channel_uploads));
        builder.setGroup(UPLOAD_COMPLETE_GROUP_KEY);
        builder.setGroupSummary(true);
        builder.setAutoCancel(true);
        // Every HomeActivity content intent here uses request code 0 and the same Intent, so
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for all of them.
        PendingIntent it = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(it);
        builder.setContentTitle("Your uploads have completed");
        builder.setContentText("Tap to view uploads");
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSmallIcon(R.drawable.ic_notification_check);
        Notification build = builder.build();
        return build;
    }

    private final NotificationCompat.Builder buildProgressNotification(
            Context context, Upload upload) {
        NotificationCompat.Builder builder = baseProgressNotification(context);
        // Wrapping the title in a one-element array passes it as the single format argument, so a
        // title "clip.mp4" gives "Uploading clip.mp4 ...".
        String format = String.format("Uploading %s ...", Arrays.copyOf(new Object[]{upload.getTitle()}, 1));
        builder.setContentTitle(format);
        // A null pattern sets no vibration pattern on the builder.
        builder.setVibrate((long[]) null);
        // A determinate bar with a maximum of 100, so progress is read as a percentage: a progress
        // of 42 fills 42 of 100.
        builder.setProgress(100, upload.getProgress(), false);
        builder.setGroup(CURRENTLY_UPLOADING_GROUP_KEY);
        return builder;
    }

    private final void createChannel(Context context) {
        // Channels exist only from API 26, and on older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String uploadChannel = context.getString(R.string.notification_channel_uploads);
            NotificationChannel channel = new NotificationChannel(
                    uploadChannel, "Uploads", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            // The importance is lowered to LOW before the channel is registered, so it is created
            // without sound. Later calls with the same id do not change the importance of a
            // channel that already exists.
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            NotificationManager notifManager = (NotificationManager)
                    context.getSystemService(NotificationManager.class);
            notifManager.createNotificationChannel(channel);
        }
    }

    private final NotificationCompat.Builder failedNotification(
            Context context, Upload upload) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, context.getString(R.string.notification_channel_uploads));
        String format = String.format("Upload Incomplete - %s", Arrays.copyOf(new Object[]{upload.getTitle()}, 1));
        builder.setContentTitle(format);
        // The body comes from the retry string resource, and the Retry action itself is added by
        // showUploadFailedNotification.
        builder.setContentText(context.getString(R.string.notification_retry));
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSmallIcon(R.drawable.ic_error_outline_white_24dp);
        builder.setAutoCancel(true);
        return builder;
    }

    private final NotificationCompat.Builder successfullNotification(
            Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, context.getString(R.string.notification_channel_uploads));
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSmallIcon(R.drawable.ic_notification_check);
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * Cancels only the slot keyed by the hash of notificationId. A failure notification, posted
     * under the hash of the upload id, stays unless the two hashes match.
     */
    public final void clearNotification(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(this.notificationId.hashCode());
    }

    public final String getNotificationId() {
        return this.notificationId;
    }

    /**
     * Posts into the notificationId slot, replacing any progress notification, and marks itself as
     * summary of the currently-uploading group. It posts even when show is false.
     */
    public final void showInterruptedNotification(Context context,
                                                  Upload upload) {
        createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, context.getString(R.string.notification_channel_uploads));
        builder.setGroup(CURRENTLY_UPLOADING_GROUP_KEY);
        builder.setGroupSummary(true);
        builder.setAutoCancel(true);
        PendingIntent it = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(it);
        String format = String.format("%s was interrupted", Arrays.copyOf(new Object[]{upload.getTitle()}, 1));
        builder.setContentTitle(format);
        builder.setContentText("Waiting for a network connection to resume");
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSmallIcon(R.drawable.ic_file_upload);
        Notification nBuilder = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(this.notificationId.hashCode(), nBuilder);
    }

    /**
     * Does nothing once progress reaches 100, leaving the final state to
     * showUploadCompletedNotification. It does not create the channel, so on API 26 and later it
     * relies on an earlier show call having done so.
     */
    public final void showUpdatedProgressNotification(Context context,
                                                      Upload uploadItem) {
        if (uploadItem.getProgress() < 100) {
            NotificationCompat.Builder builder = buildProgressNotification(context, uploadItem);
            PendingIntent it = PendingIntent.getActivity(context, 0,
                    new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(it);
            builder.setProgress(100, uploadItem.getProgress(), false);
            // %% prints a literal percent sign, so a progress of 42 gives "42 % complete".
            String format = String.format("%d %% complete", Arrays.copyOf(new Object[]{uploadItem.getProgress()}, 1));
            builder.setContentText(format);
            builder.setGroup(CURRENTLY_UPLOADING_GROUP_KEY);
            // Sends a broadcast built by UploadReceiver, using the request code that
            // UploadReceiver defines for cancels. The Cancel action below is its only trigger.
            PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(
                    context, UploadReceiver.Companion.getRequestCancel(),
                    UploadReceiver.Companion.buildCancelIntent(context, uploadItem),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_clear_notification, "Cancel", pendingCancelIntent));
            if (show) {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                notificationManager.notify(this.notificationId.hashCode(), builder.build());
            }
        }
    }

    /**
     * Posts the group summary first and then this upload's notification into the notificationId
     * slot, replacing its progress notification.
     */
    public final void showUploadCompletedNotification(Context context,
                                                      Upload uploadItem) {
        createChannel(context);
        Intent openStatusIntent = new Intent(context, HomeActivity.class);
        NotificationCompat.Builder builder = successfullNotification(context);
        PendingIntent pendingOpenIntent = PendingIntent.getActivity(context, 0,
                openStatusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingOpenIntent);
        String format = String.format("Successfully uploaded %s", Arrays.copyOf(new Object[]{
                uploadItem.getTitle()}, 1));
        builder.setContentTitle(format);
        builder.setGroup(UPLOAD_COMPLETE_GROUP_KEY);
        builder.setVibrate((long[]) null);
        // The upload's mission title becomes the body text under the success title.
        builder.setContentText(uploadItem.getMissionTitle());
        builder.setAutoCancel(true);
        if (show) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The summary is re-posted on every completion, always into slot 1002 (missions use 1001).
            notificationManager.notify(UPLOAD_COMPLETE_SUMMARY_ID,
                    buildCompletedSummaryNotification(context));
            notificationManager.notify(
                    notificationId.hashCode(), builder.build());
        }
    }

    public final void showUploadFailedNotification(Context context,
                                                   Upload uploadItem) {
        createChannel(context);
        NotificationCompat.Builder builder = failedNotification(context, uploadItem);
        // Tapping the notification body and pressing the Retry button send this same retry
        // broadcast.
        PendingIntent pendingRetryIntent = PendingIntent.getBroadcast(
                context, UploadReceiver.Companion.getRequestRetry(),
                UploadReceiver.Companion.buildRetryIntent(context, uploadItem),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.ic_notification_retry, "Retry", pendingRetryIntent);
        builder.setGroup(UPLOAD_FAILED_GROUP_KEY);
        builder.setVibrate((long[]) null);
        builder.setContentIntent(pendingRetryIntent);
        builder.setAutoCancel(true);
        if (show) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Keyed by the upload's id rather than notificationId, so it sits beside whatever
            // occupies the notificationId slot instead of replacing it.
            notificationManager.notify(uploadItem.getId().hashCode(), builder.build());
        }
    }

    /**
     * The first progress post: creates the channel, then shows the bar at whatever progress the
     * upload reports, without any actions or content intent.
     */
    public final void showUploadProgressNotification(Context context,
                                                     Upload uploadItem) {
        createChannel(context);
        NotificationCompat.Builder builder = buildProgressNotification(context, uploadItem);
        Notification nBuilder = builder.build();
        if (show) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(notificationId.hashCode(), nBuilder);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public UploadNotification(String notificationId, boolean show) {
        this.notificationId = notificationId;
        this.show = show;
    }

    /**
     * With mask 2 and show false, the result is show true. With mask 0, the passed value is kept.
     * Other mask bits and the marker are not read.
     */
    public UploadNotification(String notificationId, boolean show, int mask, DefaultConstructorMarker marker) {
        // bit 2 of the mask means "show" was omitted and defaults to true
        this(notificationId, (mask & 0x2) != 0 ? true : show);
    }
}
