/*
 * Binds a fullscreen image layout with a RelativeLayout root, exposing a placeholder image view, a
 * SubsamplingScaleImageView, a ProgressBar, and the root itself again as paintingGLayout. inflate
 * builds the layout and passes its root to bind. bind looks up the three children by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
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
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class LtAldetoCataloguiFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyView;

  /**
   * Same object as the root view returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout paintingGLayout;

  @NonNull
  public final SubsamplingScaleImageView paintingImage;

  @NonNull
  public final ProgressBar progress;

  private LtAldetoCataloguiFullscreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyView, @NonNull RelativeLayout paintingGLayout,
      @NonNull SubsamplingScaleImageView paintingImage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.paintingGLayout = paintingGLayout;
    this.paintingImage = paintingImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emptyView is checked first, so if several views are absent the message names emptyView.
      id = R.id.emptyView;
      AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no id and cannot trigger
      // the missing-view error; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout paintingGLayout = (RelativeLayout) rootView;

      id = R.id.painting_image;
      SubsamplingScaleImageView paintingImage = ViewBindings.findChildViewById(rootView, id);
      if (paintingImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LtAldetoCataloguiFullscreenImageBinding((RelativeLayout) rootView, emptyView,
          paintingGLayout, paintingImage, progress);
    }
    // Reached only through a break, when id holds the id of the view that was not found; for
    // example, it is R.id.progress if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
