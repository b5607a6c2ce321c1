/*
 * Binds item_image_download_option: a ConstraintLayout root with a LinearLayout named
 * lockedPremium and four text views, requiredSpace, shit, subtitle and title. Inflation goes
 * through bind, which looks up all five children in order. It returns them in one immutable
 * object, or throws a NullPointerException naming the first missing id.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ItemImageDownloadOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child typed LinearLayout; the other four are TextView.
   */
  @NonNull
  public final LinearLayout lockedPremium;

  @NonNull
  public final TextView requiredSpace;

  @NonNull
  public final TextView shit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind after every lookup returned a view.
   */
  private ItemImageDownloadOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lockedPremium, @NonNull TextView requiredSpace, @NonNull TextView shit,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.lockedPremium = lockedPremium;
    this.requiredSpace = requiredSpace;
    this.shit = shit;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageDownloadOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller is left to place the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageDownloadOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given. The parent only informs layout params
    // unless attachToParent adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_download_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageDownloadOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Example: with lockedPremium and requiredSpace present but shit missing, id is R.id.shit at
    // the break, and subtitle and title are not looked up at all.
    missingId: {
      id = R.id.lockedPremium;
      LinearLayout lockedPremium = ViewBindings.findChildViewById(rootView, id);
      if (lockedPremium == null) {
        break missingId;
      }

      id = R.id.requiredSpace;
      TextView requiredSpace = ViewBindings.findChildViewById(rootView, id);
      if (requiredSpace == null) {
        break missingId;
      }

      id = R.id.shit;
      TextView shit = ViewBindings.findChildViewById(rootView, id);
      if (shit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows all five lookups, so a mismatched root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemImageDownloadOptionBinding((ConstraintLayout) rootView, lockedPremium,
          requiredSpace, shit, subtitle, title);
    }
    // Only a break reaches here, so id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
