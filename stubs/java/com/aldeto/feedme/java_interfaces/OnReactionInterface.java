/*
 * Replacement in stubs/ for the feedback library, which no registry here serves. FeedMe counts the
 * app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it asks
 * the configured question, then starts counting again. An answer reaches the app's
 * OnReactionInterface as a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package com.aldeto.feedme.java_interfaces;

import android.content.Context;
import android.os.Bundle;

import com.aldeto.feedme.dialogs.FeedBackDialogFragment;

public interface OnReactionInterface {
    void onFeedBackReaction(Context context, FeedBackDialogFragment.REACTION reaction, Bundle bundle);
}
