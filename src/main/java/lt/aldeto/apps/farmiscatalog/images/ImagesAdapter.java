package lt.aldeto.apps.farmiscatalog.images;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;

/**
 * Pager adapter over image link strings; each page binds one link to an ImageViewHolder.
 */
public class ImagesAdapter extends RecyclePagerAdapter<ImageViewHolder> {
    private ImageRenderer mImageRenderer;
    private List<String> imagesList;

    /**
     * Instantiates a new image adapter.
     *
     * @param manager
     *            the fragment manager
     * @param paintings
     *            the paintings
     */
    public ImagesAdapter(FragmentManager manager, List<String> paintings, ImageRenderer imageRenderer) {
        super(manager);
        mImageRenderer = imageRenderer;
        imagesList = paintings;
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }

    /**
     * Get image item
     * @param position
     * @return
     */
    public String getImgItem(int position) {
        // Returns null past the end: with 3 items, position 3 gives 3 < 4.
        if (imagesList.size() < position + 1) {
            return null;
        }

        return imagesList.get(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent) {
        // naujas pager item view
        View view = android.view.ViewGroup.inflate(parent.getContext(), R.layout.lt_aldeto_catalogui_fullscreen_image, null);

        // returnas view holderis
        return new ImageViewHolder(view, mImageRenderer);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // atcacelinam last was done background tasks
        holder.cancel();

        holder.showImage(imagesList.get(position));
    }

    /**
     * The count seen by the pager changes only after notifyDataSetChanged, as setImages calls.
     */
    public void setImagesList(List<String> images) {
        imagesList = images;
    }
}
