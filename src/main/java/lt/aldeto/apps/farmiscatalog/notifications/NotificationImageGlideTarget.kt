/*
 * Glide bitmap target carrying the channel id and message that a notification image belongs to, so
 * subclasses can pass them on from their load callbacks; the width and height constructor fixes
 * the requested size, and clearing the load does nothing.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.google.firebase.messaging.RemoteMessage

abstract class NotificationImageGlideTarget : CustomTarget<Bitmap> {
    protected val remoteMessage: RemoteMessage
    protected val channelId: String

    constructor(channelId: String, remoteMessage: RemoteMessage): super() {
        this.remoteMessage = remoteMessage
        this.channelId = channelId
    }

    constructor(channelId: String, remoteMessage: RemoteMessage, width: Int, height: Int): super(width, height) {
        this.remoteMessage = remoteMessage
        this.channelId = channelId
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
