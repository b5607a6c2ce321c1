/*
 * Binds the one-line problem list item layout to typed fields for its five children. Either
 * inflate overload builds the layout and hands the root to bind, which finds each child by ID and
 * builds the holder. Code that already has an inflated row can call bind directly.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiListItem1LineProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView hiddenId;

  @NonNull
  public final TextView hiddenType;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView name;

  private LtAldetoCataloguiListItem1LineProblemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView hiddenId, @NonNull TextView hiddenType,
      @NonNull AppCompatImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.hiddenId = hiddenId;
    this.hiddenType = hiddenType;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineProblemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineProblemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so root stays the inflated
    // row rather than the parent and can be passed to bind; parent, when given, only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_list_item_1_line_problem, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiListItem1LineProblemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that was not
      // found; for example a row lacking the image view reaches the exception with R.id.image,
      // after desc, hidden_id and hidden_type were found.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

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
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All five children are known non-null here; the cast requires the layout root to be a
      // LinearLayout, and another root type throws ClassCastException.
      return new LtAldetoCataloguiListItem1LineProblemBinding((LinearLayout) rootView, desc,
          hiddenId, hiddenType, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
