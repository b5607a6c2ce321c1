/*
 * Wraps the single Firebase Remote Config instance for the app. init registers in-app defaults for
 * most parameters, and synchronize fetches server values and activates them. The static getters
 * each read one parameter by key and convert it to the type callers use. Because every method goes
 * through the same instance, init should run before the getters rely on defaults. Until then, and
 * for keys with no registered default, the library returns an empty string, zero or false.
 */
package lt.aldeto.apps.farmiscatalog;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

import lt.aldeto.apps.farmiscatalog.data.subscriptions.SubscriptionsManager;
import lt.minvib.magicpreferences.MagicBooleanPreference;

public class FireConfigs {

    /**
     * Boolean preference stored under firebase_refresh_when_connection, false until something sets
     * it.
     */
    public static final MagicBooleanPreference REFRESH_WHEN_CONNECTION = new MagicBooleanPreference(null, "firebase_refresh_when_connection", false);

    /**
     * Parameter names as they must appear in Remote Config: each getter looks its value up by this
     * exact string, so renaming a constant's value detaches it from the server parameter.
     */
    public static final String USE_HERE_MAP_PROVIDER = "UseHereMapProvider";
    public static final String UPDATE_DIALOG_VERSION_CODE = "UpdateDialogVersionCode";

    public static final String RATEMEPLS_RATING_THRESHOLD = "RateMePlsRatingThreshold";
    public static final String RATEMEPLS_TRIGGER_OPEN_COUNT = "RateMePlsTriggerOpenCount";
    public static final String RATEMEPLS_TRIGGER_EVENT_COUNT = "RateMePlsTriggerEventCount";
    public static final String RATEMEPLS_TRIGGER_TIME_IN_HOURS = "RateMePlsTriggerTimeInHours";


    public static final String FEED_ME_TRIGGER_OPEN_COUNT = "FeedMeTriggerOpenCount";
    public static final String FEED_ME_TRIGGER_TIME_IN_HOURS = "FeedMeTriggerTimeInHours";
    public static final String FEED_ME_TRIGGER_EVENT_COUNT = "FeedMeTriggerEventCount";

    public static final String FEED_ME_QUESTION_TITLE = "FeedMeQuestionTitle";
    public static final String FEED_ME_QUESTION = "FeedMeQuestion";
    public static final String FEED_ME_QUESTION_NUMBER = "FeedMeQuestionNumber";
    public static final String FEED_ME_ENABLED = "FeedMeEnabled";

    public static final String PROMO_MAIN_IMAGE_URL = "PromoMainImageUrl";
    public static final String PROMO_ICON_IMAGE_URL = "PromoIconImageUrl";
    public static final String PROMO_APP_DESCRIPTION = "PromoAppDescription";
    public static final String PROMO_APP_TITLE = "PromoAppTitle";
    public static final String PROMO_APP_PACKAGE_NAME = "PromoAppPackageName";
    public static final String PROMO_TRIGGER_OPEN_COUNT = "PromoTriggerOpenCount";
    public static final String PROMO_CAMPAIGN_ID = "PromoCampaignId";
    public static final String PROMO_DIALOG_TYPE = "PromoDialogType";
    public static final String PROMO_ACTION_BUTTON_STRING_TERM = "PromoActionButtonStringTerm";
    public static final String PROMO_CLOSE_BUTTON_STRING_TERM = "PromoCloseButtonStringTerm";
    public static final String PROMO_TRIGGER_TIME_IN_HOURS = "PromoTriggerTimeInHours";
    public static final String PROMO_SHOW_COUNT = "PromoShowCount";
    public static final String PROMO_IS_SINGLE_APP_CAMPAIGN = "PromoIsSingleAppCampaign";
    public static final String PROMO_IS_VIDEO_CAMPAIGN = "PromoIsVideoCampaign";
    public static final String PROMO_VIDEO_ID = "PromoVideoId";
    public static final String PROMO_MODULUS_FOR_AD_PROMO = "PromoModulusForAdPromo";

    public static final String INSTA_BUY_FLOW = "InstaBuyFlow";
    public static final String LOCATION_SEARCH_FOR_TRAIL = "LocationSearchForTrail";

    /**
     * Unlike the other keys this one is snake_case, and the server parameter must use the same
     * spelling.
     */
    public static final String FULLSCREEN_AD_FREQUENCY = "fullscreen_ad_frequency";

    public static void init() {
        // A builder with no options set, so fetch timeout and minimum fetch interval keep the
        // library's own defaults.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .build();

        // The getters return these values whenever no fetched value has been activated for a key.
        // Numbers go in as Integer, Long or Double and are read back with getLong or getDouble, so
        // the boxed type chosen here does not change what the getters return.
        Map<String, Object> defaultsMap = new HashMap<>();

        defaultsMap.put(FEED_ME_TRIGGER_OPEN_COUNT, 4L); //naudojimosi karts kuomet paprasoma atsiliep
        defaultsMap.put(FEED_ME_TRIGGER_TIME_IN_HOURS, 60L); //valandos po kuriu puola atsiliepti
        defaultsMap.put(FEED_ME_TRIGGER_EVENT_COUNT, 4L); //kiek objektu is kurio pauola atsiepti

        defaultsMap.put(FEED_ME_QUESTION_TITLE, "We want ask your help");

        defaultsMap.put(FEED_ME_QUESTION, "Leave your feedback about our application");
        defaultsMap.put(FEED_ME_QUESTION_NUMBER, 0);
        defaultsMap.put(FEED_ME_ENABLED, false);

        // Empty-string defaults mean promo URLs, texts and the package name read as empty until
        // the server supplies values.
        defaultsMap.put(PROMO_MAIN_IMAGE_URL, ""); //promo image URL
        defaultsMap.put(PROMO_ICON_IMAGE_URL, ""); //promo icon URL
        defaultsMap.put(PROMO_APP_DESCRIPTION, "");
        defaultsMap.put(PROMO_APP_TITLE, "");
        defaultsMap.put(PROMO_APP_PACKAGE_NAME, "");
        defaultsMap.put(PROMO_IS_SINGLE_APP_CAMPAIGN, false);
        defaultsMap.put(PROMO_IS_VIDEO_CAMPAIGN, false);
        defaultsMap.put(PROMO_VIDEO_ID, "");
        defaultsMap.put(PROMO_TRIGGER_OPEN_COUNT, 0);
        defaultsMap.put(PROMO_TRIGGER_TIME_IN_HOURS, 96);
        // Worked example: with no server values, getPromoDialogType returns 2, getPromoCampaignId
        // returns 1 and getPromoTriggerTimeInHours returns 96.
        defaultsMap.put(PROMO_DIALOG_TYPE, 2);
        defaultsMap.put(PROMO_ACTION_BUTTON_STRING_TERM, "");
        defaultsMap.put(PROMO_CLOSE_BUTTON_STRING_TERM, "");
        defaultsMap.put(PROMO_CAMPAIGN_ID, 1);
        defaultsMap.put(PROMO_SHOW_COUNT, 1);
        defaultsMap.put(PROMO_MODULUS_FOR_AD_PROMO, 0);

        defaultsMap.put(RATEMEPLS_RATING_THRESHOLD, 3.0);
        defaultsMap.put(RATEMEPLS_TRIGGER_OPEN_COUNT, 3);
        defaultsMap.put(RATEMEPLS_TRIGGER_TIME_IN_HOURS, 72);
        defaultsMap.put(RATEMEPLS_TRIGGER_EVENT_COUNT, 1000);

        defaultsMap.put(LOCATION_SEARCH_FOR_TRAIL, true);

        defaultsMap.put(USE_HERE_MAP_PROVIDER, false);

        defaultsMap.put(UPDATE_DIALOG_VERSION_CODE, 0);

        defaultsMap.put(INSTA_BUY_FLOW, false);

        defaultsMap.put(FULLSCREEN_AD_FREQUENCY, 3L);

        // Both calls return Tasks that are not awaited, so a getter run right after init may
        // briefly see the library's static defaults instead of this map.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaultsMap);

        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);

    }

    /**
     * Fetches with a 3600-second cache expiration, so values fetched less than an hour ago are
     * reused instead of contacting the server. The completion listener runs on success and on
     * failure alike, activating and then forwarding the task, so callers must check
     * task.isSuccessful() themselves. Both listeners are bound to the activity and are dropped
     * once it stops.
     */
    public static void synchronize(Activity activity, final OnCompleteListener<Void> onComplete, OnFailureListener onFailure) {
        FirebaseRemoteConfig.getInstance().fetch(3600)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Activation is what makes fetched values visible to the getters; its
                        // returned Task is not awaited before onComplete runs.
                        FirebaseRemoteConfig.getInstance().activate();
                        onComplete.onComplete(task);
                    }
                }).addOnFailureListener(activity, onFailure);
    }

    public static boolean isHereMapProvider() {
        // True only when the stored string equals "true" ignoring case; the registered false
        // default and any other text give false.
        return FirebaseRemoteConfig.getInstance().getString(USE_HERE_MAP_PROVIDER).equalsIgnoreCase("true");
    }

    public static boolean isAppsPromoDescriptionsEnabled() {
        // No default is registered for this key, so it reads as an empty string and returns false
        // until the server sets it.
        return FirebaseRemoteConfig.getInstance().getString("apps_promo_description").equalsIgnoreCase("true");
    }

    public static boolean isFixedFullScreenAdBug() {
        return FirebaseRemoteConfig.getInstance().getString("full_screen_ad_bug_fixed").equalsIgnoreCase("true");
    }

    public static long getFullScreenAdFrequency() {
        // Read as a long, narrowed to int and widened back to long; with the default of 3 the
        // result is 3.
        return (int) FirebaseRemoteConfig.getInstance().getLong(FULLSCREEN_AD_FREQUENCY);
    }

    /**
     * Returns the server-set product id, or the SubscriptionsManager default when the key is unset
     * and therefore reads as empty.
     */
    public static String current1moSub() {
        String value = FirebaseRemoteConfig.getInstance().getString("subscription_1mo_current");
        return TextUtils.isEmpty(value) ? SubscriptionsManager.Companion.getSKU_SUB_1_MONNTH_DEFAULT() : value;
    }

    public static String current12moSub() {
        String value = FirebaseRemoteConfig.getInstance().getString("subscription_12mo_current");
        return TextUtils.isEmpty(value) ? SubscriptionsManager.Companion.getSKU_SUB_12_MONNTHS_DEFAULT() : value;
    }

    /**
     * The old ids fall back to the same defaults as the current ones, so with no server values
     * old1moSub and current1moSub return the same id.
     */
    public static String old1moSub() {
        String value = FirebaseRemoteConfig.getInstance().getString("subscription_1mo_old");
        return TextUtils.isEmpty(value) ? SubscriptionsManager.Companion.getSKU_SUB_1_MONNTH_DEFAULT() : value;
    }

    public static String old12moSub() {
        String value = FirebaseRemoteConfig.getInstance().getString("subscription_12mo_old");
        return TextUtils.isEmpty(value) ? SubscriptionsManager.Companion.getSKU_SUB_12_MONNTHS_DEFAULT() : value;
    }

    public static Integer getFeedMeTriggerOpenCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(FEED_ME_TRIGGER_OPEN_COUNT);
    }

    public static Float getFeedMeTriggerTimeInHours() {
        // Stored as a whole number of hours; the default 60 comes back as 60.0f.
        return (float) FirebaseRemoteConfig.getInstance().getLong(FEED_ME_TRIGGER_TIME_IN_HOURS);
    }

    public static Integer getFeedMeTriggerEventCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(FEED_ME_TRIGGER_EVENT_COUNT);
    }

    public static String getFeedMeQuestionTitle() {
        return FirebaseRemoteConfig.getInstance().getString(FEED_ME_QUESTION_TITLE);
    }

    public static String getFeedMeQuestion() {
        return FirebaseRemoteConfig.getInstance().getString(FEED_ME_QUESTION);
    }

    public static Integer getFeedMeQuestionNumber() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(FEED_ME_QUESTION_NUMBER);
    }

    /**
     * Off by default, because the registered false reads back as the string "false".
     */
    public static boolean isFeedMeEnabled() {
        return FirebaseRemoteConfig.getInstance().getString(FEED_ME_ENABLED).equalsIgnoreCase("true");
    }

    public static String getPromoMainImageUrl() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_MAIN_IMAGE_URL);
    }

    public static String getPromoIconImageUrl() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_ICON_IMAGE_URL);
    }

    public static String getPromoAppDescription() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_APP_DESCRIPTION);
    }

    public static String getPromoAppTitle() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_APP_TITLE);
    }

    public static String getPromoAppPackageName() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_APP_PACKAGE_NAME);
    }

    public static Boolean getPromoIsSingleAppCampaign() {
        // Boolean parameters are read as strings here too, so only "true" in any letter case turns
        // the flag on.
        return FirebaseRemoteConfig.getInstance().getString(PROMO_IS_SINGLE_APP_CAMPAIGN).equalsIgnoreCase("true");
    }

    public static Boolean getPromoIsVideoCampaign() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_IS_VIDEO_CAMPAIGN).equalsIgnoreCase("true");
    }

    public static String getPromoVideoId() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_VIDEO_ID);
    }

    public static int getPromoTriggerOpenCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(PROMO_TRIGGER_OPEN_COUNT);
    }

    /**
     * The one promo getter that returns the long unchanged, without narrowing to int.
     */
    public static Long getPromoTriggerTimeInHours() {
        return FirebaseRemoteConfig.getInstance().getLong(PROMO_TRIGGER_TIME_IN_HOURS);
    }

    public static int getPromoCampaignId() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(PROMO_CAMPAIGN_ID);
    }

    public static int getPromoShowCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(PROMO_SHOW_COUNT);
    }

    public static int getPromoDialogType() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(PROMO_DIALOG_TYPE);
    }

    public static String getPromoActionButtonStringTerm() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_ACTION_BUTTON_STRING_TERM);
    }

    public static String getPromoCloseButtonStringTerm() {
        return FirebaseRemoteConfig.getInstance().getString(PROMO_CLOSE_BUTTON_STRING_TERM);
    }

    public static int getPromoAdPromoModulus() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(PROMO_MODULUS_FOR_AD_PROMO);
    }

    public static float getRateMePlsRatingThreshold() {
        // Read as a double and narrowed to float; the default 3.0 gives 3.0f.
        return (float) FirebaseRemoteConfig.getInstance().getDouble(RATEMEPLS_RATING_THRESHOLD);
    }

    public static int getRateMePlsTriggerOpenCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(RATEMEPLS_TRIGGER_OPEN_COUNT);
    }

    public static int getRateMePlsTriggerTimeInHours() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(RATEMEPLS_TRIGGER_TIME_IN_HOURS);
    }

    public static int getRateMePlsTriggerEventCount() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(RATEMEPLS_TRIGGER_EVENT_COUNT);
    }

    /**
     * With the default 0, the value stays 0 until a server value is activated.
     */
    public static int getUpdateDialogVersionCode() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(UPDATE_DIALOG_VERSION_CODE);
    }

    /**
     * Off unless the server sets this parameter to the string "true".
     */
    public static Boolean getInstaBuyFlow() {
        return FirebaseRemoteConfig.getInstance().getString(INSTA_BUY_FLOW).equalsIgnoreCase("true");
    }
}
