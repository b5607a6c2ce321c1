/*
 * Wraps the empty_list_view layout, whose root is its only view, a TextView. getRoot and
 * emptyListItem both return that same object.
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

public final class EmptyListViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyListItem;

  private EmptyListViewBinding(@NonNull TextView rootView, @NonNull TextView emptyListItem) {
    this.rootView = rootView;
    this.emptyListItem = emptyListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the TextView detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListViewBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only input rejected is a null root, with a
    // NullPointerException whose message is rootView. A root that is not a TextView fails at the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView emptyListItem = (TextView) rootView;

    return new EmptyListViewBinding((TextView) rootView, emptyListItem);
  }
}
