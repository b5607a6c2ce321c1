/*
 * Returns the activity cast to FragmentAdapter when it implements that interface, and null
 * otherwise; a null activity also gives null.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.app.Activity;

public class FragmentAdapterUtils {

    public static FragmentAdapter getFragmentAdapter (Activity activity) {
        FragmentAdapter fragmentAdapter = null;
        if (activity instanceof FragmentAdapter) {
            fragmentAdapter = (FragmentAdapter) activity;
        }
        return fragmentAdapter;
    }

}
