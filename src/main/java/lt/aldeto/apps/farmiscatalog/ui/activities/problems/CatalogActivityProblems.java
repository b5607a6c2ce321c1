/*
 * Older tabbed browser of problems: a pager with visible tabs over ProblemsPagerAdapter, an ad
 * view below, and pages that can be opened deeper through addFragment. Unlike the list screen, it
 * reads no intent extras, so the adapter decides the pages. addFragment and Back pass the current
 * page index to the adapter. Back closes the activity only at level 0. Changing page clears the
 * stack of the page that was left.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities.problems;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.activities.BackCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProblemsPagerAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

/**
 * Problems view - using tab layout view manager
 *
 */
@Deprecated
public class CatalogActivityProblems extends BackCatalogActivity implements FragmentAdapter {

    private static final String WINDOW_AD_ID = "YOUR_AD_PLACEMENT_ID";

    private ProblemsPagerAdapter adapter;
    /**
     * The page shown before the latest selection. It starts at 0, matching the first tab.
     */
    private int lastIndex = 0;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_aldeto_catalogui_tabs_pager_no_indicator);

        viewPager = findViewById(R.id.pager);
        FragmentManager manager = getSupportFragmentManager();

        adapter = new ProblemsPagerAdapter(this, this, manager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The same layout is also used without tabs by the list screen, so the tab bar is made
        // visible here.
        tabLayout.setVisibility(View.VISIBLE);
        // Linking the tabs to the pager keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);

        AnalyticsMonitor.getInstance().logEvent("APB_onCreate", null);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: a detail opened on tab 0 followed by a switch to tab 2 calls
                // clearStack(0) and then sets lastIndex to 2. At level 0 nothing is cleared.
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
        AdsManager.onAdWindowAttached(container, WINDOW_AD_ID);
    }

    @Override
    public void addFragment(Fragment fragment) {
        // The new fragment goes onto the page that is visible now.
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
