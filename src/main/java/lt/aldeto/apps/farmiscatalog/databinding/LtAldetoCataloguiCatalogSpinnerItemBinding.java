/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up.
 * inflate builds the layout and passes its root to bind, which reuses that root as spinnerItem.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiCatalogSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItem;

  private LtAldetoCataloguiCatalogSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogSpinnerItemBinding bind(@NonNull View rootView) {
    // The root is the only view here, so a null root is rejected up front instead of producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and spinnerItem are the same TextView object; a root of any other type throws
    // ClassCastException here.
    TextView spinnerItem = (TextView) rootView;

    return new LtAldetoCataloguiCatalogSpinnerItemBinding((TextView) rootView, spinnerItem);
  }
}
