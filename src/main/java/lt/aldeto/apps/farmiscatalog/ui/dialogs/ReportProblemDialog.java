/*
 * Specializes ReportDialog for reporting a catalog problem record. The caller passes the report
 * type through unchanged, so this one class serves pest, disease and weed reports. The problem
 * supplies the id and name, and the title comes from the problem string resource.
 */
package lt.aldeto.apps.farmiscatalog.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;

public class ReportProblemDialog extends ReportDialog {

    /**
     * Package-private, unlike the model fields of the sibling dialogs; it is read by the three
     * getters below.
     */
    ModelProblem problem;

    public ReportProblemDialog(@NonNull Context context, ModelProblem problem, String type) {
        // The type string reaches the base as given; ReportProblemDialogFragment passes only
        // TYPE_PEST, TYPE_DISEASE or TYPE_WEED here.
        super(context, type);
        this.problem = problem;
    }

    public ReportProblemDialog(@NonNull Context context, int themeResId, ModelProblem problem, String type) {
        super(context, themeResId, type);
        this.problem = problem;
    }

    public ReportProblemDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, ModelProblem problem, String type) {
        super(context, cancelable, cancelListener, type);
        this.problem = problem;
    }

    @Override
    protected String getProductTypeTitle() {
        return getContext().getString(R.string.problem);
    }

    @Override
    protected String getProductName() {
        return problem.getName();
    }

    @Override
    protected int getId() {
        return problem.getId();
    }
}
