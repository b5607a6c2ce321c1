package lt.aldeto.apps.farmiscatalog.images;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Full-screen gallery of the image links in the "images_urls" extra, opened at "first_image".
 */
public class SimpleGalleryActivity extends BaseGalleryActivity {
    public static final String EXTRA_IMAGES_URLS = "images_urls";
    public static final String EXTRA_FIRST_IMAGE = "first_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGES_URLS);
        if (urls != null) {
            images = urls;
        }
        // No layout of its own: the base layout holds the pager, and the adapter reads images.
        setContentView(0);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_FIRST_IMAGE, 0), false);
    }
}
