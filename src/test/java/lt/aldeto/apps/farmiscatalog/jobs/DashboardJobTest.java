/*
 * Robolectric tests of the dashboard's jobs: the disclaimer on the first start only, the history
 * of opened items locked behind a subscription, the drawer's menu actions, and the start-up chain
 * of dialogs driven by remote configuration. Each test hosts the app's services first and leaves
 * billing unpaid afterwards. started pulls one activity type out of what an activity launched, and
 * remote installs remote-config values before the next dashboard start. latestDialogTitle and find
 * read what a dialog shows.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.startDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestBilling;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.FireConfigs;
import lt.aldeto.apps.farmiscatalog.PromoFeedbackShitDialogController;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.activities.CatalogDashboardActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.ChooseCatalogCustomCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.DisclaimerActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemInfo;
import lt.aldeto.apps.farmiscatalog.ui.activities.products.CatalogActivityProductInfo;
import lt.aldeto.apps.farmiscatalog.utils.FirebaseRemoteConfigFetcher;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Binding the services before any activity starts is the order AppHost asks for.
     */
    @Before
    public void hostTheApp() throws Exception {
        AppHost.hostServices();
    }

    /**
     * setPaid(false) also clears the owned purchases, so a paid state set by one test does not
     * reach the next.
     */
    @After
    public void unpaid() {
        TestBilling.setPaid(false);
        FireConfigs.init();
    }

    /**
     * Takes started intents off the queue until one targets that class and returns it, or returns
     * null when the queue runs dry. Intents passed over are lost, and implicit intents without a
     * component are skipped.
     */
    private static Intent started(android.app.Activity activity, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    @Test
    public void theDisclaimerShowsOnTheFirstStartOnly() {
        Intent disclaimer = started(startDashboard(), DisclaimerActivity.class);
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class, disclaimer).setup().get();
        activity.findViewById(R.id.next).performClick();
        assertTrue(activity.isFinishing());
        // Runs the main-thread work that falls due within a second of the click, before the
        // dashboard is started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(started(startDashboard(), DisclaimerActivity.class));
    }

    @Test
    public void openedItemsAreRecordedAndOpenFromTheHistoryWhichIsLockedUntilPaid() throws Exception {
        // A product is opened before a problem; the assertions below expect the problem, opened
        // last, at position 0.
        AppHost.downloadCatalogue(1);
        ProductsJobTest.openProduct(1);
        ProblemsJobTest.openFirstProblem(ProblemsJobTest.openList(2));

        CatalogDashboardActivity dashboard = startDashboard();
        // While unpaid, the blur frame covers the history, and tapping it asks for a subscription
        // naming the unlimited feature.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.blurFrame).getVisibility());
        dashboard.findViewById(R.id.blurFrame).performClick();
        assertEquals("unlimited", started(dashboard, SubscriptionsActivity.class).getStringExtra("denied_feature"));

        // Both the billing switch and the stored subscription flag are set before the dashboard is
        // started anew.
        TestBilling.setPaid(true);
        lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().set(context, true);
        dashboard = startDashboard();
        assertEquals(View.GONE, dashboard.findViewById(R.id.blurFrame).getVisibility());
        RecyclerView history = dashboard.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 600 by 1000 so that its view holders exist;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        history.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 600, 1000);
        assertEquals(2, history.getAdapter().getItemCount());
        // Position 0 holds the problem and position 1 the product; each row opens its own info
        // screen.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent problem = started(dashboard, CatalogActivityProblemInfo.class);
        assertEquals("Galium aparine", problem.getStringExtra(CatalogActivityProblemInfo.PROBLEM_LATIN_NAME));
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, started(dashboard, CatalogActivityProductInfo.class).getIntExtra(CatalogActivityProductInfo.PRODUCT_ID, 0));
    }

    @Test
    public void theDrawerOpensItsScreensAndSupportAndStoreIntents() throws Exception {
        AppHost.downloadCatalogue(2);
        CatalogDashboardActivity dashboard = startDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.menu_catalog_select, 0);
        Intent chooserIntent = started(dashboard, ChooseCatalogCustomCatalogActivity.class);
        assertEquals(2, chooserIntent.getIntExtra("selected", 0));
        ChooseCatalogCustomCatalogActivity chooser = Robolectric.buildActivity(ChooseCatalogCustomCatalogActivity.class, chooserIntent).setup().get();
        android.widget.ListView list = chooser.findViewById(R.id.listview);
        // The chooser fills its list later, so the test waits for both rows before reading the
        // radio buttons.
        AppHost.idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
        assertFalse(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.selected)).isChecked());
        assertTrue(((RadioButton) list.getAdapter().getView(1, null, list).findViewById(R.id.selected)).isChecked());

        drawer.getMenu().performIdentifierAction(R.id.menu_subscribe, 0);
        assertTrue(started(dashboard, SubscriptionsActivity.class) != null);

        // With no app for mailto, support shows a toast. Once a mail app resolves the same SENDTO
        // intent, the drawer starts a chooser that wraps it.
        drawer.getMenu().performIdentifierAction(R.id.menu_contact_support, 0);
        assertEquals(context.getString(R.string.no_email_provider), ShadowToast.getTextOfLatestToast());
        Intent email = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + context.getString(R.string.contact_email)));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // The registered intent must match the app's intent in action and data for the package
        // manager to resolve it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(email, mailApp);
        drawer.getMenu().performIdentifierAction(R.id.menu_contact_support, 0);
        Intent chooserOfMail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooserOfMail.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooserOfMail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Other apps opens the store's developer page as a VIEW intent, checked only by its
        // prefix.
        drawer.getMenu().performIdentifierAction(R.id.menu_other_apps, 0);
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev"));

        // When paid, a fresh dashboard and its own drawer hide the subscribe item; the old drawer
        // belongs to the earlier activity.
        TestBilling.setPaid(true);
        dashboard = startDashboard();
        drawer = dashboard.findViewById(R.id.nav_view);
        assertFalse(drawer.getMenu().findItem(R.id.menu_subscribe).isVisible());
    }

    /**
     * Takes alternating keys and values, so remote("a", 1, "b", 0) gives {a=1, b=0}; an odd count
     * throws on the last key. After the dialog controller is set up and the main thread is run,
     * ShadowDialog is reset so the latest dialog comes from the next start.
     */
    private void remote(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        new PromoFeedbackShitDialogController(new FirebaseRemoteConfigFetcher()).initAllCancerousDialogs(context);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
    }

    /**
     * Returns null when there is no dialog, the AppCompat alert title when there is one, and
     * otherwise the dialog's class name, so a failed assertion shows which dialog came up.
     */
    private static String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return null;
        View title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title instanceof android.widget.TextView ? ((android.widget.TextView) title).getText().toString() : dialog.getClass().getSimpleName();
    }

    @Test
    public void theStartUpChainShowsTheFirstDueDialogAndPostsTheAnswer() throws Exception {
        AppHost.server();
        // Each later remote call moves the key of the dialog just seen so that it no longer comes
        // up, leaving the next dialog in the chain as the first due.
        remote(FireConfigs.UPDATE_DIALOG_VERSION_CODE, 1000, FireConfigs.PROMO_TRIGGER_TIME_IN_HOURS, 0);
        startDashboard();
        // The update dialog is read by its own R.id.title view rather than by the alert title.
        assertEquals(context.getString(R.string.update_title), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        remote(FireConfigs.UPDATE_DIALOG_VERSION_CODE, 0);
        startDashboard();
        assertEquals(context.getString(R.string.popup_title), latestDialogTitle());

        remote(FireConfigs.PROMO_TRIGGER_TIME_IN_HOURS, 1000, FireConfigs.RATEMEPLS_TRIGGER_OPEN_COUNT, 1, FireConfigs.RATEMEPLS_TRIGGER_TIME_IN_HOURS, 0);
        startDashboard();
        assertEquals("Rate this app", latestDialogTitle());
        RatingBar rating = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RatingBar.class);
        rating.setRating(5);
        // The log's length before the click marks where this post starts: with 120 bytes already
        // logged, the text from index 120 on is the new post.
        long posted = AppHost.POSTS.length();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The post reaches the server later, so the test polls the log file until it grows.
        AppHost.idleUntil(() -> AppHost.POSTS.length() > posted, 10000);
        String post = new String(java.nio.file.Files.readAllBytes(AppHost.POSTS.toPath())).substring((int) posted);
        assertTrue(post, post.startsWith("/api/review ") && post.contains("rating=5.0"));

        remote(FireConfigs.RATEMEPLS_TRIGGER_OPEN_COUNT, 1000, FireConfigs.FEED_ME_ENABLED, true, FireConfigs.FEED_ME_TRIGGER_OPEN_COUNT, 1,
                FireConfigs.FEED_ME_TRIGGER_TIME_IN_HOURS, 0, FireConfigs.FEED_ME_QUESTION_TITLE, "Your opinion");
        startDashboard();
        assertEquals("Your opinion", latestDialogTitle());
    }

    /**
     * Searches depth first, checking the view itself before its children in order; the first match
     * wins, and the result is null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
