/*
 * Shows every active material from the catalogue database. A tap opens FragmentProducts with the
 * material's id in the third argument. The other two arguments are 0, the value the sibling lists
 * pass when they have no category or culture to set.
 */
package lt.aldeto.apps.farmiscatalog.ui.fragments.products;

import android.widget.ListView;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.adapters.ActiveMaterialsAdapter;
import lt.aldeto.apps.farmiscatalog.ui.fragments.FragmentItemList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelActiveMaterial;

/**
 * The active materials; a tap lists the products that contain the material.
 */
public class FragmentActiveMaterials extends FragmentItemList<ModelActiveMaterial> {

    public static FragmentActiveMaterials newInstance() {
        return new FragmentActiveMaterials();
    }

    @Override
    protected int getEmptyText() {
        return R.string.no_active_materials;
    }

    @Override
    protected ExtendedAdapter<ModelActiveMaterial> createAdapter(ListView listView) {
        // Unlike the problems list, the adapter is not given the ListView.
        return new ActiveMaterialsAdapter(getActivity(), DatabaseCatalog.getDB(getContext()).getActiveMaterials(getActivity()));
    }

    @Override
    protected void onItemTapped(ModelActiveMaterial activeMaterial) {
        // Argument order is category, culture, active material, as in FragmentCategories and
        // FragmentCultures.
        openFragment(FragmentProducts.newInstance(0, 0, activeMaterial.getId()));
    }
}
