/*
 * Shows the details of one problem, found by the type and Latin name passed in the intent.
 * onCreate looks the problem up in the catalog database and adds a FragmentProblem for it to the
 * frame. If the lookup returns null, it shows a not-found toast and finishes. Fragments opened
 * from there come through addFragment, which replaces the current one and pushes it on the back
 * stack.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities.problems;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.activities.BackCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

public class CatalogActivityProblemInfo extends BackCatalogActivity implements FragmentAdapter {

    public static final String PROBLEM_TYPE = "problem_type";
    public static final String PROBLEM_LATIN_NAME = "problem_latin_mame";


    /**
     * Stays 0 when the intent has no type extra.
     */
    private int problemType = 0;
    private String problemLatin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_aldeto_catalogui_frame);

        problemType = getIntent().getIntExtra(PROBLEM_TYPE, 0);
        problemLatin = getIntent().getStringExtra(PROBLEM_LATIN_NAME);

        AnalyticsMonitor.getInstance().logEvent("APBI_onCreate", null);

        // With a missing or empty Latin name, no lookup is made and the activity stays open with
        // an empty frame.
        if(problemLatin != null && !problemLatin.isEmpty()) {
            ModelProblem problem = DatabaseCatalog.getDB(this).getProblem(this, problemType, problemLatin);
            if(problem != null) {
                // The fragment takes its type and id from the database row, not from the intent
                // values.
                FragmentProblem problemInfoFragment = FragmentProblem.newInstance(problem.getType(), problem.getId());
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The first fragment is added without a back stack entry, so Back from it leaves
                // the activity.
                transaction.add(R.id.fragment_frame, problemInfoFragment);
                transaction.commit();
            }
            else
            {
                Toast.makeText(this, getString(R.string.element_not_found), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Because of the back stack entry, Back brings back the fragment that was replaced instead
        // of closing the activity.
        manager.beginTransaction().replace(R.id.fragment_frame, fragment).addToBackStack(null).commit();
    }
}
