/*
 * Contract for an activity that accepts a fragment to show; FragmentProducts calls it with a
 * product page.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import androidx.fragment.app.Fragment;

public interface FragmentAdapter {

    void addFragment(Fragment fragment);
}
