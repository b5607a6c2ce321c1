package lt.aldeto.apps.farmiscatalog.ui.activities.problems;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.data.ReportManager;
import lt.aldeto.apps.farmiscatalog.images.SimpleGalleryActivity;
import lt.aldeto.apps.farmiscatalog.ui.dialogs.ReportProblemDialogFragment;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;

/**
 * A problem's images full screen. FragmentProblem starts it with the links, the image models in
 * the same order ("images_objects") and the tapped index; the menu reports the image shown.
 */
public class ActivityProblemGallery extends SimpleGalleryActivity {
    public static final String EXTRA_IMAGES_OBJECTS = "images_objects";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_product, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<ModelProblemImage> problemImages = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES_OBJECTS);
        if (item.getItemId() == R.id.report_problem && problemImages != null && pager.getCurrentItem() < problemImages.size()) {
            ReportManager.showDialog(this, ReportProblemDialogFragment.TYPE_PHOTO, problemImages.get(pager.getCurrentItem()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
