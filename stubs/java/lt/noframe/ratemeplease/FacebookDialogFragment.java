/*
 * Replacement in stubs/ for the rate-me library, which no registry here serves. RateMePls counts
 * the app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it shows
 * a rating dialog, then starts counting again. A rating reaches the app's OnReactionInterface as
 * a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package lt.noframe.ratemeplease;

public class FacebookDialogFragment {
    public enum REACTION { SHARED, DISMISSED }
}
