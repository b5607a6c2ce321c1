/*
 * Binds an image item layout with a RelativeLayout root holding two AppCompatImageView children,
 * imageView and xButton, and a ProgressBar. inflate builds the layout and passes its root to bind,
 * which looks up the children by id and fails with a NullPointerException naming the first one
 * absent.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView xButton;

  private LtAldetoCataloguiImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView xButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progress = progress;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not applied
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id set to the view just searched for, so the
    // code after the block reports the id that failed.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.x_button;
      AppCompatImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new LtAldetoCataloguiImageItemBinding((RelativeLayout) rootView, imageView, progress,
          xButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
