/*
 * Turns a received cloud message into a system notification. onMessageReceived first resolves a
 * channel with handleChannelId and drops the message if none results. If the notification payload
 * has an image URL, Glide loads it as a Bitmap and the notification is shown from Glide's
 * callback; otherwise it is shown at once. showNotification adds a tap intent to the details
 * activity, an optional URL button, and a picture or text style.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import lt.aldeto.apps.farmiscatalog.R

class NotificationHandler(val context: Context) {
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Null means the message named a channel other than the three known ids, so nothing is
        // shown.
        val channelId = handleChannelId(remoteMessage) ?: return

        // The notification is shown only in the Glide callback, with a null bitmap on a failed
        // load, so a broken image still yields a text-style notification.
        remoteMessage.notification?.imageUrl?.let { uri ->
            val url = uri.toString()
            loadImageUrlForRemoteMessage(channelId, remoteMessage, url) { bitmap, loadedChannelId, message ->
                showNotification(loadedChannelId, bitmap, message)
            }
        } ?: showNotification(channelId, null, remoteMessage)
    }

    fun showNotification(channelId: String, imageBitmap: Bitmap?, remoteMessage: RemoteMessage) {
        var launchIntent = Intent(context, NotificationDetailsActivity::class.java)
        // The whole RemoteMessage is passed to the details activity under the key
        // "remote_message".
        launchIntent.putExtra("remote_message", remoteMessage)
        // nextInt's upper bound is exclusive, giving 1 to 9998; the same value is the notification
        // id and the PendingIntent request code, so each notification gets its own PendingIntent
        // instead of FLAG_UPDATE_CURRENT rewriting an earlier one's extras.
        val notificationId = Random.nextInt(1, 9999)
        var pendingIntent = PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        var builder = NotificationCompat.Builder(context, channelId)
        var title = remoteMessage.notification?.title
        var body = remoteMessage.notification?.body

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.mipmap.market_update_icon)
        } else {
            builder.setSmallIcon(R.mipmap.market_update_icon)
        }

        // A missing title or body is shown as an empty string.
        builder.setContentTitle(title ?: "")
                .setContentText(body ?: "")
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val contentUrl = remoteMessage.data[EXTRA_CONTENT_URL]
        val buttonTerm = remoteMessage.data[EXTRA_BUTTON_TERM]
        // A button is added only when the data map has a non-empty content_url and building the
        // action did not fail.
        if(!TextUtils.isEmpty(contentUrl)) {
            val action = CloudMessagingUtils.constructActionFromUrl(context, contentUrl!!, buttonTerm)
            if(action != null) {
                builder.addAction(action)
            }
        }

        // With an image the notification expands to the picture; without one it expands to the
        // body text.
        if(imageBitmap != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(imageBitmap))
        } else {
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
        }

        val notification = builder.build()
        // Plain assignment overwrites any flags the builder set, leaving only auto-cancel, so
        // tapping removes the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Maps the message's channel id to one the app manages. Examples: "important" on API 26+
     * ensures a high-importance channel and returns "important"; "promotions" gives a
     * low-importance one; empty or "generic" gives the default-importance generic channel; any id
     * below API 26 that is accepted returns "generic"; "news" returns null.
     */
    fun handleChannelId(remoteMessage: RemoteMessage): String? {
        val originalChannelID = remoteMessage.notification?.channelId ?: ""
        // Only an empty id or one of the three constants is accepted; anything else falls to null
        // at the end.
        val channelId = if(TextUtils.isEmpty(originalChannelID)
            || originalChannelID == CHANNEL_ID_GENERIC
            || originalChannelID == CHANNEL_ID_IMPORTANT
            || originalChannelID == CHANNEL_ID_PROMOTIONS) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(!TextUtils.isEmpty(originalChannelID) && originalChannelID == CHANNEL_ID_IMPORTANT) {
                    val title = context.getString(R.string.notifications_channel_important)
                    CloudMessagingUtils.validateCreated(context, originalChannelID, title, NotificationManager.IMPORTANCE_HIGH)
                    CHANNEL_ID_IMPORTANT
                } else if(!TextUtils.isEmpty(originalChannelID) && originalChannelID == CHANNEL_ID_PROMOTIONS) {
                    val title = context.getString(R.string.notifications_channel_promotions)
                    CloudMessagingUtils.validateCreated(context, originalChannelID, title, NotificationManager.IMPORTANCE_LOW)
                    CHANNEL_ID_PROMOTIONS
                } else {
                    val title = context.getString(R.string.notifications_channel_generic)
                    // An empty incoming id lands here, so the channel is created under
                    // CHANNEL_ID_GENERIC rather than the empty string.
                    CloudMessagingUtils.validateCreated(context, CHANNEL_ID_GENERIC, title, NotificationManager.IMPORTANCE_DEFAULT)
                    CHANNEL_ID_GENERIC
                }
            } else {
                // Below API 26 channels do not exist, so the generic id is only passed to the
                // builder.
                CHANNEL_ID_GENERIC
            }
        } else {
            null
        }

        return channelId
    }

    /**
     * The anonymous target receives channelID and message through its constructor and hands them
     * back with the bitmap, or null on failure, so the callback needs no outer captured state.
     */
    private fun loadImageUrlForRemoteMessage(channelID: String, message: RemoteMessage, imageUrl: String, onBitmapLoaded: (bitmap: Bitmap?, channelId: String, remoteMessage: RemoteMessage) -> Unit) {
        Glide.with(this.context).asBitmap().load(imageUrl).into(object: NotificationImageGlideTarget(channelID, message) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onBitmapLoaded(resource, this.channelId, this.remoteMessage)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onBitmapLoaded(null, this.channelId, this.remoteMessage)
            }
        })
    }

    /**
     * Channel ids are compared with the incoming channel id and used to create channels; the EXTRA
     * keys are read from the message's data map.
     */
    companion object {
        const val CHANNEL_ID_GENERIC = "generic"
        const val CHANNEL_ID_IMPORTANT = "important"
        const val CHANNEL_ID_PROMOTIONS = "promotions"

        const val EXTRA_CONTENT_URL = "content_url"
        const val EXTRA_BUTTON_TERM = "button_term_key"
    }
}
