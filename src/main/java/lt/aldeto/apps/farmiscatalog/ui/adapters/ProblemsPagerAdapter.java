/*
 * Three-page pager for problem lists in the fixed order weeds, diseases, pests, with upper-cased
 * localized titles in the same order. getItem reuses a fragment the base class returns for the
 * position before creating a new list fragment for that problem type.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblemsList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedFragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

public class ProblemsPagerAdapter extends ExtendedFragmentAdapter {

    private Context ctx;
    private FragmentAdapter fragmentAdapter;


    public ProblemsPagerAdapter(
            Context ctx,
            FragmentAdapter fragmentAdapter,
            FragmentManager fm
    ) {
        super(fm, 3);
        this.fragmentAdapter = fragmentAdapter;
        this.ctx = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment existingFragment = super.getItem(position) ;
        if(existingFragment != null) {
            return existingFragment;
        }

        // The case order must match the titles array in getPageTitle. For example, position 1 is
        // both the DISEASE list and the diseases title.
        switch (position) {
            case 0:
                return FragmentProblemsList.newInstance(Cons.WEED);
            case 1:
                return FragmentProblemsList.newInstance(Cons.DISEASE);
            case 2:
                return FragmentProblemsList.newInstance(Cons.PEST);
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The titles are read from resources on every call, so they follow the context's current
        // language.
        String[] titles = new String[]{
                ctx.getString(R.string.weeds),
                ctx.getString(R.string.diseases),
                ctx.getString(R.string.pests)
             };
        // The modulo keeps any non-negative position inside the array, so position 4 maps to 1.
        // With getCount at 3, normal positions are 0 to 2 anyway.
        position = position % titles.length;
        return titles[position].toUpperCase();
    }

    @Override
    public int getCount()
    {
        return 3;
    }
}
