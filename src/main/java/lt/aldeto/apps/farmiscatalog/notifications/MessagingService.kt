/*
 * Firebase messaging service whose new-token and message callbacks only call the base
 * implementations, adding no handling of their own.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService: FirebaseMessagingService() {
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }
}
