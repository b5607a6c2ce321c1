/*
 * Robolectric checks of the app's start: once services are hosted, the launcher dashboard shows
 * its four category tiles, and the app version stored at start matches the build.
 */
package lt.aldeto.apps.farmiscatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.aldeto.apps.farmiscatalog.ui.activities.CatalogDashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherShowsTheDashboardWithItsFourCategories() throws Exception {
        // AppHost requires the services to be hosted before the first activity starts.
        AppHost.hostServices();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        CatalogDashboardActivity dashboard = Robolectric.buildActivity(CatalogDashboardActivity.class).setup().get();

        for (int tile : new int[]{R.id.category_pesticides, R.id.category_diseases, R.id.category_weeds, R.id.category_insects}) {
            assertEquals(View.VISIBLE, dashboard.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void theStartStoresTheAppVersionSoALaterUpdateIsSeen() {
        // No activity is started in this test, so the version must already have been written while
        // the runner set up the application; -1 marks a missing value.
        assertEquals(BuildConfig.VERSION_CODE, RuntimeEnvironment.getApplication()
                .getSharedPreferences("aldeto_app_version_controll", Context.MODE_PRIVATE).getInt("app_version", -1));
    }
}
