/*
 * Binds a one-line list item layout with a RelativeLayout root and three TextView children: name,
 * hiddenId and hiddenType. inflate builds the layout and passes its root to bind. bind finds the
 * children by id in the order hiddenId, hiddenType, name, and throws a NullPointerException naming
 * the first one it cannot find.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiListItem1LineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hiddenId;

  @NonNull
  public final TextView hiddenType;

  @NonNull
  public final TextView name;

  private LtAldetoCataloguiListItem1LineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hiddenId, @NonNull TextView hiddenType, @NonNull TextView name) {
    this.rootView = rootView;
    this.hiddenId = hiddenId;
    this.hiddenType = hiddenType;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; attaching, when asked for, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_list_item_1_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with id still holding its id; for example, if only
    // name is absent, both hidden lookups pass and the message names name.
    missingId: {
      id = R.id.hidden_id;
      TextView hiddenId = ViewBindings.findChildViewById(rootView, id);
      if (hiddenId == null) {
        break missingId;
      }

      id = R.id.hidden_type;
      TextView hiddenType = ViewBindings.findChildViewById(rootView, id);
      if (hiddenType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LtAldetoCataloguiListItem1LineBinding((RelativeLayout) rootView, hiddenId,
          hiddenType, name);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
