/*
 * Reacts to connectivity broadcasts by rewriting the state of stored LocalUpload records in Realm.
 * updateStatuses reads the active network and, using the Wi-Fi-only preference, decides whether
 * uploads may run. It then either returns held uploads from state 7 to state 1, or moves queued
 * ones into state 7 with a localized reason in lastError. getInstance hands out one shared
 * instance, and each pass opens and closes its own default Realm.
 */
package com.dorlazo.dora.data.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.dorlazo.dora.R
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.domain.gateway.Preferences

import io.realm.Realm

/**
 * When network changes, update statuses
 */
class NetworkChangedReceiver private constructor(private val prefs: Preferences) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        updateStatuses(context)
    }

    /**
     * Public so callers can run the same check outside a broadcast; for example, with Wi-Fi-only
     * on and a connected mobile network, isWifi is false and uploads get job_waiting_wifi.
     */
    fun updateStatuses(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        val isWifi: Boolean

        val activeNetwork = connectivityManager.activeNetworkInfo
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        isWifi = isConnected && activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI

        // Null means uploads may proceed; otherwise it holds the string resource id used as the
        // waiting reason.
        val newStatus: Int?
        if (!isConnected) {
            newStatus = if (!prefs.uploadOverWifiOnly) R.string.job_waiting_network else R.string.job_waiting_wifi
        } else if (!prefs.uploadOverWifiOnly || isWifi) {
            // connected
            newStatus = null
        } else {
            newStatus = R.string.job_waiting_wifi
        }

        if (newStatus == null) {
            Realm.getDefaultInstance().use { realm ->
                val localUploadsToBeQueued = realm.where(LocalUpload::class.java)
                        .equalTo("state", 7)
                        .findAll()

                // Records found outside the transaction are edited inside it, since Realm only
                // allows changes to managed objects within a write transaction.
                realm.executeTransaction {
                    for (localUpload in localUploadsToBeQueued) {
                        localUpload.state = 1
                        localUpload.lastError = null

                        it.copyToRealmOrUpdate(localUpload)
                    }
                }
            }
        } else {
            val error = context.getString(newStatus)
            // Both state 1 and state 7 are matched, so uploads that are already held also get the
            // current reason text.
            Realm.getDefaultInstance().use { realm ->
                val localUploadsToBeQueued = realm.where(LocalUpload::class.java)
                        .equalTo("state", 1)
                        .or()
                        .equalTo("state", 7)
                        .findAll()

                realm.executeTransaction {
                    for (localUpload in localUploadsToBeQueued) {
                        localUpload.state = 7
                        localUpload.lastError = error

                        it.copyToRealmOrUpdate(localUpload)
                    }
                }
            }
        }
    }

    companion object {
        private var instance: NetworkChangedReceiver? = null

        /**
         * Later calls return the first instance and ignore the prefs passed to them.
         */
        fun getInstance(prefs: Preferences): NetworkChangedReceiver {
            if (instance == null) {
                instance = NetworkChangedReceiver(prefs)
            }

            return instance!!
        }
    }
}
