/*
 * Lists the cultures returned by getCulturesForProducts. A tap opens FragmentProducts for that
 * culture, with 0 for the category and for the active material.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.products;

import android.widget.ListView;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.adapters.CulturesAdapter;
import lt.aldeto.apps.farmiscatalog.ui.fragments.FragmentItemList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelCulture;

/**
 * The cultures that have products; a tap lists the culture's products.
 */
public class FragmentCultures extends FragmentItemList<ModelCulture> {

    public static FragmentCultures newInstance() {
        return new FragmentCultures();
    }

    @Override
    protected int getEmptyText() {
        return R.string.no_cultures;
    }

    @Override
    protected ExtendedAdapter<ModelCulture> createAdapter(ListView listView) {
        return new CulturesAdapter(getActivity(), DatabaseCatalog.getDB(getContext()).getCulturesForProducts(getActivity()));
    }

    @Override
    protected void onItemTapped(ModelCulture culture) {
        // The culture id goes in the second argument, the same place FragmentCategories puts its
        // culture.
        openFragment(FragmentProducts.newInstance(0, culture.getId(), 0));
    }
}
