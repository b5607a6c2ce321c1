/*
 * Checks the rules behind the problems screens in smaller pieces. These cover the free-view meter
 * in SubscriptionsPreferences, report dialog validation, a problem id absent from the catalogue, a
 * background thread ending with its screen, the deletable image holder, and a reused list row
 * dropping its old image. Some tests start AppHost services and reuse ProblemsJobTest's helpers.
 * Others run on a bare activity or an inflated layout.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Set;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences;
import lt.aldeto.apps.farmiscatalog.ui.activities.problems.CatalogActivityProblemList;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProblemsAdapter;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.ReportProblemDialog;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.utils.view_holders.HolderBuilder;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

@RunWith(RobolectricTestRunner.class)
public class ProblemsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Calls requestShowItem until it refuses and counts the grants; it returns 0 at once when
     * nothing is left. This is why the subscribed case below uses a bounded loop.
     */
    private int viewsGranted() {
        int granted = 0;
        while (SubscriptionsPreferences.INSTANCE.requestShowItem(context)) granted++;
        return granted;
    }

    @Test
    public void theMeterGrantsTheFreeViewsThenRefillsThreeAfterItsCountdownAndPaidIsUnlimited() {
        // The 12 of the balance, and one more from the first refill to 3, which starts the countdown.
        assertEquals(13, viewsGranted());
        // Right after the balance is spent the countdown is running, so no view is granted.
        assertEquals(0, viewsGranted());
        // Moving the refill trigger 80000 ms back passes the countdown, and three more views are
        // granted.
        SubscriptionsPreferences.INSTANCE.getBALANCE_REFILL_TRIGGERED_AT().set(context, System.currentTimeMillis() - 80000);
        assertEquals(3, viewsGranted());

        SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().set(context, true);
        // A subscribed user is granted 50 consecutive views.
        for (int i = 0; i < 50; i++) assertTrue(SubscriptionsPreferences.INSTANCE.requestShowItem(context));
    }

    @Test
    public void aReportNeedsAValidEmailAndADescriptionAndSendsNothingWithout() throws Exception {
        AppHost.server();
        long posted = AppHost.POSTS.length();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Builds the dialog on a bare activity with an empty ModelProblem and type "disease".
        ReportProblemDialog dialog = new ReportProblemDialog(activity, new ModelProblem(), "disease");
        dialog.show();
        EditText email = dialog.findViewById(R.id.emailInput);
        EditText description = dialog.findViewById(R.id.problemInput);
        TextInputLayout emailLayout = dialog.findViewById(R.id.emailInputLayout);
        TextInputLayout descriptionLayout = dialog.findViewById(R.id.problemInputLayout);

        // "farmer@" has no domain and "x" is too short, so both layouts show errors after send.
        email.setText("farmer@");
        description.setText("x");
        dialog.findViewById(R.id.send).performClick();
        assertEquals("Bad email", emailLayout.getError().toString());
        assertEquals("Problem details not enetered.", descriptionLayout.getError().toString());

        // A valid email clears its own error while the description error remains.
        email.setText("farmer@example.com");
        dialog.findViewById(R.id.send).performClick();
        assertNull(emailLayout.getError());
        assertEquals("Problem details not enetered.", descriptionLayout.getError().toString());
        // The pause gives any background send time to append; POSTS must keep its earlier length.
        Thread.sleep(300);
        assertEquals(posted, AppHost.POSTS.length());
    }

    @Test
    public void aProblemMissingFromTheCatalogueLeavesTheReportItemUnhandled() throws Exception {
        AppHost.hostServices();
        CatalogActivityProblemList activity = ProblemsJobTest.openList(1);
        // Id 999 is not in the catalogue. The fragment is added directly, and the report item then
        // returns false.
        FragmentProblem missing = FragmentProblem.newInstance(1, 999);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, missing).commitNow();
        assertFalse(missing.onOptionsItemSelected(new RoboMenuItem(R.id.report_problem)));
    }

    @Test
    public void aClosedScreenEndsItsBackgroundLooperThread() throws Exception {
        AppHost.hostServices();
        // Snapshots the existing threads. After destroy, each new thread named "ss" must end
        // within 5000 ms.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Intent intent = new Intent(context, CatalogActivityProblemList.class).putExtra(CatalogActivityProblemList.EXTRA_PROBLEM_TYPE, 1);
        Robolectric.buildActivity(CatalogActivityProblemList.class, intent).setup().pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().equals("ss")) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void theDeletableImageHolderShowsItsDeleteButton() {
        View item = LayoutInflater.from(context).inflate(R.layout.lt_aldeto_catalogui_image_item, null);
        // Building the holder with the deletable type makes the delete button visible.
        HolderBuilder.buildHolder(HolderBuilder.TYPE_HOLDER_IMAGES_DELETABLE, item);
        assertEquals(View.VISIBLE, item.findViewById(R.id.x_button).getVisibility());
    }

    @Test
    public void aRowReusedForAProblemWithoutAThumbLosesTheEarlierImage() throws Exception {
        AppHost.hostServices();
        AppHost.downloadCatalogue(1);
        ListView list = ProblemsJobTest.listOf(ProblemsJobTest.openList(1));
        ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // Waits until the first row's image is loaded, so there is a drawable to lose.
        AppHost.idleUntil(() -> image.getDrawable() != null, 10000);
        ((ProblemsAdapter) list.getAdapter()).loadImages(new ModelProblem(3, "Ergot", null, "Claviceps purpurea", null, null, 1, null), (AppCompatImageView) image, 0, 0, 0);
        // Loading a problem whose optional fields are null into the same ImageView must leave it
        // with no drawable.
        assertNull(image.getDrawable());
    }
}
