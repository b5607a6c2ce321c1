/*
 * Checks push notifications from arrival to the details screen. message builds a payload bundle,
 * and push delivers it as the same ordered broadcast a real push arrives in. The app's handler
 * posts notifications, which the shadow NotificationManager records so the tests can read their
 * channel, style, actions and pending intents. Further tests cover the details activity, the
 * manifest registration of the messaging service and the rules for channel and button label.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.notifications.CloudMessagingUtils;
import lt.aldeto.apps.farmiscatalog.notifications.MessagingService;
import lt.aldeto.apps.farmiscatalog.notifications.NotificationDetailsActivity;
import lt.aldeto.apps.farmiscatalog.notifications.NotificationHandler;

@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager records every posted notification, which the tests read
     * back.
     */
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Image and content URL are optional. A content URL always comes with the button term
     * "update_now", so the action button and its link are present only together.
     */
    static Bundle message(String channel, String image, String contentUrl) {
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "New catalogue");
        extras.putString("gcm.notification.body", "The 2027 catalogue is out.");
        extras.putString("gcm.notification.android_channel_id", channel);
        if (image != null) extras.putString("gcm.notification.image", image);
        if (contentUrl != null) {
            extras.putString("content_url", contentUrl);
            extras.putString("button_term_key", "update_now");
        }
        return extras;
    }

    /** Sends the push as Google Play services does: an ordered c2dm broadcast to the app. */
    private void push(Bundle extras) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName()).putExtras(extras);
        context.sendOrderedBroadcast(intent, null);
        // Work posted to the main thread by the receiver runs here, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushPostsItsNotificationOnItsChannelWithItsStyleAndAction() throws Exception {
        // A message with a content URL gives one notification on the "important" channel, with
        // big-text style and an action whose intent opens the link.
        push(message("important", null, "https://catalog.example/new"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("important", notification.getChannelId());
        assertEquals("The 2027 catalogue is out.", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertEquals(context.getString(R.string.update_now), notification.actions[0].title.toString());
        assertEquals("https://catalog.example/new", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getDataString());

        push(message("promotions", AppHost.server() + "/images/pest/1-1.png", null));
        // The image is fetched from the local server asynchronously, so the second notification
        // appears only after a wait.
        AppHost.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 2, 10000);
        Notification picture = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "promotions".equals(n.getChannelId())).findFirst().get();
        assertTrue(picture.extras.containsKey(NotificationCompat.EXTRA_PICTURE));
        // This message has no content URL, so the notification gets a big picture and no action.
        assertNull(picture.actions);

        push(message("marketing", null, null));
        // A message on the "marketing" channel must post nothing, so the count stays at two.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void theNotificationOpensItsDetailsWhoseButtonOpensTheLink() {
        push(message("generic", null, "https://catalog.example/new"));
        Bundle later = message("generic", null, null);
        later.putString("gcm.notification.title", "Price list");
        push(later);
        Intent tap = null;
        // Each notification's content intent carries the RemoteMessage it was built from; the
        // titles must match, and the one titled "New catalogue" is kept.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            RemoteMessage message = opens.getParcelableExtra("remote_message");
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE), message.getNotification().getTitle());
            if (message.getNotification().getTitle().equals("New catalogue")) tap = opens;
        }
        // Started with the tapped intent, the details screen shows the title in the action bar and
        // the body and button label in its views.
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, tap).setup().get();
        assertEquals("New catalogue", details.getSupportActionBar().getTitle().toString());
        assertEquals("The 2027 catalogue is out.", ((TextView) details.findViewById(R.id.text_notification_content)).getText().toString());
        Button button = details.findViewById(R.id.button_notification_action);
        assertEquals(context.getString(R.string.update_now), button.getText().toString());
        button.performClick();
        // The button starts an activity that views the message's content URL.
        assertEquals("https://catalog.example/new", shadowOf(details).getNextStartedActivity().getDataString());

        // Without an intent carrying a message, the screen shows the empty-notification toast and
        // finishes.
        NotificationDetailsActivity empty = Robolectric.buildActivity(NotificationDetailsActivity.class).setup().get();
        assertEquals(context.getString(R.string.notification_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theMessagingServiceIsRegisteredForMessagingEvents() {
        // Resolves the messaging-event action within this package through the manifest; the first
        // match must be MessagingService.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(MessagingService.class.getName(), services.get(0).serviceInfo.name);
    }

    @Test
    public void theChannelIsOneOfTheThreeOrGenericWhenEmptyAndTheButtonLabelFallsBackToMore() {
        NotificationHandler handler = new NotificationHandler(context);
        // Pairs of sent channel and expected result: empty maps to "generic", the three known
        // channels map to themselves, and "news" maps to null. The sent channel serves as the
        // assertion message.
        String[][] channels = {{"", "generic"}, {"generic", "generic"}, {"important", "important"}, {"promotions", "promotions"}, {"news", null}};
        for (String[] channel : channels) {
            assertEquals(channel[0], channel[1], handler.handleChannelId(new RemoteMessage(message(channel[0], null, null))));
        }
        assertEquals(context.getString(R.string.update_now), CloudMessagingUtils.INSTANCE.getButtonStringByTerm(context, "update_now"));
        // A term without a matching string falls back to "more", and so does a null term.
        assertEquals(context.getString(R.string.more), CloudMessagingUtils.INSTANCE.getButtonStringByTerm(context, "no_such_term"));
        assertEquals(context.getString(R.string.more), CloudMessagingUtils.INSTANCE.getButtonStringByTerm(context, null));
    }
}
