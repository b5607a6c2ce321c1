/*
 * Binds a ModelProblemImage to a row the same way HolderImages binds a string: a progress bar
 * while loading, the image view shown in the renderer's callback, and a delete button that sends
 * the model back through requestDataDeletion. It loads the model's thumbnail from getThumb and
 * sets a loading placeholder as the image view's background before each load.
 */
package lt.aldeto.apps.farmiscatalog.utils.view_holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;

public class HolderImagesCatalog  extends BaseHolder<ModelProblemImage> {

    private ProgressBar progress;
    /**
     * findViewById must return an AppCompatImageView or a subclass here, otherwise the assignment
     * throws ClassCastException.
     */
    private AppCompatImageView imageView;
    private ImageView xButton;

    private ImageRenderer mImageLoader;

    private void construct(boolean enableDeleteButton)
    {
        imageView=v.findViewById(R.id.imageView);
        progress=v.findViewById(R.id.progress);
        xButton=v.findViewById(R.id.x_button);
        xButton.setVisibility(enableDeleteButton?View.VISIBLE:View.GONE);
    }

    public HolderImagesCatalog(View itemView, ImageRenderer imageLoader) {
        super(itemView);
        construct(false);
        mImageLoader=imageLoader;
    }

    /**
     * Only this constructor can show the delete button; it sets no renderer, and HolderBuilder
     * uses the other constructor.
     */
    public HolderImagesCatalog(View itemView, Boolean enableDeleteButton)
    {
        super(itemView);
        construct(enableDeleteButton);

    }

    @Override
    public void setItemToView(final ModelProblemImage problem, final Context ctx) {
        super.setItemToView(problem, ctx);

        if(problem==null)
        {
            return;// faliure
        }

        // set up delete button
        xButton.setTag(problem);
        // The model itself is the tag and is read back at click time, so a click deletes the item
        // bound most recently to this row.
        xButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelProblemImage image = (ModelProblemImage) v.getTag();
                requestDataDeletion(image);
            }
        }));
        imageView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // The placeholder is the background, so it is drawn behind whatever image the renderer
        // later sets.
        imageView.setBackgroundResource(R.drawable.ic_icon_loading_picture);
        // mImageLoader must be non-null here; HolderBuilder checks this when it builds the catalog
        // type.
        mImageLoader.loadImageIntoImageView(imageView,problem.getThumb(),  new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isSuccess) {
                // make imageview visible
                imageView.setVisibility(View.VISIBLE);
                // Runs whether loading succeeded or not, so each completed load ends with the
                // progress bar hidden and the image view visible.
                progress.setVisibility(View.GONE);
                return null;
            }
        });
    }
}
