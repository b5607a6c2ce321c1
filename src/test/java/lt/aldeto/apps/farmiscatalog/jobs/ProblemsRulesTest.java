package lt.aldeto.apps.farmiscatalog.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.preferences.SubscriptionsPreferences;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.ReportProblemDialog;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

@RunWith(RobolectricTestRunner.class)
public class ProblemsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int viewsGranted() {
        int granted = 0;
        while (SubscriptionsPreferences.INSTANCE.requestShowItem(context)) granted++;
        return granted;
    }

    @Test
    public void theMeterGrantsTheFreeViewsThenRefillsThreeAfterItsCountdownAndPaidIsUnlimited() {
        // The 12 of the balance, and one more from the first refill to 3, which starts the countdown.
        assertEquals(13, viewsGranted());
        assertEquals(0, viewsGranted());
        SubscriptionsPreferences.INSTANCE.getBALANCE_REFILL_TRIGGERED_AT().set(context, System.currentTimeMillis() - 80000);
        assertEquals(3, viewsGranted());

        SubscriptionsPreferences.INSTANCE.getUSER_IS_SUBSCRIBED().set(context, true);
        for (int i = 0; i < 50; i++) assertTrue(SubscriptionsPreferences.INSTANCE.requestShowItem(context));
    }

    @Test
    public void aReportNeedsAValidEmailAndADescriptionAndSendsNothingWithout() throws Exception {
        AppHost.server();
        long posted = AppHost.POSTS.length();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReportProblemDialog dialog = new ReportProblemDialog(activity, new ModelProblem(), "disease");
        dialog.show();
        EditText email = dialog.findViewById(R.id.emailInput);
        EditText description = dialog.findViewById(R.id.problemInput);
        TextInputLayout emailLayout = dialog.findViewById(R.id.emailInputLayout);
        TextInputLayout descriptionLayout = dialog.findViewById(R.id.problemInputLayout);

        email.setText("farmer@");
        description.setText("x");
        dialog.findViewById(R.id.send).performClick();
        assertEquals("Bad email", emailLayout.getError().toString());
        assertEquals("Problem details not enetered.", descriptionLayout.getError().toString());

        email.setText("farmer@example.com");
        dialog.findViewById(R.id.send).performClick();
        assertNull(emailLayout.getError());
        assertEquals("Problem details not enetered.", descriptionLayout.getError().toString());
        Thread.sleep(300);
        assertEquals(posted, AppHost.POSTS.length());
    }
}
