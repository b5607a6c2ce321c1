/*
 * Base screen for swiping through full-screen images. setContentView installs a shared gallery
 * layout, places the subclass layout inside its content frame, attaches an ad slot, sets up the
 * ViewPager and creates the image renderer and adapter. The page listener cancels the load of the
 * page just left and rebinds a selected page still showing its spinner. Subclasses pass image
 * links to setImages after setContentView has run, since that call uses the adapter.
 */
package lt.aldeto.apps.farmiscatalog.images;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.monitors.AdsManager;

public abstract class BaseGalleryActivity extends AppCompatActivity {
    private static final String WINDOW_AD_ID = "YOUR_AD_PLACEMENT_ID";
    // tarpiniai reiksmes
    protected int lastIndex = -1;
    // views
    protected LinearLayout adViewHolder;
    protected FrameLayout content;
    protected ViewPager pager;
    // imagenes
    protected List<String> images = new ArrayList<>();
    protected ImagesAdapter adapter;
    protected ImageRenderer imageRenderer;

    protected PageChangeListener pageListener = new PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (lastIndex != -1) {
                // cancel last page loading
                ImageViewHolder viewHolder = adapter.getViewHolder(lastIndex);
                if (viewHolder != null) {
                    viewHolder.cancel();
                }
            }
            // A page left before its image came has a cancelled load; it is bound again on return.
            ImageViewHolder selected = adapter.getViewHolder(position);
            if (selected != null && selected.progress.getVisibility() == View.VISIBLE) {
                adapter.onBindViewHolder(selected, position);
            }

            // update last index
            lastIndex = position;
        }
    };

    /**
     * Sets content panel layout.
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // The base gallery layout is always the window content; the subclass layout is inflated
        // into content, and a layoutResID of 0 adds nothing there.
        super.setContentView(R.layout.lt_aldeto_catalogui_gallery_base_activity);
        content = findViewById(R.id.content);

        if (layoutResID != 0) {
            getLayoutInflater().inflate(layoutResID, content);
        }

        // reklamos vieta
        adViewHolder = findViewById(R.id.adViewHolder);
        AdsManager.onAdWindowAttached(adViewHolder, WINDOW_AD_ID);

        pager = findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one alive, so swiping back within
        // that range finds the existing holder that the listener cancels or rebinds.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(pageListener);

        // sukuriam image renderer
        imageRenderer = new ImageRenderer(this, Cons.getCatalogApiConfiguration(this));

        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageRenderer.destroy();
    }

    protected void initAdapter() {
        adapter = new ImagesAdapter(getSupportFragmentManager(), images, imageRenderer);
        pager.setAdapter(adapter);
    }

    /**
     * Iskviecia adaptorio setImagesList metoda
     * @param images
     */
    public void setImages(List<String> images) {
        // The field and the adapter are pointed at the same new list, and notifyDataSetChanged
        // makes the pager read the new count.
        this.images = images;
        adapter.setImagesList(images);
        adapter.notifyDataSetChanged();
    }

}
