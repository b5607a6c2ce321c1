/*
 * Holds one pager page: a zoomable image, a spinner and an empty placeholder, and switches which
 * of them is visible while an image loads. showImage starts a load through the shared
 * ImageRenderer and keeps its Disposable. cancel resets zoom and disposes that load. The adapter
 * calls cancel before each showImage, so an older load is disposed before a newer one starts.
 */
package lt.aldeto.apps.farmiscatalog.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.libraries.catalogapi.api.ImageDownloadObservable;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageViewHolder extends RecyclePagerAdapter.ViewHolder {
    private static final String TAG = "ImageViewHolder";

    public final SubsamplingScaleImageView image;
    public final ProgressBar progress;
    public final AppCompatImageView emptyView;
    /**
     * Subscription for the current load, replaced on every showImage call.
     */
    private Disposable disposable;

    private ImageRenderer imageRenderer;

    public ImageViewHolder(View view, ImageRenderer imageRenderer) {
        super(view);
        image = view.findViewById(R.id.painting_image);
        progress = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.emptyView);

        // pakeiciam max scale
        image.setMaxScale(10f);

        emptyView.setVisibility(View.GONE);

        this.imageRenderer = imageRenderer;
    }

    public void cancel() {
        // reset scale
        image.resetScaleAndCenter();


        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void showImage(String imageLink) {
        // The spinner shows while loading; the callback below hides it and shows either the image
        // or the empty view.
        image.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        disposable = imageRenderer.loadImageFile(imageLink, new Function1<ImageDownloadObservable.ImageDownloadResult, Unit>() {
            @Override
            public Unit invoke(ImageDownloadObservable.ImageDownloadResult imageDownloadResult) {
                if (imageDownloadResult.getFile() != null) {
                    // paverciam nuotrauka i bitmapa ir padedam i image view
                    Bitmap bitmap = BitmapFactory.decodeFile(imageDownloadResult.getFile().getPath());
                    // If decoding returns null, the empty view is shown instead of the image view.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        image.setImage(ImageSource.bitmap(bitmap));
                    }

                    // A decoded bitmap shows the image and hides the placeholder; a file that
                    // BitmapFactory cannot decode leaves the image hidden and the placeholder
                    // shown, the same as a missing file.
                    image.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
                    progress.setVisibility(View.GONE);
                    emptyView.setVisibility(bitmap != null ? View.GONE : View.VISIBLE);
                } else {
                    // cia kazkas negerai
                    image.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                return null;
            }
        });
    }
}
