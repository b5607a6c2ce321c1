/*
 * Replacement in stubs/ for the rate-me library, which no registry here serves. RateMePls counts
 * the app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it shows
 * a rating dialog, then starts counting again. A rating reaches the app's OnReactionInterface as
 * a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package lt.noframe.ratemeplease.java_interfaces;

import android.content.Context;
import android.os.Bundle;

import lt.noframe.ratemeplease.FacebookDialogFragment;
import lt.noframe.ratemeplease.TwitterDialogFragment;
import lt.noframe.ratemeplease.dialogs.RateMeDialogFragment;

public interface OnReactionInterface {
    void onFacebookReaction(Context context, FacebookDialogFragment.REACTION reaction, Bundle bundle);

    void onTwitterReaction(Context context, TwitterDialogFragment.REACTION reaction, Bundle bundle);

    void onRatingReaction(Context context, RateMeDialogFragment.REACTION reaction, Bundle bundle);
}
