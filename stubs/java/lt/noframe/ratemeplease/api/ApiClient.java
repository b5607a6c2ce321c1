/*
 * Replacement in stubs/ for the rate-me library, which no registry here serves. RateMePls counts
 * the app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it shows
 * a rating dialog, then starts counting again. A rating reaches the app's OnReactionInterface as
 * a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package lt.noframe.ratemeplease.api;

import android.content.Context;
import android.os.Bundle;

import lt.noframe.ratemeplease.RateMePls;
import stubsupport.Prompts;

public class ApiClient {
    /** Posts the bundle, the app's package and its version as a form to {apiUrl}/api/review. */
    public void postReview(Context context, Bundle bundle, String version) {
        Prompts.post(context, RateMePls.getInstance().apiUrl() + "/api/review", bundle, version);
    }
}
