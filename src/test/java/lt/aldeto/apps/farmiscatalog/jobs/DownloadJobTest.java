/*
 * Drives the catalogue download flow end to end under Robolectric, from the dashboard through the
 * catalogue chooser and the image option dialog to the download service, then checks the toast,
 * the preferences and the catalogue database. The static helpers here are shared with the other
 * test classes in this package through static imports. Every test runs AppHost.hostServices first.
 * Work that lands on the main looper happens only after an explicit idle or an AppHost.idleUntil
 * wait, so each step that posts to the queue is followed by one before its result is asserted.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.activities.CatalogDashboardActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.ChooseCatalogCustomCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemList;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.PicturesDownloadSelectionDialog;
import lt.aldeto.apps.farmiscatalog.utils.DecodeAreaUnits;
import lt.aldeto.libraries.catalogapi.CatalogPreferences;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * The Robolectric application, used to read strings and preferences; preferences are also read
     * through the activities, which share the same store as this context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test method, so each test starts with the hosted services in place.
     */
    @Before
    public void hostTheApp() throws Exception {
        AppHost.hostServices();
    }

    /**
     * Builds the dashboard and takes it through its whole start-up with setup. Each call returns a
     * new instance, which lets a test re-enter the dashboard after preferences change.
     */
    static CatalogDashboardActivity startDashboard() {
        return Robolectric.buildActivity(CatalogDashboardActivity.class).setup().get();
    }

    /** The latest dialog's message; "" while there is no dialog or it has no message, so waits go on. */
    static CharSequence dialogMessage() {
        // The latest dialog is looked up twice; the null check covers tests where no dialog has
        // been shown yet, and findViewById gives null for dialogs without the standard message
        // view.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText();
    }

    /** Opens the activity the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Started-activity intents are queued and each getNextStartedActivity call removes one.
        // Starts of other classes are therefore discarded until the requested class turns up: if
        // the dashboard started A and then the chooser, asking for the chooser drops A.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // A null intent means the queue ran out without a match, so the test fails here with the
        // class's simple name rather than later inside buildActivity.
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        // The found intent is handed to the new activity so it receives the same extras as on a
        // device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The last start of the download service, skipping its binds (bare intents). */
    static Intent downloadStarted() {
        // Stays null until a start with extras exists, which is what the idleUntil waits in the
        // tests poll for.
        Intent started = null;
        // The loop keeps overwriting with each intent that has extras, so it ends on the latest
        // one. The component is not checked, so a start of any service that carries extras counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getExtras() != null) started = intent;
        }
        return started;
    }

    /** Taps a button of the dialog shown last; its listener runs from the main thread's queue. */
    static void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // performClick only queues the dialog listener, so the main looper is idled to run it
        // before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an option of the image download dialog. */
    static void tapOption(AppCompatActivity activity, int position) {
        // Idling first lets the dialog fragment from the previous tap attach, so findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("subscribeDial");
        RecyclerView options = dialog.requireView().findViewById(R.id.selectionRecycler);
        // The recycler is never laid out by itself here; measuring and laying it out at 800 by
        // 2000 binds the rows, so findViewHolderForAdapterPosition returns a holder instead of
        // null.
        options.measure(0, 0);
        options.layout(0, 0, 800, 2000);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * With nothing downloaded, a category tap shows a dialog whose positive button leads to the
     * chooser. Picking the first catalogue and image option 0 runs the download. Afterwards the
     * same category tap must open the problem list directly.
     */
    @Test
    public void aFirstDownloadFillsTheCatalogueAndOpensTheCategories() throws Exception {
        CatalogDashboardActivity dashboard = startDashboard();
        dashboard.findViewById(R.id.category_diseases).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        AppCompatActivity chooser = next(dashboard, ChooseCatalogCustomCatalogActivity.class);
        ListView list = chooser.findViewById(R.id.listview);
        // The catalogue list loads asynchronously, so this polls for up to ten seconds until both
        // entries are present.
        AppHost.idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lithuania", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Lithuanian catalogue", ((TextView) row.findViewById(R.id.displayName)).getText().toString());
        ((androidx.appcompat.widget.SearchView.OnQueryTextListener) chooser).onQueryTextChange("united");
        // The query "united" must leave one of the two entries, and clearing it must bring back
        // both.
        AppHost.idleUntil(() -> list.getAdapter().getCount() == 1, 5000);
        ((androidx.appcompat.widget.SearchView.OnQueryTextListener) chooser).onQueryTextChange("");
        AppHost.idleUntil(() -> list.getAdapter().getCount() == 2, 5000);

        // Tapping the first row opens the image option dialog, in which option 0 is then chosen.
        list.performItemClick(null, 0, 0);
        tapOption(chooser, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The option dialog must already be closed before any download service has run.
        assertFalse(PicturesDownloadSelectionDialog.Companion.getShowing());
        // Runs the services started so far; the chooser finishing marks the end of the download.
        AppHost.runStartedServices();
        AppHost.idleUntil(chooser::isFinishing, 30000);

        assertEquals(context.getString(R.string.catalog_downloaded_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(CatalogPreferences.CATALOG_DOWNLOADED.get(dashboard));
        // The downloaded database must now return two problems for the query with argument 1.
        assertEquals(2, DatabaseCatalog.getDB(dashboard).getProblems(dashboard, 1).size());

        // The tap that first showed the download dialog must now start the problem list.
        dashboard.findViewById(R.id.category_diseases).performClick();
        assertEquals(CatalogActivityProblemList.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets up a stored catalogue at version "2" whose last check is older than the check interval.
     * The first dashboard therefore starts the version check, which records "3". A second
     * dashboard offers the update, and accepting it runs an update-mode download that stores "3".
     */
    @Test
    public void aNewerVersionFoundByTheCheckIsOfferedAndDownloadedInUpdateMode() throws Exception {
        CatalogPreferences.CATALOG_DOWNLOADED.set(context, true);
        CatalogPreferences.CATALOG_ID.set(context, 1);
        CatalogPreferences.CATALOG_VERSION.set(context, "2");
        CatalogPreferences.CATALOG_NEWEST_VERSION.set(context, "2");
        CatalogPreferences.CATALOG_IMAGE_DOWNLOAD_TYPE.set(context, 1);
        // Thirteen hours back, as 13 * 3600000 ms, is past the interval, so the dashboard starts
        // the check; DownloadRulesTest shows that one hour back starts nothing.
        CatalogPreferences.CATALOG_LAST_CHECKED.set(context, System.currentTimeMillis() - 13 * 3600000L);

        startDashboard();
        AppHost.runStartedServices();
        // The check is finished once the newest-version preference has moved from "2" to "3".
        AppHost.idleUntil(() -> "3".equals(CatalogPreferences.CATALOG_NEWEST_VERSION.get(context)), 10000);

        // A new dashboard is needed because the first one was created before "3" was known; the
        // offer is shown when the dashboard is created.
        CatalogDashboardActivity dashboard = startDashboard();
        assertEquals(context.getString(R.string.catalog_update_available_get_it_now), dialogMessage().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppCompatActivity chooser = next(dashboard, ChooseCatalogCustomCatalogActivity.class);
        // Here the chooser starts the download without any list selection; the wait ends once a
        // start intent with extras exists.
        AppHost.idleUntil(() -> downloadStarted() != null, 10000);
        // The update flag defaults to false, so a start without the extra fails this assertion.
        assertTrue(downloadStarted().getBooleanExtra("catalog_update", false));
        assertEquals(DecodeAreaUnits.getFromInt(1), downloadStarted().getStringExtra("catalog_area_unit"));
        AppHost.runStartedServices();
        AppHost.idleUntil(chooser::isFinishing, 30000);

        // The stored version changes from "2" to "3" only once the update download has completed.
        assertEquals("3", CatalogPreferences.CATALOG_VERSION.get(context));
    }

    /**
     * The chooser binds to the download service during setup and must drop the binder on pause
     * without throwing.
     */
    @Test
    public void leavingTheChooserAfterItConnectedToTheDownloadServiceDoesNotThrow() {
        ActivityController<ChooseCatalogCustomCatalogActivity> chooser = Robolectric.buildActivity(ChooseCatalogCustomCatalogActivity.class).setup();
        // The service connection is delivered through the main looper, so the binder is only set
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chooser.get().getDownloadBinder());

        chooser.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chooser.get().getDownloadBinder());
    }
}
