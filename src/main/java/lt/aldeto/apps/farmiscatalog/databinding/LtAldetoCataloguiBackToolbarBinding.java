/*
 * Binds the back-toolbar layout: a RelativeLayout root holding a content frame, a coordinator
 * layout, two LinearLayout holders, a tab layout and an included toolbar. bind resolves the six
 * ids in that order and stops at the first one absent, reporting its resource name. The toolbar
 * entry is a nested LtAldetoCataloguiMainToolbarBinding built from the included view, so that
 * binding's own required views are checked as well. Callers reach the views through the public
 * fields and the root through getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiBackToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout holderActionBar;

  @NonNull
  public final LinearLayout holderHeader;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a nested binding rather than a View. bind finds the included root by R.id.toolbar and
   * hands it to LtAldetoCataloguiMainToolbarBinding.bind.
   */
  @NonNull
  public final LtAldetoCataloguiMainToolbarBinding toolbar;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private LtAldetoCataloguiBackToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout holderActionBar, @NonNull LinearLayout holderHeader,
      @NonNull TabLayout tabLayout, @NonNull LtAldetoCataloguiMainToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.holderActionBar = holderActionBar;
    this.holderHeader = holderHeader;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiBackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind works on the layout's own RelativeLayout root even when a parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_back_toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiBackToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.holder_actionBar;
      LinearLayout holderActionBar = ViewBindings.findChildViewById(rootView, id);
      if (holderActionBar == null) {
        break missingId;
      }

      id = R.id.holder_header;
      LinearLayout holderHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because only its presence is checked here. The nested bind decides
      // what its children must be.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged.
      LtAldetoCataloguiMainToolbarBinding binding_toolbar = LtAldetoCataloguiMainToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LtAldetoCataloguiBackToolbarBinding((RelativeLayout) rootView, contentFrame,
          coordinatorLayout, holderActionBar, holderHeader, tabLayout, binding_toolbar);
    }
    // Example: with tabLayout absent, the four earlier lookups succeed and id is left at
    // R.id.tabLayout, so the message ends with that resource name. The toolbar is then never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
