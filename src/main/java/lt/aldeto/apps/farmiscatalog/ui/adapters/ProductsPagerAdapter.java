/*
 * Three-page pager that shows products by category, by culture and by active material, with
 * upper-cased localized titles in the same order. getItem reuses a fragment the base class returns
 * for a position. Otherwise it creates the matching fragment, with the categories fragment built
 * with argument 0.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentActiveMaterials;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentCategories;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentCultures;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedFragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

public class ProductsPagerAdapter extends ExtendedFragmentAdapter {

    private Context ctx;
    private FragmentAdapter fragmentAdapter;


    public ProductsPagerAdapter(
            Context ctx,
            FragmentAdapter fragmentAdapter,
            FragmentManager fm
    ) {
        super(fm, 3);
        this.ctx = ctx;
        this.fragmentAdapter = fragmentAdapter;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment existingFragment = super.getItem(position);
        if(existingFragment != null) {
            return existingFragment;
        }

        // The case order matches the titles array: 0 is categories under the products title, 1 is
        // cultures and 2 is active materials. Positions past 2 get null.
        switch (position) {
            case 0:
                return FragmentCategories.newInstance(0);
            case 1:
                return FragmentCultures.newInstance();
            case 2:
                return FragmentActiveMaterials.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The titles are built from resources on each call, in the same order as the cases in
        // getItem.
        String[] titles = new String[]{
                ctx.getString(R.string.products),
                ctx.getString(R.string.cultures),
                ctx.getString(R.string.active_materials)
        };
            // The modulo keeps non-negative positions in range, so position 5 becomes 2, the
            // active materials title.
            position = position % titles.length;
            return titles[position].toUpperCase();
    }

    @Override
    public int getCount()
    {
        return 3;
    }
}
