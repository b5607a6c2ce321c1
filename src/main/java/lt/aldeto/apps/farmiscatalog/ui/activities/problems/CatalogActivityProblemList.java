/*
 * Lists the problems of one type in a pager, where each page can be opened deeper through
 * addFragment, with an ad view below. The type id and name come from the intent, and a missing or
 * negative id finishes the activity right away. addFragment and Back pass the current page index
 * to the adapter. Back leaves the activity only when the adapter's level is 0. Changing page
 * clears the stack of the page that was left.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities.problems;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.activities.BackCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProblemsListPagerAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

public class CatalogActivityProblemList extends BackCatalogActivity implements FragmentAdapter {

    public static final String EXTRA_PROBLEM_TYPE = "extra_problem_type";
    public static final String EXTRA_PROBLEM_TYPE_NAME = "extra_problem_type_name";

    private static final String WINDOW_AD_ID = "YOUR_AD_PLACEMENT_ID";

    private ProblemsListPagerAdapter adapter;
    /**
     * The page shown before the latest selection. It starts at 0, matching the pager's first page.
     */
    private int lastIndex = 0;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_aldeto_catalogui_tabs_pager_no_indicator);

        viewPager = findViewById(R.id.pager);
        FragmentManager manager = getSupportFragmentManager();

        AnalyticsMonitor.getInstance().logEvent("APBL_onCreate", null);

        // -1 marks a missing extra, so the check below catches both a missing id and a negative
        // one.
        final int problemTypeId = getIntent().getIntExtra(EXTRA_PROBLEM_TYPE, -1);
        String problemName = getIntent().getStringExtra(EXTRA_PROBLEM_TYPE_NAME);
        if(problemTypeId < 0) {
            // The return keeps the rest of onCreate from building the pager after finish.
            finish();
            return;
        }

        setTitle(problemName);

        // This activity is passed both as context and as the FragmentAdapter that routes later
        // fragment additions.
        adapter = new ProblemsListPagerAdapter(this, this, manager, problemName, problemTypeId);
        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: on page 0 the user opens a detail, so the level is non-zero; swiping to
                // page 1 calls clearStack(0) and sets lastIndex to 1. At level 0 nothing is
                // cleared.
                if(adapter.getLevel() != 0){
                    adapter.clearStack(lastIndex);
                }
                lastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayout container = findViewById(R.id.adViewHolder);
        // Attaches the ad view for this placement to the holder under the pager.
        AdsManager.onAdWindowAttached(container, WINDOW_AD_ID);
    }

    @Override
    public void addFragment(Fragment fragment) {
        adapter.addFragment(fragment, viewPager.getCurrentItem());
    }


    @Override
    public void onBackPressed() {
        // At level 0 the activity closes. Otherwise Back steps the current page back one level.
        if(adapter.getLevel() == 0){
            super.onBackPressed();
        }
        else{
            adapter.back(viewPager.getCurrentItem());
        }
    }
}
