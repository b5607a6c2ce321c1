/*
 * Specializes ReportDialog for reporting a problem image. Each constructor hands the base the
 * photo report type and keeps the image and the renderer that draws it. When the dialog is
 * created, the inherited imageView is shown and filled with the image's thumbnail. The report uses
 * the image's id, an empty name and the image title string.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;

public class ReportImageDialog extends ReportDialog {

    private ModelProblemImage image;
    private ImageRenderer imageHandler;

    public ReportImageDialog(@NonNull Context context, ModelProblemImage image, ImageRenderer imageRenderer) {
        super(context, ReportProblemDialogFragment.TYPE_PHOTO);
        this.imageHandler = imageRenderer;
        this.image = image;
    }

    public ReportImageDialog(@NonNull Context context, int themeResId, ModelProblemImage image, ImageRenderer imageRenderer) {
        super(context, themeResId, ReportProblemDialogFragment.TYPE_PHOTO);
        this.imageHandler = imageRenderer;
        this.image = image;
    }

    public ReportImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, ModelProblemImage image, ImageRenderer imageHandler) {
        super(context, cancelable, cancelListener, ReportProblemDialogFragment.TYPE_PHOTO);
        this.imageHandler = imageHandler;
        this.image = image;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base dialog's image slot is only made visible for this subclass, before the
        // thumbnail load starts.
        imageView.setVisibility(View.VISIBLE);
        // The load callback's Boolean result is ignored, so a failed load leaves the image view
        // visible with whatever it held before.
        imageHandler.loadImageIntoImageView(imageView, image.getThumb(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        });
    }

    @Override
    protected String getProductName() {
        // No name is supplied for an image, so the base receives an empty string rather than null.
        return "";
    }

    @Override
    protected int getId() {
        // The id reported is the image's own id, not the id of the problem it belongs to.
        return image.getId();
    }

    @Override
    protected String getProductTypeTitle() {
        return getContext().getString(R.string.image);
    }
}
