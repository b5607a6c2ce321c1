/*
 * Sets up process-wide services when the app starts: multidex first, then the stored version
 * check, remote config, Facebook and Firebase analytics, product history, ads and promo or
 * feedback dialogs. The single remote config fetcher made in onCreate is shared by the ads id
 * manager and the dialog controller, so it must be created and initialised before either of them.
 */
package lt.aldeto.apps.farmiscatalog;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import lt.aldeto.apps.farmiscatalog.data.AdsIdsManager;
import lt.aldeto.apps.farmiscatalog.data.HistoryListener;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.monitors.ProductOpenedListener;
import lt.aldeto.apps.farmiscatalog.utils.FirebaseRemoteConfigFetcher;
import lt.minvib.magicpreferences.MagicLongPreference;

public class App extends Application {

    protected FirebaseRemoteConfigFetcher mFirebaseRemoteConfig;
    private AdsIdsManager adsManager;

    /**
     * Counter preference keyed "ad_view_opened_counts" that reads as 1 until something stores a
     * value.
     */
    public static final MagicLongPreference AD_VIEW_OPENED_COUNTS =
            new MagicLongPreference(null, "ad_view_opened_counts", 1L);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load before any
        // startup code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Runs before any service starts, so a version change is recorded and its update hook runs
        // first.
        AppVersionControl.validateCatalogVersion(this);

        //firebase remote configs
        FireConfigs.init();
        mFirebaseRemoteConfig = new FirebaseRemoteConfigFetcher();
        mFirebaseRemoteConfig.init();

        AppEventsLogger.activateApp(this);

        ProductOpenedListener.initialize(new HistoryListener(this));

        //analytics events
        AnalyticsMonitor.init(new AnalyticsMonitor.OnAnalyticsEventListener() {
            @Override
            public void logEvent(String message, Bundle data) {
                // Looks up the Firebase instance on each event rather than keeping one.
                FirebaseAnalytics.getInstance(App.this).logEvent(message, data);
            }
        });

        // The assignment keeps the ids manager in a field while also handing it to AdsManager.
        AdsManager.initWithListener(adsManager = new AdsIdsManager(this, mFirebaseRemoteConfig));

        new PromoFeedbackShitDialogController(mFirebaseRemoteConfig).initAllCancerousDialogs(this);

    }
}
