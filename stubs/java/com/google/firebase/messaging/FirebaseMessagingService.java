/*
 * Stand-in in stubs/ for Firebase Messaging's service base, which no registry here serves. No
 * messaging server reaches this machine: pushes arrive as broadcasts at FCMOverlordBroadcastReceiver.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
