/*
 * Builds notification parts: an action button that opens a URL through an ACTION_VIEW intent, a
 * button label looked up from a string resource name, and channels created only if missing.
 * Failures while building an action or label are absorbed, giving null or a fallback label.
 */
package lt.aldeto.apps.farmiscatalog.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import lt.aldeto.apps.farmiscatalog.R

object CloudMessagingUtils {
    fun constructActionFromUrl(
        context: Context,
        url: String,
        buttonTerm: String?
    ): NotificationCompat.Action? {
        try {
            val buttonText = getButtonStringByTerm(context, buttonTerm)
            val intent = constructUrlOpeningIntent(url)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            return NotificationCompat.Action(0, buttonText, pendingIntent)
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun constructUrlOpeningIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun getButtonStringByTerm(context: Context, term: String?): String {
        return try {
            // A name with no matching string makes getIdentifier return 0, and getString(0)
            // throws, so the catch returns the R.string.more label; e.g. term "details" with no
            // such resource gives that fallback.
            val identifier: Int =
                context.resources.getIdentifier(term, "string", context.packageName)
            context.getString(identifier)
        } catch (e: Throwable) {
            context.getString(R.string.more)
        }
    }

    fun validateCreated(context: Context, channelId: String, channelName: String, importance: Int) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left untouched, so repeated calls keep its first name and
        // importance; NotificationHandler calls this only on API 26 and above.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, importance)
            )
        }
    }
}
