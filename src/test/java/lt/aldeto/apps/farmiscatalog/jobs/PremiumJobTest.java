/*
 * Checks the subscriptions screen and what paying changes: the feature pager and price cards, an
 * unpaid versus a paid purchase, the image offer that follows, and whether ads are shown.
 * TestBilling switches the paid state, and the @After method sets it back to unpaid so one test's
 * purchase does not leak into the next. Catalogue setup comes from AppHost.downloadCatalogue, and
 * navigation helpers come from DownloadJobTest and ProblemsJobTest.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.startDashboard;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.tapOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.TestBilling;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences;
import lt.aldeto.apps.farmiscatalog.ui.activities.CatalogDashboardActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemList;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.ui.views.ContentCongratsView;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;

@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void hostTheApp() throws Exception {
        AppHost.hostServices();
    }

    @After
    public void unpaid() {
        TestBilling.setPaid(false);
    }

    /**
     * A null denied feature leaves the extra out; the idle lets the screen finish its posted
     * start-up work before it is returned.
     */
    static SubscriptionsActivity openSubscriptions(String deniedFeature) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionsActivity.class);
        if (deniedFeature != null) intent.putExtra(SubscriptionsActivity.EXTRA_DENIED_FEATURE, deniedFeature);
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the text of the child a TextSwitcher is currently showing inside one price card.
     */
    static String shown(View card, int switcher) {
        return ((TextView) ((TextSwitcher) card.findViewById(switcher)).getCurrentView()).getText().toString();
    }

    private boolean subscribed() {
        return SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().get(context);
    }

    @Test
    public void eachWayInShowsItsFeatureScrollingWithItsIndicatorAndBothPriceCards() {
        // Each pair gives the denied feature and the pager page it must open on: none and "no_ads"
        // open on 0, "ofline_usage" on 1 and "unlimited" on 2.
        String[][] ways = {{null, "0"}, {"no_ads", "0"}, {"ofline_usage", "1"}, {"unlimited", "2"}};
        for (String[] way : ways) {
            SubscriptionsActivity activity = openSubscriptions(way[0]);
            ViewPager features = activity.findViewById(R.id.featuresPager);
            assertEquals(way[0], Integer.parseInt(way[1]), features.getCurrentItem());
            assertEquals(4, ((ViewPagerIndicator) activity.findViewById(R.id.featurePageIndicator)).getPageCount());
            // Advancing the main clock five seconds must scroll the pager by exactly one page, for
            // example from 2 to 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(Integer.parseInt(way[1]) + 1, features.getCurrentItem());
            // Both price cards must show their prices, containing 2.99 and 23.99, whichever way
            // the screen was opened.
            assertTrue(shown(activity.findViewById(R.id.premium1m), R.id.priceTag).contains("2.99"));
            assertTrue(shown(activity.findViewById(R.id.premium12m), R.id.priceTagTotal).contains("23.99"));
        }
    }

    @Test
    public void buyingUnpaidUnlocksNothingAndPaidMarksTheUserAndOffersTheImages() throws Exception {
        SubscriptionsActivity activity = openSubscriptions("unlimited");
        // Buying while unpaid must leave the user unsubscribed and the screen open.
        activity.findViewById(R.id.openButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(subscribed());
        assertFalse(activity.isFinishing());

        // A catalogue is downloaded first so the dashboard has a catalogue to offer the images for
        // after paying.
        AppHost.downloadCatalogue(1);
        TestBilling.setPaid(true);
        activity = openSubscriptions("unlimited");
        activity.findViewById(R.id.openButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(subscribed());
        assertTrue(activity.isFinishing());

        CatalogDashboardActivity dashboard = startDashboard();
        ContentCongratsView congrats = dashboard.findViewById(R.id.purchasedPremiumDownload);
        // After the purchase the dashboard shows the congratulations view, whose button opens the
        // image option dialog.
        assertEquals(View.VISIBLE, congrats.getVisibility());
        congrats.findViewById(R.id.congratsDownloadbutton).performClick();
        tapOption(dashboard, 1);
        Intent images = DownloadJobTest.downloadStarted();
        // Option 1 must start a download of images only.
        assertTrue(images.getBooleanExtra("only_image", false));
        AppHost.runStartedServices();
        // Finishing the image download hides the congratulations view and shows the success toast;
        // the wait needs both.
        AppHost.idleUntil(() -> congrats.getVisibility() == View.GONE
                && context.getString(R.string.catalog_downloaded_successfully).equals(ShadowToast.getTextOfLatestToast()), 30000);
        AldetoCatalogConfiguration configuration = Cons.getCatalogApiConfiguration(context);
        String secondThumb = AppHost.server() + "/thumbs/disease/1-2.png";
        // A cached second thumbnail under its hashed name shows that the image download wrote
        // files into the cache.
        assertTrue(new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(secondThumb)).exists());
    }

    @Test
    public void bannersShowTheAdUntilPaidAndBackFromTheGalleryOffersToRemoveAds() throws Exception {
        AppHost.downloadCatalogue(1);
        CatalogActivityProblemList list = ProblemsJobTest.openList(2);
        LinearLayout banner = list.findViewById(R.id.adViewHolder);
        // While unpaid, the first child of the list's ad holder is an ad view.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        FragmentProblem problem = ProblemsJobTest.openFirstProblem(list);
        View removeAds = problem.getView().findViewById(R.id.removeAdsPushTop);
        assertEquals(View.GONE, removeAds.getVisibility());
        // The remove-ads prompt is hidden until the problem gets back a cancelled result from the
        // full-screen image request.
        problem.onActivityResult(FragmentProblem.REQUEST_FULL_SCREEN_IMAGE, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.findViewById(R.id.removeButton).performClick();
        Intent subscriptions = shadowOf(list).getNextStartedActivity();
        // The remove button opens the subscriptions screen with the denied feature "no_ads".
        assertEquals("no_ads", subscriptions.getStringExtra(SubscriptionsActivity.EXTRA_DENIED_FEATURE));

        // Both the billing state and the subscribed preference are set before a new list is
        // opened, whose ad holder must then be hidden.
        TestBilling.setPaid(true);
        SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().set(context, true);
        list = ProblemsJobTest.openList(2);
        assertEquals(View.GONE, list.findViewById(R.id.adViewHolder).getVisibility());
    }
}
