/*
 * Shows one product's details by looking the product up in the local catalog database and placing
 * a product fragment in the activity's frame. onCreate reads a product name and a numeric id from
 * the launching intent. A non-empty name takes priority over the id, and an id of 0 counts as
 * absent. If the lookup fails or neither extra is usable, the user sees a not-found toast and the
 * activity finishes. Later navigation goes through addFragment, and permission results are passed
 * on to every attached fragment.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities.products;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AnalyticsMonitor;
import lt.aldeto.apps.farmiscatalog.ui.activities.BackCatalogActivity;
import lt.aldeto.apps.farmiscatalog.ui.fragments.products.FragmentProduct;
import lt.aldeto.apps.farmiscatalog.utils.FragmentAdapter;
import lt.aldeto.libraries.catalogapi.database.DatabaseCatalog;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

public class CatalogActivityProductInfo extends BackCatalogActivity implements FragmentAdapter {
    /**
     * 0 is also the default read from the intent, so it means that no id was supplied.
     */
    private int productId = 0;
    private String productName = null;
    /**
     * Intent extra keys that callers use to pass the product id or the product name.
     */
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_NAME = "product_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lt_aldeto_catalogui_frame);

        this.productId = getIntent().getIntExtra(PRODUCT_ID, 0);
        this.productName = getIntent().getStringExtra(PRODUCT_NAME);

        //resolve the product by name or by id
        if (productName != null && !productName.isEmpty()) {
            // The name lookup wins even when an id is also passed. For example, name "X" with id 5
            // resolves by name only.
            DatabaseCatalog db = DatabaseCatalog.getDB(this);
            ModelProduct product = db.getProduct(this, productName);

            if (product != null) {
                // The fragment gets the id of the resolved database record, so the name branch and
                // the id branch hand over the same kind of key.
                FragmentProduct fragmentProduct = FragmentProduct.newInstance(product.getId());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The first fragment is added with no back stack entry, so pressing back from it
                // leaves the activity.
                transaction.add(R.id.fragment_frame, fragmentProduct);
                transaction.commit();
            } else {
                Toast.makeText(this, getString(R.string.element_not_found), Toast.LENGTH_LONG).show();
                // The toast is shown before finish(), so the not-found message still appears while
                // the activity closes.
                finish();
            }
        } else if (productId != 0) {
            DatabaseCatalog db = DatabaseCatalog.getDB(this);
            ModelProduct product = db.getProduct(this, productId);

            if (product != null) {
                FragmentProduct fragmentProduct = FragmentProduct.newInstance(product.getId());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_frame, fragmentProduct);
                transaction.commit();
            } else {
                Toast.makeText(this, getString(R.string.element_not_found), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            // Reached when the name is null or empty and the id is 0.
            Toast.makeText(this, getString(R.string.element_not_found), Toast.LENGTH_LONG).show();
            finish();
        }

        // Logged on every creation, including the paths that have just called finish().
        AnalyticsMonitor.getInstance().logEvent("API_OnCreate", null);
    }

    @Override
    public void addFragment(Fragment fragment) {
        // Callers reach this through the FragmentAdapter interface. It replaces whatever fills the
        // frame and records the transaction, so back returns to the previous fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets the same result, so the fragment that made the request can
        // react. Fragments that did not ask also receive it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment frgmnt : fragments) {
                frgmnt.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
