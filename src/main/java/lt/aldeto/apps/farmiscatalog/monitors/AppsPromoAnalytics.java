/*
 * Sends Firebase Analytics events for the apps promo, one for each of shown, app opened and
 * dismissed. Each public method builds the event name from a fixed prefix and the description
 * flag, then logs it with no parameters.
 */
package lt.aldeto.apps.farmiscatalog.monitors;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppsPromoAnalytics {
    private static final String TAG = "AppsPromoAnalytics";
    private static final String CAT_PROMO = "Apps Promo";

    /**
     * The Boolean is appended as text, so true gives the event "AppsPromoShown-description:true"
     * and null gives "AppsPromoShown-description:null".
     */
    public static void sendAppsPromoShown(Context context, Boolean isDescriptionEnabled) {
        sendFirebaseEvent(context, "AppsPromoShown-description:" + isDescriptionEnabled);
    }

    public static void sendAppsPromoAppOpened(Context context, String appPackageName, Boolean isDescriptionEnabled) {
        sendFirebaseEvent(context, "AppsPromoAppOpened-description:" + isDescriptionEnabled);
    }

    public static void sendAppsPromoDismissed(Context context, int clickCount, Boolean isDescriptionEnabled) {
        sendFirebaseEvent(context, "AppsPromoDismissed-description:" + isDescriptionEnabled);
    }

    /**
     * Every event is logged with a null parameter bundle, so only the event name is recorded.
     */
    private static void sendFirebaseEvent(@NonNull Context context, @NonNull String action) {
        FirebaseAnalytics.getInstance(context).logEvent(action, null);
    }
}
