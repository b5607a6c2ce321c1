/*
 * Checks single download rules on their own components instead of the whole flow: error dialogs
 * per result code and their retry, the version check and the dashboard's check interval, the
 * premium image option, failures with the server stopped, the image renderer's cache, the progress
 * dialog's cancel flag, and the download service's handling of repeated starts. It reuses the
 * static helpers of DownloadJobTest. Tests that stop the local server restart it in a finally
 * block, so a failed wait still leaves the server running.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.dialogMessage;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.downloadStarted;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.next;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.startDashboard;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.tapDialogButton;
import static lt.aldeto.apps.farmiscatalog.jobs.DownloadJobTest.tapOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.apps.farmiscatalog.service.CatalogDownService;
import lt.aldeto.apps.farmiscatalog.service.CatalogVersionCheckService;
import lt.aldeto.apps.farmiscatalog.ui.activities.ChooseCatalogCustomCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.CatalogErrorDialog;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.CatalogProgressDialog;
import lt.aldeto.libraries.catalogapi.AldetoCatalogConfiguration;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.aldeto.libraries.catalogapi.api.CatalogDownload;
import lt.aldeto.libraries.catalogapi.api.ImageDownloadObservable;
import lt.aldeto.libraries.catalogapi.task.CatalogDownloadBinder;

@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void hostTheApp() throws Exception {
        AppHost.hostServices();
    }

    /**
     * Opens the chooser straight away with the "flag" extra set to true, without going through the
     * dashboard.
     */
    private AppCompatActivity openChooser() throws Exception {
        Intent intent = new Intent(context, ChooseCatalogCustomCatalogActivity.class).putExtra("flag", true);
        return Robolectric.buildActivity(ChooseCatalogCustomCatalogActivity.class, intent).setup().get();
    }

    /**
     * Waits until both catalogues are listed, taps the first one, then taps the given row of the
     * image option dialog. Below, option 0 leads to a download and option 2 to the subscriptions
     * screen.
     */
    private void chooseFirstCatalogue(AppCompatActivity chooser, int option) throws Exception {
        ListView list = chooser.findViewById(R.id.listview);
        AppHost.idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
        list.performItemClick(null, 0, 0);
        tapOption(chooser, option);
    }

    @Test
    public void eachResultCodeHasItsErrorDialogAndRetryStartsTheDownloadAgain() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each pair gives a result code and the message its dialog must show: 1, 3 and 5.
        int[][] codes = {{1, R.string.catalog_download_failed}, {3, R.string.catalog_download_canceled_images}, {5, R.string.catalog_download_failed_images}};
        for (int[] code : codes) {
            // A new dialog object is used for every code; failed shows the message that belongs to
            // the code.
            new CatalogErrorDialog(activity, 1, "3", "ha", false).failed(code[0], activity);
            assertEquals(context.getString(code[1]), dialogMessage().toString());
            tapDialogButton(DialogInterface.BUTTON_POSITIVE);
            // The positive button restarts the service, so the retry is read as the next started
            // service intent.
            Intent retry = shadowOf(activity).getNextStartedService();
            assertEquals(1, retry.getIntExtra("catalog_id", 0));
            // The expected value is true for every code except 1: codes 3 and 5 retry the images
            // only, while code 1 retries the whole download.
            assertEquals(code[0] != 1, retry.getBooleanExtra("only_image", false));
        }
        // Clears the recorded dialogs so the null check below sees only what codes 2 and 503
        // produce, which must be no dialog at all.
        ShadowDialog.reset();
        new CatalogErrorDialog(activity, 1, "3", "ha", false).failed(2, activity);
        new CatalogErrorDialog(activity, 1, "3", "ha", false).failed(503, activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theVersionCheckRecordsANewerVersionAndTheTimeOfTheCheck() throws Exception {
        CatalogPreferences.CATALOG_ID.set(context, 1);
        // The server's newest version is "3". With "3" stored, the newest-version preference stays
        // empty; with "2" stored, it becomes "3".
        for (String current : new String[]{"3", "2"}) {
            CatalogPreferences.CATALOG_VERSION.set(context, current);
            // Zeroing the last-check time lets the wait below notice that this run wrote a new
            // time.
            CatalogPreferences.CATALOG_LAST_CHECKED.set(context, 0L);
            // Creates the service and delivers one start command with flags 0 and start id 1, so
            // the check runs without the dashboard.
            Robolectric.buildService(CatalogVersionCheckService.class).create().startCommand(0, 1);
            AppHost.idleUntil(() -> CatalogPreferences.CATALOG_LAST_CHECKED.get(context) > 0, 10000);
            assertEquals(current.equals("3") ? "" : "3", CatalogPreferences.CATALOG_NEWEST_VERSION.get(context));
        }
    }

    @Test
    public void theDashboardChecksAtMostEveryTwelveHoursAndOffersANewerVersion() {
        CatalogPreferences.CATALOG_DOWNLOADED.set(context, true);
        CatalogPreferences.CATALOG_VERSION.set(context, "3");
        CatalogPreferences.CATALOG_NEWEST_VERSION.set(context, "3");
        // One hour back is within the interval, so starting the dashboard must not start the
        // version check.
        CatalogPreferences.CATALOG_LAST_CHECKED.set(context, System.currentTimeMillis() - 3600000L);
        startDashboard();
        // Scans every service start recorded so far and compares its component with the check
        // service's class name.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(CatalogVersionCheckService.class.getName())));

        // Thirteen hours back is past the interval, so this dashboard must start the check.
        CatalogPreferences.CATALOG_LAST_CHECKED.set(context, System.currentTimeMillis() - 13 * 3600000L);
        startDashboard();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(CatalogVersionCheckService.class.getName())));

        // A newest version "4" differs from the stored "3", so the next dashboard shows the update
        // offer when it is created.
        CatalogPreferences.CATALOG_NEWEST_VERSION.set(context, "4");
        startDashboard();
        assertEquals(context.getString(R.string.catalog_update_available_get_it_now), dialogMessage().toString());
    }

    @Test
    public void aPremiumImageOptionOpensSubscriptionsAndDownloadsNothing() throws Exception {
        AppCompatActivity chooser = openChooser();
        // Option 2 is a premium choice: it opens the subscriptions screen with the denied feature
        // "ofline_usage", and no start intent with extras may exist afterwards.
        chooseFirstCatalogue(chooser, 2);

        Intent subscriptions = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), subscriptions.getComponent().getClassName());
        assertEquals("ofline_usage", subscriptions.getStringExtra("denied_feature"));
        assertNull(downloadStarted());
    }

    @Test
    public void withTheServerDownTheListAndTheDownloadOfferToTryAgain() throws Exception {
        // With the server stopped, loading the list fails and the chooser must show the list error
        // dialog within ten seconds.
        AppHost.stopServer();
        try {
            openChooser();
            AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && dialogMessage().toString().equals(context.getString(R.string.catalogs_list_not_downloaded)), 10000);
        } finally {
            AppHost.restartServer();
        }
        // After the restart the list loads normally; the server is then stopped again just before
        // the started download service runs, so the download itself fails.
        AppCompatActivity chooser = openChooser();
        chooseFirstCatalogue(chooser, 0);
        AppHost.stopServer();
        try {
            AppHost.runStartedServices();
            AppHost.idleUntil(() -> context.getString(R.string.catalog_download_failed).equals(dialogMessage().toString()), 20000);
        } finally {
            AppHost.restartServer();
        }
        // The positive button of the failure dialog must start the download again for catalogue 1.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, downloadStarted().getIntExtra("catalog_id", 0));
    }

    @Test
    public void theRendererShowsACachedImageAndFetchesAMissingOne() throws Exception {
        AldetoCatalogConfiguration configuration = Cons.getCatalogApiConfiguration(context);
        String url = AppHost.server() + "/thumbs/weed/1-1.png";
        // The cached copy sits in the cache directory under the SHA-256 hashed name of its URL, so
        // deleting it forces the first load to fetch.
        File cached = new File(configuration.getCacheFile(), configuration.getSHA256HashedFileName(url));
        cached.delete();
        ImageRenderer renderer = new ImageRenderer(context, configuration);
        ImageDownloadObservable.ImageDownloadResult[] result = new ImageDownloadObservable.ImageDownloadResult[1];

        // On a cache miss the callback comes asynchronously with the file it wrote, so the test
        // waits for it.
        renderer.loadImageFile(url, r -> { result[0] = r; return null; });
        AppHost.idleUntil(() -> result[0] != null, 10000);
        assertEquals(cached, result[0].getFile());
        assertTrue(cached.length() > 0);

        result[0] = null;
        // On a cache hit loadImageFile returns null and has already called the callback, so
        // result[0] is set without any idle.
        assertNull(renderer.loadImageFile(url, r -> { result[0] = r; return null; }));
        assertEquals(cached, result[0].getFile());
    }

    @Test
    public void theProgressDialogTakesTheCancelableItIsGiven() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CatalogProgressDialog progress = new CatalogProgressDialog(activity);
        progress.setCancelable(true);
        progress.show();
        // With cancelable set to true, a back press dismisses the progress dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSecondStartWhileDownloadingStartsNoSecondDownloadAndACancelBeforeAnyIsIgnored() throws Exception {
        // Called only for its side effect; the returned address is not used.
        AppHost.server();
        CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(context, 1);
        Intent intent = new Intent(context, CatalogDownService.class).putExtra("catalog_id", 1)
                .putExtra("catalog_version", "3").putExtra("catalog_area_unit", "ha");
        ServiceController<CatalogDownService> service = Robolectric.buildService(CatalogDownService.class, intent).create();
        // The binder is taken straight from onBind, without a service connection.
        CatalogDownloadBinder binder = (CatalogDownloadBinder) service.get().onBind(intent);
        // A cancel before any download has started must be ignored: it must not throw and must not
        // block the start below.
        binder.cancelDownload();
        // A holder object, because the anonymous listener can only capture effectively final
        // variables.
        AtomicInteger starts = new AtomicInteger();
        binder.setCatalogDownloadListener(new CatalogDownload.OnCatalogDownloadListener() {
            public void onStartCatalogDownload(CatalogDownload d, CatalogDownload.CatalogDownloadState s) { starts.incrementAndGet(); }
            public void onCompleteCatalogDownload(CatalogDownload d) {}
            public void onFailCatalogDownload(CatalogDownload d, int errorCode) {}
            public void onProgressUpdateCatalogDownload(CatalogDownload d, CatalogDownload.CatalogDownloadState s, int c, int n) {}
        });

        // Two start commands with start ids 1 and 2 for the same intent; the second arrives while
        // the first download is running.
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        AppHost.idleUntil(() -> !binder.isCatalogDownloading(), 30000);
        // Only one onStartCatalogDownload call is counted, so the second start did not begin
        // another download.
        assertEquals(1, starts.get());
    }
}
