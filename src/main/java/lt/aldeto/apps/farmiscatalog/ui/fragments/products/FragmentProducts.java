/*
 * Shows a list of catalog products chosen by category, culture or active material, and lets the
 * user narrow it with a search field in the action bar. newInstance stores the three ids as
 * arguments. onCreateView reads them once, queries DatabaseCatalog, hands the rows to a
 * ProductsAdapter and keeps the inflated view for later calls. Search text goes to the adapter's
 * filter. Tapping a row asks PremiumPermissionsManager for access; when access is granted,
 * onGrantProductInfo logs an analytics event and pushes a FragmentProduct through the hosting
 * activity's FragmentAdapter.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.PremiumPermissionsManager;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ProductsAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapterUtils;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

public class FragmentProducts extends Fragment implements SearchView.OnQueryTextListener {
    private static final String TAG = "FragmentProducts";

    /**
     * Root view kept across onCreateView calls; once set, later calls return it as is and skip the
     * database query and the adapter setup.
     */
    private View view;
    private ListView listView;
    private ProductsAdapter adapter;
    /**
     * Read only in onCreateOptionsMenu, so setInstaOpenSearch must be called before the options
     * menu is built for the search field to open right away.
     */
    protected boolean mIsInstaOpenSearch = false;
    private PremiumPermissionsManager premiumPermissionsManager;

    /**
     * The position indexes the adapter's current items, so after a search it points into the
     * filtered list. The product opens only from the callback, which PremiumPermissionsManager
     * runs when it grants access; the lambda returns null as the callback's result.
     */
    ListView.OnItemClickListener listClick = new ListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final ModelProduct product = adapter.getItem(position);
            premiumPermissionsManager.requestShowProductInfo((AppCompatActivity) getActivity(),
                    product,
                    modelProduct -> {
                        onGrantProductInfo(product);
                        return null;
                    });
        }
    };



    /**
     * An id of zero means that filter is unused; onCreateView picks the query from which ids are
     * positive.
     */
    public static FragmentProducts newInstance(int category, int culture, int activeMaterial) {
        FragmentProducts f = new FragmentProducts();

        Bundle args = new Bundle();
        args.putInt("category", category);
        args.putInt("culture", culture);
        args.putInt("active_material", activeMaterial);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on every call, even when the cached view is returned below.
        premiumPermissionsManager = new PremiumPermissionsManager(container.getContext());
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.lt_aldeto_catalogui_list_view, container, false);
        listView = view.findViewById(R.id.listview);
        listView.setEmptyView(view.findViewById(R.id.empty_list_item));
        TextView empty = view.findViewById(R.id.empty_list_item);
        empty.setText(R.string.no_products);

        // Bundle.getInt gives 0 for a missing key, which is treated like an unused filter; the
        // arguments themselves must exist, as newInstance sets them.
        int category = getArguments().getInt("category");
        int culture = getArguments().getInt("culture");
        int activeMaterial = getArguments().getInt("active_material");

        List<ModelProduct> products = new ArrayList<>();

        // The checks run in order and the first match wins. With category 3, culture 5 and
        // activeMaterial 7, only the culture-within-category query runs. activeMaterial counts
        // only when category and culture are both zero or below.
        if (category > 0 && culture > 0) {
            products = DatabaseCatalog.getDB(getContext()).getProductsByCulture(getActivity(), culture, category);
        } else if (category > 0) {
            products = DatabaseCatalog.getDB(getContext()).getProducts(getActivity(), category);
        } else if (culture > 0) {
            products = DatabaseCatalog.getDB(getContext()).getProductsByCulture(getActivity(), culture);
        } else if (activeMaterial > 0) {
            products = DatabaseCatalog.getDB(getContext()).getProductsByActiveMaterial(getActivity(), activeMaterial);
        } else if (category == 0 && culture == 0 && activeMaterial == 0) {
            products = DatabaseCatalog.getDB(getContext()).getProducts(getActivity(), 0);
        } else {
            // Reached only when no id is positive and at least one is negative, e.g. category -1
            // with the others 0.
            throw new IllegalArgumentException("you can not search for nothing");
        }

        adapter = new ProductsAdapter(getActivity(), products);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.list_controller);
        listView.setLayoutAnimation(controller);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listClick);

        // Needed for onCreateOptionsMenu to run. It is set only on a fresh inflate; on the cached
        // path the flag from the first call stays in effect.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.bar_search, menu);

        // Both casts assume the item from bar_search is a SupportMenuItem whose action view is an
        // AppCompat SearchView; otherwise a ClassCastException is thrown.
        SupportMenuItem item = (SupportMenuItem) menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        // Shows the query field inside the action view instead of only the search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);

        // The item is expanded before the expand listener is attached, so this first expansion
        // goes through. Afterwards onMenuItemActionExpand returns false, which suppresses later
        // expand requests.
        if (mIsInstaOpenSearch) {
            item.expandActionView();

            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {

                    // Closing the search leaves the screen: the activity gets a back press, and
                    // returning true lets the collapse finish. With no activity attached it
                    // returns false and the item stays expanded.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                        return true;
                    }

                    return false;
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Acts only when the hosting activity implements FragmentAdapter and the product is not null.
     */
    public void onGrantProductInfo(ModelProduct product) {

        FragmentAdapter fragmentAdapter = FragmentAdapterUtils.getFragmentAdapter(getActivity());
        if (fragmentAdapter != null) {
            if (product != null) {
                final Bundle b = new Bundle();
                // String concatenation turns a null name into the text "null", so the event always
                // carries a value.
                b.putString("product", "" + product.getName());
                AnalyticsMonitor.getInstance().logEvent("FPS_onSelect", b);
                fragmentAdapter.addFragment(FragmentProduct.newInstance(product.getId()));
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Submit and every text change both rerun the adapter's filter with the whole query. Returning
     * false leaves SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }

    public boolean isInstaOpenSearch() {
        return mIsInstaOpenSearch;
    }

    public void setInstaOpenSearch(boolean isInstaOpenSearch) {
        this.mIsInstaOpenSearch = isInstaOpenSearch;
    }

}
