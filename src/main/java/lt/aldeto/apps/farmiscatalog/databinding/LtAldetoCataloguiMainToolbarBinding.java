/*
 * Wraps the main toolbar layout, whose root view is itself the Toolbar, so the binding's root and
 * its toolbar field are the same object.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiMainToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private LtAldetoCataloguiMainToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiMainToolbarBinding bind(@NonNull View rootView) {
    // No child lookup happens in this binding; the only check is that a view was passed at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast straight to Toolbar, so a layout whose root is another type throws
    // ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;

    return new LtAldetoCataloguiMainToolbarBinding((Toolbar) rootView, toolbar);
  }
}
