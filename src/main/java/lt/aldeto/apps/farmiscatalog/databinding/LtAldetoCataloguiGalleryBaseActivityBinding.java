/*
 * Binds a gallery screen layout with a RelativeLayout root holding a LinearLayout ad container, a
 * FrameLayout content area and a ViewPager. inflate builds the layout and passes its root to bind,
 * which finds the three children by id in order and throws a NullPointerException naming the first
 * absent one. Only an instance with all three fields set is returned.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiGalleryBaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewHolder;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ViewPager pager;

  private LtAldetoCataloguiGalleryBaseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewHolder, @NonNull FrameLayout content, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.content = content;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiGalleryBaseActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiGalleryBaseActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_gallery_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiGalleryBaseActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names: with content and pager both absent, the
      // message names content.
      id = R.id.adViewHolder;
      LinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LtAldetoCataloguiGalleryBaseActivityBinding((RelativeLayout) rootView, adViewHolder,
          content, pager);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
