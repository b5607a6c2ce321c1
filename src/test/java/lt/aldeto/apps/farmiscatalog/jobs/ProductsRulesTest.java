/*
 * Checks how product details are turned into text. The registration expiry message depends on the
 * product's registration end date, and ModelBBCHRates formats BBCH bounds, rates and the
 * preharvest interval, showing a dash when values are missing. The expiry test inserts products
 * into the catalogue database and opens them with ProductsJobTest's helpers.
 */
package lt.aldeto.apps.farmiscatalog.jobs;

import static lt.aldeto.apps.farmiscatalog.jobs.ProductsJobTest.openProduct;
import static lt.aldeto.apps.farmiscatalog.jobs.ProductsJobTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import lt.aldeto.apps.farmiscatalog.AppHost;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelBBCHRates;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts a minimal product with the given id and registration end into the catalogue
     * database, then opens it. Returns the expiry text, or null when that view is hidden.
     */
    private String expiryText(int id, Long registrationUntil) {
        SQLiteDatabase db = DatabaseCatalog.getDB(context).getWritableDatabase();
        DatabaseCatalog.getDB(context).addProduct(db, new ModelProduct(id, 1, 1, "Test " + id, "", 0, registrationUntil, null, null, null));
        View view = openProduct(id).getView();
        View expiry = view.findViewById(R.id.product_expiration);
        return expiry.getVisibility() == View.VISIBLE ? text(view, R.id.product_expiration) : null;
    }

    @Test
    public void theRegistrationExpiryTextFollowsTheEndDate() throws Exception {
        AppHost.hostServices();
        AppHost.downloadCatalogue(1);
        // Milliseconds in one day.
        long day = 24 * 3600000L;
        Calendar lastNewYearsEve = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Midnight UTC on 31 December of the previous year.
        lastNewYearsEve.set(lastNewYearsEve.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31, 0, 0, 0);
        // Worked example: on 20 January that date is 20 days back, which is within 60 days, so
        // product 903 expects "data unavailable"; in June it expects "expired".
        boolean eveWithin60Days = System.currentTimeMillis() - lastNewYearsEve.getTimeInMillis() < 60 * day;

        // A missing date reads as unavailable and a date 400 days past reads as expired; the check
        // for tomorrow's date below expects the text to be hidden.
        assertEquals(context.getString(R.string.registration_data_unavailable), expiryText(901, null));
        assertEquals(context.getString(R.string.registration_expired), expiryText(902, System.currentTimeMillis() - 400 * day));
        assertEquals(context.getString(eveWithin60Days ? R.string.registration_data_unavailable : R.string.registration_expired),
                expiryText(903, lastNewYearsEve.getTimeInMillis()));
        assertEquals(null, expiryText(904, System.currentTimeMillis() + day));
    }

    @Test
    public void ratesAndBbchShowTheirBoundsAndMissingOnesAsADash() {
        assertEquals("30 - 65", new ModelBBCHRates("Wheat", 30, 65, null, null, null, "l/ha").getBbch());
        // With only a lower bound, the text becomes "≥ 30".
        assertEquals("\u2265 30", new ModelBBCHRates("Wheat", 30, null, null, null, null, "l/ha").getBbch());
        // A lower bound of 0 is still printed as a range.
        assertEquals("0 - 65", new ModelBBCHRates("Wheat", 0, 65, null, null, null, "l/ha").getBbch());
        assertEquals("-", new ModelBBCHRates("Wheat", null, null, null, null, null, "l/ha").getBbch());

        assertEquals("0.5 - 1.0", new ModelBBCHRates("Wheat", null, null, 0.5, 1.0, null, "l/ha").getRates());
        // A lower rate of 0.0 leaves only the upper rate, unlike BBCH where 0 is kept.
        assertEquals("1.0", new ModelBBCHRates("Wheat", null, null, 0.0, 1.0, null, "l/ha").getRates());
        assertEquals("0.5", new ModelBBCHRates("Wheat", null, null, 0.5, null, null, "l/ha").getRates());
        assertEquals("-", new ModelBBCHRates("Wheat", null, null, null, null, null, "l/ha").getRates());

        // The preharvest interval prints as a plain number, or "-" when it is null.
        assertEquals("35", new ModelBBCHRates("Wheat", null, null, null, null, 35, "l/ha").getPreharvestInterval());
        assertEquals("-", new ModelBBCHRates("Wheat", null, null, null, null, null, "l/ha").getPreharvestInterval());
    }
}
