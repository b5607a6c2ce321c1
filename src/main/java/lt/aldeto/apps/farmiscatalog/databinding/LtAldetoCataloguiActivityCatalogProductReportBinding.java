/*
 * Binds the product report layout, whose root is a LinearLayout, to fifteen typed view fields:
 * text inputs with their wrapping layouts, text views, an image, a progress bar and several
 * LinearLayout sections. Both inflate overloads end in bind, which resolves every id below the
 * root in a fixed order. bind hands the results to the private constructor only when all fifteen
 * are found. On the first absent id it throws a NullPointerException carrying that id's resource
 * name, so a half-filled binding never escapes.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiActivityCatalogProductReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, which must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The edit text and its TextInputLayout wrapper are looked up separately by their own ids, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * problemContent, problemFailed and problemSuccess are resolved through snake_case ids, while
   * most other fields use camelCase ids. A field name therefore does not always match the spelling
   * of its id.
   */
  @NonNull
  public final LinearLayout problemContent;

  @NonNull
  public final LinearLayout problemFailed;

  @NonNull
  public final TextInputEditText problemInput;

  @NonNull
  public final TextInputLayout problemInputLayout;

  @NonNull
  public final LinearLayout problemSuccess;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView send;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a built
   * instance is null.
   */
  private LtAldetoCataloguiActivityCatalogProductReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout problemContent, @NonNull LinearLayout problemFailed,
      @NonNull TextInputEditText problemInput, @NonNull TextInputLayout problemInputLayout,
      @NonNull LinearLayout problemSuccess, @NonNull TextView productName,
      @NonNull TextView productNameTitle, @NonNull ProgressBar progressBar, @NonNull TextView reason,
      @NonNull TextView send, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.imageView = imageView;
    this.problemContent = problemContent;
    this.problemFailed = problemFailed;
    this.problemInput = problemInput;
    this.problemInputLayout = problemInputLayout;
    this.problemSuccess = problemSuccess;
    this.productName = productName;
    this.productNameTitle = productNameTitle;
    this.progressBar = progressBar;
    this.reason = reason;
    this.send = send;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogProductReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogProductReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root for bind, even
    // when a parent supplies layout params.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_activity_catalog_product_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogProductReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path can name whichever id failed.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor. Reaching the return means all fifteen views were found.
    missingId: {
      id = R.id.cancel;
      // The assignment to TextView works because findChildViewById is generic in its result type.
      // A view of another class under this id fails with ClassCastException here rather than with
      // the missing-id error.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.problem_content;
      LinearLayout problemContent = ViewBindings.findChildViewById(rootView, id);
      if (problemContent == null) {
        break missingId;
      }

      id = R.id.problem_failed;
      LinearLayout problemFailed = ViewBindings.findChildViewById(rootView, id);
      if (problemFailed == null) {
        break missingId;
      }

      id = R.id.problemInput;
      TextInputEditText problemInput = ViewBindings.findChildViewById(rootView, id);
      if (problemInput == null) {
        break missingId;
      }

      id = R.id.problemInputLayout;
      TextInputLayout problemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemInputLayout == null) {
        break missingId;
      }

      id = R.id.problem_success;
      LinearLayout problemSuccess = ViewBindings.findChildViewById(rootView, id);
      if (problemSuccess == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_title;
      TextView productNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (productNameTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. The root view itself is never searched
      // by the lookups above.
      return new LtAldetoCataloguiActivityCatalogProductReportBinding((LinearLayout) rootView, cancel,
          emailInput, emailInputLayout, imageView, problemContent, problemFailed, problemInput,
          problemInputLayout, problemSuccess, productName, productNameTitle, progressBar, reason,
          send, titleLayout);
    }
    // Example: if the layout lacks only the send view, the thirteen earlier checks pass and the
    // break leaves id at R.id.send. The message then ends with that id's resource name in
    // package:id/send form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
