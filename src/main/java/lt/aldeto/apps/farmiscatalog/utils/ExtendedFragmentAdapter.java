/*
 * Pager adapter that keeps a stack of fragments for each page and shows the top of each stack.
 * Pushing, popping or clearing changes a stack and calls notifyDataSetChanged. Because
 * getItemPosition always returns POSITION_NONE, the pager then rebuilds its pages from getItem.
 * level counts pushes minus pops across all pages.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.Stack;

public class ExtendedFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Stack<Fragment>> fragments = new Stack<>();
    private int level = 0;

    /**
     * Creates one empty stack per page; positions passed to the other methods must be below pages.
     */
    public ExtendedFragmentAdapter(FragmentManager fm, int pages) {
        super(fm);

        for (int i = 0; i < pages; i++) {
            fragments.add(new Stack<Fragment>());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // An empty stack gives null.
        if (fragments.get(position).size() > 0) {


            return fragments.get(position).peek();
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return 0;
    }


    public void addFragment(Fragment fragment, int position) {
        fragments.get(position).add(fragment);
        level++;

        try {
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            if (e.getMessage() != null && e.getMessage().contains("has been destroyed")) {
            } else {
                throw e;
            }
        }
    }

    public void clearStack() {
        try {
            for (int i = 0; i < fragments.size(); i++)
                fragments.get(i).clear();
            // Both clear methods reset level to 0, including the one that clears a single page
            // while other pages still hold fragments.
            level = 0;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearStack(int position) {
        try {
            fragments.get(position).clear();
            level = 0;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void back(int position) {
        try {
            // level is decremented even when the page was already empty. An out-of-range position
            // is caught and printed instead of thrown.
            if (fragments.get(position).size() != 0) {
                fragments.get(position).pop();
            }

            level--;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLevel() {
        return level;
    }
}
