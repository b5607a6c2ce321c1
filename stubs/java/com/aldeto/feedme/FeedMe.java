/*
 * Replacement in stubs/ for the feedback library, which no registry here serves. FeedMe counts the
 * app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it asks
 * the configured question, then starts counting again. An answer reaches the app's
 * OnReactionInterface as a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package com.aldeto.feedme;

import android.app.Activity;
import android.content.Context;

import com.aldeto.feedme.dialogs.FeedBackDialogFragment;
import com.aldeto.feedme.java_interfaces.OnReactionInterface;
import stubsupport.Prompts;

public class FeedMe {
    public static final String API_URL = "https://feed-me.example";

    private static final FeedMe INSTANCE = new FeedMe();

    private Conf conf = new ConfBuilder().build();
    private OnReactionInterface reactions;

    public static FeedMe getInstance() {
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
        if (!Prompts.due(activity, "feed_me", conf.enabled, conf.triggerOpenCount, conf.triggerTimeInHours, conf.triggerEventCount)) return false;
        Context context = activity.getApplicationContext();
        FeedBackDialogFragment.show(activity, conf, (reaction, bundle) -> {
            if (reactions != null) reactions.onFeedBackReaction(context, reaction, bundle);
        });
        return true;
    }

    public static class Conf {
        boolean enabled;
        String apiUrl = API_URL;
        int accentColor;
        int triggerOpenCount;
        float triggerTimeInHours;
        int triggerEventCount;
        public String questionTitle;
        public String question;
        public int questionNumber;
    }

    public static class ConfBuilder {
        private final Conf conf = new Conf();

        public ConfBuilder setEnabled(boolean enabled) { conf.enabled = enabled; return this; }
        public ConfBuilder setApiUrl(String url) { conf.apiUrl = url; return this; }
        public ConfBuilder setAccentColor(int color) { conf.accentColor = color; return this; }
        public ConfBuilder setTriggerOpenCount(int count) { conf.triggerOpenCount = count; return this; }
        public ConfBuilder setTriggerTimeInHours(float hours) { conf.triggerTimeInHours = hours; return this; }
        public ConfBuilder setTriggerEventCount(int count) { conf.triggerEventCount = count; return this; }
        public ConfBuilder setQuestionTitle(String title) { conf.questionTitle = title; return this; }
        public ConfBuilder setQuestion(String question) { conf.question = question; return this; }
        public ConfBuilder setQuestionNumber(int number) { conf.questionNumber = number; return this; }

        public Conf build() {
            return conf;
        }
    }
}
