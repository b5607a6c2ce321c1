/*
 * Replacement in stubs/ for the feedback library, which no registry here serves. FeedMe counts the
 * app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it asks
 * the configured question, then starts counting again. An answer reaches the app's
 * OnReactionInterface as a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package com.aldeto.feedme.api;

import android.content.Context;
import android.os.Bundle;

import com.aldeto.feedme.FeedMe;
import stubsupport.Prompts;

public class ApiClient {
    /** Posts the bundle, the app's package and its version as a form to {apiUrl}/api/feedback. */
    public void postFeedBack(Context context, Bundle bundle, String version) {
        Prompts.post(context, FeedMe.getInstance().apiUrl() + "/api/feedback", bundle, version);
    }
}
