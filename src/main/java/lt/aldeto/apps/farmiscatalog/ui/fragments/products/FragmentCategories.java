/*
 * Lists product categories, all of them or only those for one culture, depending on the culture id
 * in its arguments. A tap opens FragmentProducts with both the category and that culture id, so
 * the product list can narrow by both.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.products;

import android.os.Bundle;
import android.widget.ListView;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.adapters.CategoriesAdapter;
import lt.aldeto.apps.farmiscatalog.ui.fragments.FragmentItemList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelCategory;

/**
 * Product categories, those with products for one culture when the culture id is positive; a tap
 * lists the category's products.
 */
public class FragmentCategories extends FragmentItemList<ModelCategory> {
    /**
     * Arguments key for the culture id; 0 stands for no culture, which is what FragmentCultures
     * leaves out of its own calls.
     */
    private static final String CULTURE = "culture";

    public static FragmentCategories newInstance(int culture) {
        FragmentCategories fragment = new FragmentCategories();
        Bundle args = new Bundle();
        args.putInt(CULTURE, culture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyText() {
        return R.string.no_products;
    }

    @Override
    protected ExtendedAdapter<ModelCategory> createAdapter(ListView listView) {
        int culture = getArguments().getInt(CULTURE);
        DatabaseCatalog database = DatabaseCatalog.getDB(getContext());
        // Only a positive id filters: newInstance(5) loads the categories for culture 5, while 0
        // or a negative id loads them all.
        return new CategoriesAdapter(getActivity(), culture > 0 ? database.getCategories(getActivity(), culture) : database.getCategories(getActivity()));
    }

    @Override
    protected void onItemTapped(ModelCategory category) {
        // The culture is passed on unchanged. From newInstance(5), tapping category 2 opens
        // FragmentProducts.newInstance(2, 5, 0); without a culture it opens newInstance(2, 0, 0).
        openFragment(FragmentProducts.newInstance(category.getId(), getArguments().getInt(CULTURE), 0));
    }
}
