/*
 * Routes analytics events to one listener registered through init. logEvent on an instance
 * forwards the key and params unchanged, and does nothing when no listener is set, including on
 * the unstored instance getInstance returns before init.
 */
package lt.aldeto.apps.farmiscatalog.monitors;

import android.os.Bundle;

public class AnalyticsMonitor {
    private static AnalyticsMonitor instance;
    private OnAnalyticsEventListener onAnalyticsEventListener;

    public interface OnAnalyticsEventListener {
        void logEvent(String key, Bundle params);
    }

    /**
     * Each call replaces the stored instance, so only the latest listener receives events.
     */
    public static void init(OnAnalyticsEventListener listener) {
        instance = new AnalyticsMonitor();
        instance.onAnalyticsEventListener = listener;
    }

    public static AnalyticsMonitor getInstance() {
        return instance == null ? new AnalyticsMonitor() : instance;
    }

    public void logEvent(String key, Bundle params) {
        if (onAnalyticsEventListener != null)
            onAnalyticsEventListener.logEvent(key, params);
    }
}
