/*
 * Posts and removes one mission's notification on Android. showMessage first makes sure the
 * missions channel exists, then builds a notification whose tap opens the mission detail with home
 * beneath it. It posts that notification together with a group summary that opens home. Each
 * instance derives its notification id from the mission key, so instances built from the same key
 * show and hide the same notification.
 */
package com.dorlazo.dora.presentation.notification.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dorlazo.dora.R
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity

class PushNotification(val missionKey: String) {

    companion object {
        private const val MISSION_NOTIFICATION_GROUP = "group::mission"
        /**
         * Fixed id, so each call replaces the single summary instead of stacking several.
         */
        private const val MISSION_NOTIFICATION_SUMMARY_ID = 1001
    }

    /**
     * Serves as both the notification id and the PendingIntent request code. A given key always
     * hashes to the same int, so showing that mission again replaces its notification and intent
     * instead of adding another.
     */
    private val notificationId = missionKey.hashCode()

    /**
     * Builds the summary notification that groups all mission notifications and opens the home screen.
     */
    private fun buildMissionSummary(context: Context): Notification {
        val summaryIntent = Intent(context, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(context, 0, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_missions))
            .setGroup(MISSION_NOTIFICATION_GROUP)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentText("You have new missions")
            .setContentTitle("Tap to view your missions")
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_mission_noti)

        return notificationBuilder.build()
    }

    private fun createChannel(context: Context) {
        // Channels exist only from API 26; on older versions the channel id given to the builders
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notification_channel_missions)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel id is the same string resource the builders pass, which is what attaches
            // the notifications to this channel.
            val channel = NotificationChannel(channelName, "Missions", importance).apply {
                enableVibration(false)
                this.importance = NotificationManager.IMPORTANCE_HIGH
            }

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun hideMessage(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }

    fun showMessage(context: Context, title: String, body: String) {
        // Runs before posting because on API 26 and up a notification on a channel that was never
        // created is not shown; creating an existing channel again does not duplicate it.
        createChannel(context)

        val missionDetailIntent = MissionDetailActivity.createIntent(context, missionKey)
        // Home is placed beneath the mission detail in the back stack.
        val backStack = TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, HomeActivity::class.java)) // Parent activity
            .addNextIntent(missionDetailIntent)                       // the activity to be launched

        val notificationBuilder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_missions))
            .setGroup(MISSION_NOTIFICATION_GROUP)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivities(context, notificationId, backStack.intents, PendingIntent.FLAG_UPDATE_CURRENT))
            .setContentText(body)
            .setContentTitle(title)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_mission_noti)

        val notification = notificationBuilder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // The summary is reposted on every call, so the group has a summary whenever a mission
        // notification is shown.
        notificationManager.notify(MISSION_NOTIFICATION_SUMMARY_ID, buildMissionSummary(context))
        notificationManager.notify(notificationId, notification)
    }

}
