// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging):
// a plain Service; no push arrives from outside, so a test or the start hands a RemoteMessage to
// onMessageReceived (and a token to onNewToken) itself. Parameters carry no nullability annotations.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
