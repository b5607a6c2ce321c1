/*
 * Keeps one process-wide AdsManager that forwards ad-holder attachment events to a single
 * listener. initWithListener stores a new instance with the listener; onAdWindowAttached then
 * reads that instance and calls the listener if one is set. Until initWithListener runs,
 * getInstance hands out a fresh, unstored instance with no listener, so attachment events are
 * dropped.
 */
package lt.aldeto.apps.farmiscatalog.monitors;

import android.widget.LinearLayout;

public class AdsManager {
    private static AdsManager instance;
    private OnAdWindowAttachListener onAdWindowAttachListener;

    public OnAdWindowAttachListener getOnAdWindowAttachListener() {
        return onAdWindowAttachListener;
    }

    public void setOnAdWindowAttachListener(OnAdWindowAttachListener onAdWindowAttachListener) {
        this.onAdWindowAttachListener = onAdWindowAttachListener;
    }

    public interface OnAdWindowAttachListener {
        void onAdWindowAttach(LinearLayout adHolder, String adContext);
    }

    public static void initWithListener(OnAdWindowAttachListener listener) {
        instance = new AdsManager();
        getInstance().onAdWindowAttachListener = listener;
    }

    /**
     * When no instance has been stored, each call builds a new object that is not kept.
     */
    public static AdsManager getInstance() {
        return instance == null ? new AdsManager() : instance;
    }

    /**
     * The adHolder and adContext are passed through unchanged to the listener.
     */
    public static void onAdWindowAttached(LinearLayout adHolder, String adContext) {
        if (getInstance().onAdWindowAttachListener != null)
            getInstance().onAdWindowAttachListener.onAdWindowAttach(adHolder, adContext);
    }
}
