/*
 * Binds a one-line list item layout with the same fields as the plain one-line item plus an
 * ImageView: a RelativeLayout root with hiddenId, hiddenType, image and name. inflate builds the
 * layout and passes its root to bind, which finds the four children by id in that order. bind
 * returns a binding only when all four are present and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiListItem1LineImageNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hiddenId;

  @NonNull
  public final TextView hiddenType;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private LtAldetoCataloguiListItem1LineImageNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hiddenId, @NonNull TextView hiddenType, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.hiddenId = hiddenId;
    this.hiddenType = hiddenType;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineImageNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineImageNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_list_item_1_line_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineImageNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view, and id keeps that view's id
    // for the error after the block; for example, with image and name both absent, the message
    // names image.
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LtAldetoCataloguiListItem1LineImageNewBinding((RelativeLayout) rootView, hiddenId,
          hiddenType, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
