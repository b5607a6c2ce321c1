/*
 * Checks under Robolectric that ExtendedAdapter's filter keeps, in their original order, the items
 * containing any whitespace-separated word of the query regardless of case, and that each query
 * starts again from the full list. Each test gets a fresh adapter over four sample strings; filter
 * runs the query, drains the main looper and reads back what the adapter shows.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListFilterTest {

    private final ExtendedAdapter<String> adapter = new ExtendedAdapter<>(
            RuntimeEnvironment.getApplication(),
            new ArrayList<>(Arrays.asList("Red Apple", "Green Pear", "Apple scab", "Wheat rust")));

    private List<String> filter(String query) {
        adapter.getFilter().filter(query);
        // Filter results are published through the main looper, so without idling it getCount
        // would still report the previous list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) shown.add(adapter.getItem(i));
        return shown;
    }

    @Test
    public void anyWordOfTheQueryMatchesCaseInsensitively() {
        assertEquals(Arrays.asList("Red Apple", "Apple scab", "Wheat rust"), filter("  APPLE rust "));
    }

    @Test
    public void aNarrowedListWidensAgainAndAnEmptyQueryRestoresAll() {
        assertEquals(Arrays.asList("Green Pear"), filter("pear"));
        assertEquals(Arrays.asList("Wheat rust"), filter("wheat"));
        assertEquals(4, filter("").size());
    }
}
