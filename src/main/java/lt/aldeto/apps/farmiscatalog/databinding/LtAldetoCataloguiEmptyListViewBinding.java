/*
 * Wraps an empty-list layout whose root is a single TextView, exposed both through getRoot and as
 * emptyListItem. inflate builds the layout and hands the root to bind, which only checks for null
 * and casts.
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

public final class LtAldetoCataloguiEmptyListViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyListItem;

  private LtAldetoCataloguiEmptyListViewBinding(@NonNull TextView rootView,
      @NonNull TextView emptyListItem) {
    this.rootView = rootView;
    this.emptyListItem = emptyListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiEmptyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiEmptyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_empty_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiEmptyListViewBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a TextView throws ClassCastException here.
    TextView emptyListItem = (TextView) rootView;

    return new LtAldetoCataloguiEmptyListViewBinding((TextView) rootView, emptyListItem);
  }
}
