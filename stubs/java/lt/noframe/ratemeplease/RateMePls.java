/*
 * Replacement in stubs/ for the rate-me library, which no registry here serves. RateMePls counts
 * the app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it shows
 * a rating dialog, then starts counting again. A rating reaches the app's OnReactionInterface as
 * a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package lt.noframe.ratemeplease;

import android.app.Activity;
import android.content.Context;

import lt.noframe.ratemeplease.dialogs.RateMeDialogFragment;
import lt.noframe.ratemeplease.java_interfaces.OnReactionInterface;
import stubsupport.Prompts;

public class RateMePls {
    private static final RateMePls INSTANCE = new RateMePls();

    private Conf conf = new ConfBuilder().build();
    private OnReactionInterface reactions;

    public static RateMePls getInstance() {
        return INSTANCE;
    }

    public String apiUrl() {
        return conf.apiUrl;
    }

    public void init(Context context, Conf conf, OnReactionInterface reactions) {
        this.conf = conf;
        this.reactions = reactions;
    }

    public boolean showIfTriggered(Activity activity) {
        if (!Prompts.due(activity, "rate_me_pls", conf.enabled, conf.triggerOpenCount, conf.triggerTimeInHours, conf.triggerEventCount)) return false;
        Context context = activity.getApplicationContext();
        RateMeDialogFragment.show(activity, conf, (reaction, bundle) -> {
            if (reactions != null) reactions.onRatingReaction(context, reaction, bundle);
        });
        return true;
    }

    public static class Conf {
        boolean enabled;
        int accentColor;
        public float ratingThreshold;
        int triggerOpenCount;
        int triggerTimeInHours;
        int triggerEventCount;
        String facebookPageId;
        String facebookMessageText;
        String facebookPageName;
        String facebookShareDescription;
        String apiUrl;
    }

    public static class ConfBuilder {
        private final Conf conf = new Conf();

        public ConfBuilder setEnabled(boolean enabled) { conf.enabled = enabled; return this; }
        public ConfBuilder setAccentColor(int color) { conf.accentColor = color; return this; }
        public ConfBuilder setRatingThreshold(float threshold) { conf.ratingThreshold = threshold; return this; }
        public ConfBuilder setTriggerOpenCount(int count) { conf.triggerOpenCount = count; return this; }
        public ConfBuilder setTriggerTimeInHours(int hours) { conf.triggerTimeInHours = hours; return this; }
        public ConfBuilder setTriggerEventCount(int count) { conf.triggerEventCount = count; return this; }
        public ConfBuilder setFacebookPageId(String id) { conf.facebookPageId = id; return this; }
        public ConfBuilder setFacebookMessageText(String text) { conf.facebookMessageText = text; return this; }
        public ConfBuilder setFacebookPageName(String name) { conf.facebookPageName = name; return this; }
        public ConfBuilder setFacebookShareDescription(String text) { conf.facebookShareDescription = text; return this; }
        public ConfBuilder setApiUrl(String url) { conf.apiUrl = url; return this; }

        public Conf build() {
            return conf;
        }
    }
}
