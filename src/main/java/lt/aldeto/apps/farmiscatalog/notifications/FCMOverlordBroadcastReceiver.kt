/*
 * Takes raw cloud-message broadcasts, wraps the intent extras in a RemoteMessage and passes it to
 * NotificationHandler, then aborts the broadcast for every action, not only matching ones.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

class FCMOverlordBroadcastReceiver: BroadcastReceiver() {
    private val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"

    override fun onReceive(context: Context?, intent: Intent) {
        if(intent.action == ACTION_RECEIVE) {
            val handler = NotificationHandler(context!!)
            val remoteMessage = RemoteMessage(intent.extras)
            handler.onMessageReceived(remoteMessage)
        }

        this.abortBroadcast()
    }
}
