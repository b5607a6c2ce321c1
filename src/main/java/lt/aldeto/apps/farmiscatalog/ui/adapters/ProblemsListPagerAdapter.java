/*
 * Pager adapter with a single page holding the problems list for the type given to the
 * constructor, titled with the given category string. getItem first reuses a fragment the base
 * class returns for the position. Otherwise it creates a list for DISEASE, WEED or PEST and
 * returns null for any other type.
 */
package lt.aldeto.apps.farmiscatalog.ui.adapters;

import lt.aldeto.apps.farmiscatalog.Cons;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lt.aldeto.apps.farmiscatalog.ui.fragments.problems.FragmentProblemsList;
import lt.aldeto.apps.farmiscatalog.utils.ExtendedFragmentAdapter;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;

public class ProblemsListPagerAdapter extends ExtendedFragmentAdapter {

    private Context context;
    private FragmentAdapter fragmentAdapter;
    private String title;
    private int type;


    public ProblemsListPagerAdapter(
            Context ctx,
            FragmentAdapter fragmentAdapter,
            FragmentManager fm,
            String category,
            int type
    ) {
        super(fm, 3);
        this.fragmentAdapter = fragmentAdapter;
        context = ctx;
        this.title = category;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment that the base already returns for this position is reused, and only a null
        // result leads to a new instance.
        Fragment existingFragment = super.getItem(position) ;
        if(existingFragment != null) {
            return existingFragment;
        }
        //a single page listing problems of this adapter's type
        switch (type) {
            case Cons.DISEASE:
                return FragmentProblemsList.newInstance(Cons.DISEASE);
            case Cons.WEED:
                return FragmentProblemsList.newInstance(Cons.WEED);
            case Cons.PEST:
                return FragmentProblemsList.newInstance(Cons.PEST);
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Every position gets the same category title.
        return title;
    }

    @Override
    public int getCount()
    {
        return 1;
    }
}
