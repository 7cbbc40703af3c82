// Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common): Google Play services cannot
// run here, and the other Firebase stand-ins need no set-up, so initializeApp only hands out the app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
