/*
 * Checks the recently seen list. HistoryListener records each opened problem or product, and
 * LastSeenDataManager reads the list back from the app database newest first, with one entry per
 * item and at most twenty entries. Twenty-two problems, then a product, then problem 5 again give
 * the expected order, with the oldest entries dropped.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.data.HistoryListener;
import lt.aldeto.apps.farmiscatalog.data.database.AppDatabase;
import lt.aldeto.apps.farmiscatalog.data.database.entities.LastSeenEntity;
import lt.aldeto.apps.farmiscatalog.data.database.managers.LastSeenDataManager;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theHistoryIsNewestFirstOnceEachAndKeepsTheLatestTwenty() {
        HistoryListener history = new HistoryListener(context);
        // Problems 1 to 22 are opened in order, so problem 22 is the newest of them.
        for (int id = 1; id <= 22; id++) {
            history.onProblemOpened(new ModelProblem(id, "Weed " + id, "", "Latin " + id, "", "", 2, null));
        }
        history.onProductOpened(new ModelProduct(3, 1, 1, "Product 3", "", 0, null, null, null, null));
        // Reopening problem 5 must move its existing entry to the front, not add a second one.
        history.onProblemOpened(new ModelProblem(5, "Weed 5", "", "Latin 5", "", "", 2, null));

        LastSeenDataManager manager = new LastSeenDataManager(AppDatabase.getAppDatabase(context).getLastSeenDao());
        List<LastSeenEntity> shown = manager.getDisplayableList();
        // Worked through: 22 problems plus 1 product are 23 distinct items. Keeping twenty drops
        // the three oldest, problems 1, 2 and 3. The order is Weed 5, product 3, Weed 22 down to
        // Weed 6, then Weed 4 at index 19.
        assertEquals(20, shown.size());
        assertEquals("Weed 5", shown.get(0).name);
        // Products are stored with type 4 and problems with type 2, as the filter below shows.
        assertEquals(4, shown.get(1).type);
        assertEquals("Weed 22", shown.get(2).name);
        assertEquals(1, shown.stream().filter(e -> e.id == 5 && e.type == 2).count());
        assertEquals("Weed 4", shown.get(19).name);
        assertEquals(20, manager.getCount());
    }
}
