/*
 * Binds a divider layout whose LinearLayout root is exposed twice, through getRoot and as divider,
 * plus one child view found by id. inflate builds the layout and hands its root to bind, which
 * throws a NullPointerException naming the child's id if that child is absent.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final View dividerLine;

  private LtAldetoCataloguiDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout divider, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiDividerBinding bind(@NonNull View rootView) {
    // The root doubles as the divider field; the cast throws ClassCastException if the layout root
    // is not a LinearLayout.
    LinearLayout divider = (LinearLayout) rootView;

    int id = R.id.divider_line;
    View dividerLine = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the check is done inline rather than in a labelled block; the
    // message carries the full resource name from getResourceName.
    if (dividerLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LtAldetoCataloguiDividerBinding((LinearLayout) rootView, divider, dividerLine);
  }
}
