/*
 * Binds a catalog item layout rooted in a RelativeLayout, exposing two TextViews, a RadioButton
 * and the root itself. bind looks up displayName, name and selected below the root and throws on
 * the first one absent, naming it. The root field is a cast of the view passed in, not a lookup.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiCatalogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView name;

  /**
   * The same object as rootView and getRoot(). bind assigns it by casting, since findChildViewById
   * never matches the root view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RadioButton selected;

  private LtAldetoCataloguiCatalogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView displayName, @NonNull TextView name, @NonNull RelativeLayout root,
      @NonNull RadioButton selected) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.name = name;
    this.root = root;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the item's own RelativeLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This cast runs before selected is checked. A root of another type therefore throws
      // ClassCastException even if selected is also absent.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.selected;
      // A view of another class under this id fails with ClassCastException instead of the
      // missing-id error.
      RadioButton selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new LtAldetoCataloguiCatalogItemBinding((RelativeLayout) rootView, displayName, name,
          root, selected);
    }
    // Example: a layout with displayName but no name view breaks at the second check and id holds
    // R.id.name, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
