/*
 * Holds typed references to the views of the catalog main layout so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which checks each required child id in turn and
 * stops at the first one absent, reporting its resource name. Four fields are nested bindings of
 * one list-item type, each built by that type's own bind on the included row view. mainContent is
 * the root itself. Instances come only from bind, since the constructor is private.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiActivityCatalogMainBinding implements ViewBinding {
  /**
   * This is the same object as mainContent. It stays private and is exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LtAldetoCataloguiListItem1LineImageNewBinding diseases;

  @NonNull
  public final LtAldetoCataloguiListItem1LineImageNewBinding insects;

  /**
   * This field is not looked up: bind casts the root view into it, so it and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LtAldetoCataloguiListItem1LineImageNewBinding products;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LtAldetoCataloguiListItem1LineImageNewBinding weeds;

  private LtAldetoCataloguiActivityCatalogMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LtAldetoCataloguiListItem1LineImageNewBinding diseases,
      @NonNull LtAldetoCataloguiListItem1LineImageNewBinding insects,
      @NonNull CoordinatorLayout mainContent,
      @NonNull LtAldetoCataloguiListItem1LineImageNewBinding products, @NonNull Toolbar toolbar,
      @NonNull LtAldetoCataloguiListItem1LineImageNewBinding weeds) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.diseases = diseases;
    this.insects = insects;
    this.mainContent = mainContent;
    this.products = products;
    this.toolbar = toolbar;
    this.weeds = weeds;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent still supplies layout
    // params, while attaching is left to the addView below. Otherwise inflate would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_activity_catalog_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiActivityCatalogMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.diseases;
      View diseases = ViewBindings.findChildViewById(rootView, id);
      if (diseases == null) {
        break missingId;
      }
      // The nested bind can throw on its own when ids inside the included row are absent.
      LtAldetoCataloguiListItem1LineImageNewBinding binding_diseases = LtAldetoCataloguiListItem1LineImageNewBinding.bind(diseases);

      id = R.id.insects;
      View insects = ViewBindings.findChildViewById(rootView, id);
      if (insects == null) {
        break missingId;
      }
      LtAldetoCataloguiListItem1LineImageNewBinding binding_insects = LtAldetoCataloguiListItem1LineImageNewBinding.bind(insects);

      // findChildViewById never matches the root itself, so the root is cast here instead of
      // looked up. A root of another type throws ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.products;
      View products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }
      LtAldetoCataloguiListItem1LineImageNewBinding binding_products = LtAldetoCataloguiListItem1LineImageNewBinding.bind(products);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weeds;
      View weeds = ViewBindings.findChildViewById(rootView, id);
      if (weeds == null) {
        break missingId;
      }
      LtAldetoCataloguiListItem1LineImageNewBinding binding_weeds = LtAldetoCataloguiListItem1LineImageNewBinding.bind(weeds);

      return new LtAldetoCataloguiActivityCatalogMainBinding((CoordinatorLayout) rootView, appbar,
          binding_diseases, binding_insects, mainContent, binding_products, toolbar, binding_weeds);
    }
    // Example: if only the toolbar is absent, the checks for appbar through products pass and id
    // still holds R.id.toolbar. getResourceName then turns it into a name ending in id/toolbar for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
