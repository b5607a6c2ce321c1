/*
 * Checks two premium rules under Robolectric. First, when the billing stub reports owned
 * purchases, only the app's own subscription product counts as premium. Second, the subscription
 * cards show a per-month price, a total price, and an old price on the cheaper offer. Both tests
 * share state held in TestBilling and in the FirebaseRemoteConfig defaults, so the @After method
 * resets both. The helpers openSubscriptions and shown come from PremiumJobTest.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.jobs.PremiumJobTest.openSubscriptions;
import static lt.aldeto.apps.farmiscatalog.jobs.PremiumJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestBilling;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.subscriptions.SubscriptionsManager;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;

@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    /**
     * Runs after every test so that no test leaks a paid state or a non-empty
     * "subscription_12mo_old" key into the next one.
     */
    @After
    public void unpaid() {
        TestBilling.setPaid(false);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("subscription_12mo_old", ""));
    }

    @Test
    public void onlyTheAppsSubscriptionProductsCountAsPremium() {
        TestBilling.own("pro_subscription_1mo_t3");
        TestBilling.own("another_apps_product");
        // The manager is built on a fully set-up plain activity, and onCreate is called before
        // isSubscribedPremium is queried.
        SubscriptionsManager manager = new SubscriptionsManager(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        manager.onCreate();
        List<Purchase> premium = new ArrayList<>();
        // The callback collects whatever purchases the manager treats as premium. It returns null
        // only because the callback type needs a return value.
        manager.isSubscribedPremium(purchases -> { premium.addAll(purchases); return null; });
        // Draining the main looper lets queued billing results reach the callback before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        // Two products are owned but only one survives, so "another_apps_product" must have been
        // filtered out.
        assertEquals(1, premium.size());
        assertEquals(Collections.singletonList("pro_subscription_1mo_t3"), premium.get(0).getProducts());
    }

    @Test
    public void theCardsShowThePricePerMonthTheTotalAndACheaperOffersOldPrice() {
        // The key is set before the screen opens and names the 12-month product, which is the card
        // later expected to show an old price.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("subscription_12mo_old", "pro_subscription_12mo_t1"));
        SubscriptionsActivity activity = openSubscriptions(null);

        View month = activity.findViewById(R.id.premium1m);
        assertEquals("1 month", shown(month, R.id.periodNr));
        assertEquals("€2.99 / month", shown(month, R.id.priceTag));
        assertEquals("€2.99 in total", shown(month, R.id.priceTagTotal));
        assertEquals(View.GONE, month.findViewById(R.id.oldPrice).getVisibility());

        View year = activity.findViewById(R.id.premium12m);
        assertEquals("12 months", shown(year, R.id.periodNr));
        // Worked number: €23.99 / 12 = €1.999…, which is shown as €2.00 after rounding to two
        // decimals.
        assertEquals("€2.00 / month", shown(year, R.id.priceTag));
        assertEquals("€23.99 in total", shown(year, R.id.priceTagTotal));
        // Only the card named by the config key shows the old price; the 1-month card above keeps
        // it GONE.
        assertEquals(View.VISIBLE, year.findViewById(R.id.oldPrice).getVisibility());
        assertEquals("€3.00 / month", shown(year, R.id.oldPrice));
        assertTrue(shown(year, R.id.userValue).equals(activity.getString(R.string.user_value_best)));
    }
}
