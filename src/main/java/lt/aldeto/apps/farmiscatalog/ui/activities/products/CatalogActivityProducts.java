/*
 * Hosts three product tabs in a ViewPager backed by ProductsPagerAdapter, with this activity as
 * the adapter's FragmentAdapter. Child fragments call addFragment to push a deeper list onto the
 * current tab. Leaving a tab resets the tab that was left, and Back pops one level before it
 * closes the activity.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities.products;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.activities.BackCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProductsPagerAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

/**
 * Products by category, culture and active material, one tab each. Each tab keeps its own stack of
 * drilled-in fragments, as in CatalogActivityProblemList.
 */
public class CatalogActivityProducts extends BackCatalogActivity implements FragmentAdapter {

    private static final String WINDOW_AD_ID = "YOUR_AD_PLACEMENT_ID";

    private ProductsPagerAdapter adapter;
    /**
     * The page shown before the latest selection; it starts at 0 because the pager opens on its
     * first page.
     */
    private int lastIndex = 0;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_aldeto_catalogui_tabs_pager_no_indicator);

        viewPager = findViewById(R.id.pager);
        adapter = new ProductsPagerAdapter(this, this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);

        AnalyticsMonitor.getInstance().logEvent("APR_onCreate", null);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab being left goes back to its root list.
                if (adapter.getLevel() != 0) {
                    adapter.clearStack(lastIndex);
                }
                lastIndex = position;
            }
        });

        AdsManager.onAdWindowAttached(findViewById(R.id.adViewHolder), WINDOW_AD_ID);
    }

    @Override
    public void addFragment(Fragment fragment) {
        // The new level always goes onto the tab that is visible now.
        adapter.addFragment(fragment, viewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // Back unwinds the current tab's stack first.
        if (adapter.getLevel() == 0) {
            super.onBackPressed();
        } else {
            adapter.back(viewPager.getCurrentItem());
        }
    }
}
