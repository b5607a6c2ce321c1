/*
 * Replacement in stubs/ for the rate-me library, which no registry here serves. RateMePls counts
 * the app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it shows
 * a rating dialog, then starts counting again. A rating reaches the app's OnReactionInterface as
 * a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package lt.noframe.ratemeplease.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import lt.noframe.ratemeplease.RateMePls;

public class RateMeDialogFragment {
    /** A rating at or above the configured threshold is HIGH. */
    public enum REACTION { HIGH_RATING, LOW_RATING }

    public static void show(Activity activity, RateMePls.Conf conf, Listener listener) {
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setView(ratingBar)
                .setPositiveButton("Rate", (dialog, which) -> {
                    float rating = ratingBar.getRating();
                    Bundle bundle = new Bundle();
                    bundle.putFloat("rating", rating);
                    listener.onRated(rating >= conf.ratingThreshold ? REACTION.HIGH_RATING : REACTION.LOW_RATING, bundle);
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public interface Listener {
        void onRated(REACTION reaction, Bundle bundle);
    }
}
