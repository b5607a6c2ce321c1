/*
 * Binds one image, given as a String, to a row with an image view, a progress bar and an optional
 * delete button. Each bind hides the image and shows the progress bar, then asks the ImageRenderer
 * to load the image and swaps the two back in its callback. The delete button hands the string
 * back through requestDataDeletion, which RecyclerAdapter forwards to its outer listener.
 */
package lt.aldeto.apps.farmiscatalog.utils.view_holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;

public class HolderImages  extends BaseHolder<String> {

    private ProgressBar progress;
    private  ImageView imageView;
    private ImageView xButton;
    private ImageRenderer imageRenderer;

    private void construct(boolean enableDeleteButton)
    {
        // The row layout must contain views with ids imageView, progress and x_button; without
        // x_button, findViewById returns null and the setVisibility call below throws.
        imageView=v.findViewById(R.id.imageView);
        progress=v.findViewById(R.id.progress);
        xButton=v.findViewById(R.id.x_button);
        xButton.setVisibility(enableDeleteButton?View.VISIBLE:View.GONE);
    }

    public HolderImages(View itemView,ImageRenderer imageRenderer) {
        super(itemView);
        
        this.imageRenderer = imageRenderer;
        construct(false);
    }

    public HolderImages(View itemView, Boolean enableDeleteButton, ImageRenderer imageRenderer)
    {
        super(itemView);
        
        this.imageRenderer = imageRenderer;
        construct(enableDeleteButton);

    }

    @Override
    public void setItemToView(final String image, final Context ctx) {
        super.setItemToView(image, ctx);

        // A null item is still recorded as boundObject, but the views and the button are left
        // untouched.
        if(image==null)
        {
            return;// faliure
        }

        // set up delete button
        xButton.setTag(image);
        // The listener reads the string from the tag at click time, so it deletes whichever item
        // was bound most recently to this row.
        xButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image= (String) v.getTag();
                requestDataDeletion(image);
            }
        }));
        imageView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);


        imageRenderer.loadImageIntoImageView(imageView,image,  new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isSuccess) {
                // make imageview visible
                imageView.setVisibility(View.VISIBLE);
                // When the renderer calls back, whether or not loading succeeded, the progress bar
                // is hidden and the image view shown.
                progress.setVisibility(View.GONE);
                return null;
            }
        });
    }
}
