/*
 * Hosts the report dialogs in a DialogFragment so the chosen dialog is rebuilt from fragment
 * arguments. newInstance stores a type string and a Parcelable model in the arguments. onCreate
 * reads them back and creates an ImageRenderer that onDestroy releases. onCreateDialog picks the
 * dialog subclass that matches the type.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import lt.aldeto.apps.farmiscatalog.Cons;
import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemImage;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

/**
 * T is only the Parcelable type stored in the arguments; onCreateDialog casts it to the model
 * class its type string requires.
 */
public class ReportProblemDialogFragment<T extends Parcelable> extends DialogFragment {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_REPORTABLE = "extra_reportable";

    /**
     * These strings are both the keys onCreateDialog dispatches on and the type values the dialogs
     * pass to their base class.
     */
    public static final String TYPE_PEST = "pest",
            TYPE_DISEASE = "disease",
            TYPE_WEED = "weed",
            TYPE_PHOTO = "photo",
            TYPE_PRODUCT = "product";

    protected String type;
    protected T reportable;
    protected ImageRenderer imageRenderer;

    /**
     * The model must match the type, for example a ModelProduct with TYPE_PRODUCT; a mismatch
     * surfaces as a ClassCastException in onCreateDialog.
     */
    public static <T extends Parcelable> ReportProblemDialogFragment<T> newInstance(String problemType, T product) {

        ReportProblemDialogFragment<T> instance = new ReportProblemDialogFragment<>();
        Bundle data = new Bundle();
        data.putParcelable(EXTRA_REPORTABLE,product);
        data.putString(EXTRA_TYPE,problemType);
        instance.setArguments(data);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read in onCreate, which runs before onCreateDialog, so type and reportable
        // are set by the time the dialog is built.
        reportable = getArguments().getParcelable(EXTRA_REPORTABLE);
        type = getArguments().getString(EXTRA_TYPE);
        // The renderer lives as long as the fragment and is only used by the photo dialog;
        // onDestroy releases it.
        imageRenderer = new ImageRenderer(getContext(), Cons.getCatalogApiConfiguration(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imageRenderer.destroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        ReportDialog dialog;

        // type must be non-null here. The three problem kinds share one dialog class, which
        // receives the type so it can tell them apart.
        if (type.contentEquals(TYPE_DISEASE) ||
                type.contentEquals(TYPE_PEST) ||
                type.contentEquals(TYPE_WEED)) {

            dialog = new ReportProblemDialog(getContext(), (ModelProblem) reportable, type);

        }
        else if (type.contentEquals(TYPE_PRODUCT)) {
            dialog = new ReportProductDialog(getContext(), (ModelProduct) reportable);
        }
        else if (type.contentEquals(TYPE_PHOTO)) {
            dialog = new ReportImageDialog(getContext(), (ModelProblemImage) reportable, imageRenderer);
        }

        else {
            // Any type string outside the five constants, for example "culture", fails fast
            // instead of returning a dialog.
            throw new IllegalArgumentException("Supported type is unacceptable ( " + type + " )");
        }

        return dialog;
    }
}
