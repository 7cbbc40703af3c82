/*
 * Receives Firebase push messages and token refreshes. Each callback first injects its
 * dependencies from the application component. A message carrying mission_key, title and body
 * queues a FetchMissionJob for that mission and shows a notification; if any of the three is
 * missing, nothing happens. A new token is sent to the user repo only while notifications are
 * enabled in both the sync settings and preferences.
 */
package com.dorlazo.dora.messaging

import com.birbit.android.jobqueue.JobManager

import com.dorlazo.dora.data.job.FetchMissionJob
import com.dorlazo.dora.di.NotificationSync
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.presentation.DoraApp
import com.dorlazo.dora.presentation.notification.push.PushNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

class DoraMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var userRepo: UserRepo

    @Inject
    lateinit var notificationSync: NotificationSync

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var jobManager: JobManager

    private fun inject() {
        (application as DoraApp).appComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        inject()

        val dataMap = message?.data
        val missionKey = dataMap?.get("mission_key") as String?
        if (missionKey != null) {
            val title = dataMap?.get("title") as String?
            val body = dataMap?.get("body") as String?
            if (title != null && body != null) {
                jobManager.addJob(FetchMissionJob(missionKey))

                val notification = PushNotification(missionKey)
                notification.showMessage(applicationContext, title, body)
            }
        }
    }

    override fun onNewToken(token: String?) {
        inject()

        // Only register the new token with the backend when notifications are enabled
        if (notificationSync.areNotificationsEnabled &&
            prefs.showMissionNotifications) {
            // Both subscribe callbacks are empty, so the outcome of the update, including any
            // error, is ignored.
            token?.let { userRepo.updateUserMessagingId(it).subscribe({}, {}) }
        }
    }
}
