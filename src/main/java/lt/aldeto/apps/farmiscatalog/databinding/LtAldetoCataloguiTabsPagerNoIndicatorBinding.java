/*
 * Binds the pager screen layout: a LinearLayout root with a LinearLayout slot for an ad and a
 * ViewPager. inflate builds the layout and hands it to bind. bind looks up both children in order
 * and throws with the resource name of the first one not found.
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
import androidx.viewpager.widget.ViewPager;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiTabsPagerNoIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewHolder;

  @NonNull
  public final ViewPager pager;

  private LtAldetoCataloguiTabsPagerNoIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewHolder, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiTabsPagerNoIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiTabsPagerNoIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when asked, so the returned binding wraps the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_tabs_pager_no_indicator, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiTabsPagerNoIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // adViewHolder is checked before pager; if both are missing, the message names adViewHolder
      // because the block is left at the first failure.
      id = R.id.adViewHolder;
      LinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Both children are known non-null here; the root cast requires a LinearLayout root.
      return new LtAldetoCataloguiTabsPagerNoIndicatorBinding((LinearLayout) rootView, adViewHolder,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
