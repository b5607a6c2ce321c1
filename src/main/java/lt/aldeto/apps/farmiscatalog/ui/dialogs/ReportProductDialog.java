/*
 * Specializes ReportDialog for reporting a catalog product. Every constructor fixes the report
 * type to TYPE_PRODUCT and keeps the product. The product supplies the id and display name, and
 * the title comes from the product string resource.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;

public class ReportProductDialog extends ReportDialog {

    private ModelProduct product;

    public ReportProductDialog(@NonNull Context context, ModelProduct product) {
        // The type is fixed here, so callers cannot pass one; ReportProblemDialogFragment builds
        // this dialog only for TYPE_PRODUCT.
        super(context, ReportProblemDialogFragment.TYPE_PRODUCT);
        this.product = product;
    }

    public ReportProductDialog(@NonNull Context context, int themeResId, ModelProduct product) {
        super(context, themeResId, ReportProblemDialogFragment.TYPE_PRODUCT);
        this.product = product;
    }

    public ReportProductDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, ModelProduct product) {
        super(context, cancelable, cancelListener, ReportProblemDialogFragment.TYPE_PRODUCT);
        this.product = product;
    }


    @Override
    protected String getProductTypeTitle() {
        return getContext().getString(R.string.product);
    }

    @Override
    protected String getProductName() {
        // Both getName and getId below dereference the product, so the constructors must receive a
        // non-null model.
        return product.getName();
    }

    @Override
    protected int getId() {
        return product.getId();
    }
}
