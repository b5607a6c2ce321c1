/*
 * Drives the products section end to end under Robolectric. It covers the tabbed browse screen of
 * categories, cultures and active materials, tapping a category to list and search its products,
 * and the product screen's fields, expandable description, rate rows, related problems and
 * document links. Each test starts from AppHost's services and sample catalogue, which fix every
 * asserted count and text. openProduct and text are reused by ProductsRulesTest.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.AppHost.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.activities.products.CatalogActivityProductInfo;
import lt.aldeto.apps.farmiscatalog.ui.activities.products.CatalogActivityProducts;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblem;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentActiveMaterials;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentCategories;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentCultures;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentProduct;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentProducts;

@RunWith(RobolectricTestRunner.class)
public class ProductsJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void downloadTheSampleCatalogue() throws Exception {
        AppHost.hostServices();
        AppHost.downloadCatalogue(1);
    }

    /**
     * Returns the row count of the fragment's list adapter.
     */
    private static int rows(androidx.fragment.app.Fragment fragment) {
        return ((ListView) fragment.getView().findViewById(R.id.listview)).getAdapter().getCount();
    }

    /**
     * Opens the product info activity for the id and returns its FragmentProduct.
     */
    static FragmentProduct openProduct(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogActivityProductInfo.class)
                .putExtra(CatalogActivityProductInfo.PRODUCT_ID, id);
        CatalogActivityProductInfo activity = Robolectric.buildActivity(CatalogActivityProductInfo.class, intent).setup().get();
        return fragment(activity, FragmentProduct.class);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabsListCategoriesCulturesAndMaterialsAndATapListsItsProducts() {
        CatalogActivityProducts activity = Robolectric.buildActivity(CatalogActivityProducts.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("CULTURES", tabs.getTabAt(1).getText().toString());
        // The selected tab's text colour must differ from colorPrimary.
        assertNotEquals(context.getColor(R.color.colorPrimary), tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(3, rows(fragment(activity, FragmentCategories.class)));
        assertEquals(4, rows(fragment(activity, FragmentCultures.class)));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager is moved to the third tab before that fragment's rows are counted, and back to
        // the first afterwards.
        assertEquals(4, rows(fragment(activity, FragmentActiveMaterials.class)));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);

        ((ListView) fragment(activity, FragmentCategories.class).getView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // Tapping the first category adds FragmentProducts with two rows; the query "protebu"
        // narrows them to one once the looper is idle.
        FragmentProducts products = fragment(activity, FragmentProducts.class);
        assertEquals(2, rows(products));
        products.onQueryTextChange("protebu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(products));
    }

    @Test
    public void aProductShowsItsDetailsRatesProblemsAndDocuments() {
        FragmentProduct fragment = openProduct(2);
        View view = fragment.getView();
        assertEquals("Protebu 250 EC", text(view, R.id.product_info_name));
        assertEquals("FieldCare", text(view, R.id.product_info_manufacturer));
        assertEquals("fungicides", text(view, R.id.catalog_product_info_category));
        assertEquals("0456/11", text(view, R.id.registration_number));
        assertEquals(View.GONE, view.findViewById(R.id.product_expiration).getVisibility());

        // The description is cut to exactly 500 characters. The more button expands it past 600
        // and switches the label to "less".
        assertEquals(500, text(view, R.id.catalog_product_info_desc).length());
        view.findViewById(R.id.full_discription_btn).performClick();
        assertEquals(context.getString(R.string.less), text(view, R.id.more_text));
        assertTrue(text(view, R.id.catalog_product_info_desc).length() > 600);

        LinearLayout rates = view.findViewById(R.id.bbch_rates_holder);
        assertEquals(1, rates.getChildCount());
        // Culture names are joined by newlines, and rates and BBCH are shown as "low - high".
        assertEquals("Winter wheat\nSpring barley", text(rates.getChildAt(0), R.id.culture));
        assertEquals("0.8 - 1.0", text(rates.getChildAt(0), R.id.rates));
        assertEquals("30 - 69", text(rates.getChildAt(0), R.id.bbchLevel));

        LinearLayout problems = view.findViewById(R.id.problems_holder);
        assertEquals(2, problems.getChildCount());
        view.findViewById(R.id.catalog_msds).performClick();
        // Each document button starts an ACTION_VIEW intent whose URL ends in a PDF named after
        // product id 2.
        Intent msds = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, msds.getAction());
        assertTrue(msds.getDataString().endsWith("/docs/2-msds.pdf"));
        view.findViewById(R.id.catalog_label).performClick();
        assertTrue(shadowOf(fragment.getActivity()).getNextStartedActivity().getDataString().endsWith("/docs/2-label.pdf"));

        problems.getChildAt(0).performClick();
        // A problem row opens FragmentProblem inside the product activity.
        assertNotNull(fragment(fragment.getActivity(), FragmentProblem.class));
    }
}
