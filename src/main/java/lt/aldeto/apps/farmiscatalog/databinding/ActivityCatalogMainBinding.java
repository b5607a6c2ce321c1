/*
 * Gives typed access to the main catalog screen built from R.layout.activity_catalog_main. It
 * covers an app bar, a toolbar, a RecyclerView, a NestedScrollView, a CardView, several custom
 * views and a nested lock-layout binding. inflate creates the tree and passes the root to bind,
 * which looks up eleven children in a fixed order, wraps blurFrame in its own binding and treats
 * the root itself as mainContent. The first absent id ends binding with a NullPointerException
 * naming that id, so a binding object exists only when every listed view was found.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.views.CatalogCategorySelectionBarView;
import lt.aldeto.apps.farmiscatalog.ui.views.CatalogCategorySelectionGridView;
import lt.aldeto.apps.farmiscatalog.ui.views.ContentCongratsView;

public final class ActivityCatalogMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Unlike the other fields, this holds a binding rather than a view. The child with id blurFrame
   * is handed to ContentLockLayoutBinding.bind, and the result is stored here.
   */
  @NonNull
  public final ContentLockLayoutBinding blurFrame;

  @NonNull
  public final CatalogCategorySelectionBarView categoriesBarView;

  @NonNull
  public final CardView categoriesBarViewHolder;

  @NonNull
  public final LinearLayout emptyListItem;

  /**
   * Looked up by the resource id include and typed as CatalogCategorySelectionGridView. The field
   * name follows the id.
   */
  @NonNull
  public final CatalogCategorySelectionGridView include;

  @NonNull
  public final TextView lastSeen;

  /**
   * This is the same object getRoot returns, since bind assigns it from the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ContentCongratsView purchasedPremiumDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCatalogMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ContentLockLayoutBinding blurFrame,
      @NonNull CatalogCategorySelectionBarView categoriesBarView,
      @NonNull CardView categoriesBarViewHolder, @NonNull LinearLayout emptyListItem,
      @NonNull CatalogCategorySelectionGridView include, @NonNull TextView lastSeen,
      @NonNull CoordinatorLayout mainContent,
      @NonNull ContentCongratsView purchasedPremiumDownload, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scroller, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blurFrame = blurFrame;
    this.categoriesBarView = categoriesBarView;
    this.categoriesBarViewHolder = categoriesBarViewHolder;
    this.emptyListItem = emptyListItem;
    this.include = include;
    this.lastSeen = lastSeen;
    this.mainContent = mainContent;
    this.purchasedPremiumDownload = purchasedPremiumDownload;
    this.recyclerView = recyclerView;
    this.scroller = scroller;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the root is added
    // explicitly below. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_catalog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.blurFrame;
      // Found first as a plain View. Only after the null check is it passed to the nested binding.
      View blurFrame = ViewBindings.findChildViewById(rootView, id);
      if (blurFrame == null) {
        break missingId;
      }
      // If the nested bind throws, the exception comes from here, before the remaining ids in this
      // method are checked.
      ContentLockLayoutBinding binding_blurFrame = ContentLockLayoutBinding.bind(blurFrame);

      id = R.id.categories_bar_view;
      CatalogCategorySelectionBarView categoriesBarView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesBarView == null) {
        break missingId;
      }

      id = R.id.categories_bar_view_holder;
      CardView categoriesBarViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoriesBarViewHolder == null) {
        break missingId;
      }

      id = R.id.empty_list_item;
      LinearLayout emptyListItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyListItem == null) {
        break missingId;
      }

      id = R.id.include;
      CatalogCategorySelectionGridView include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.lastSeen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      // mainContent needs no lookup. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout, and it is reached only after appbar through lastSeen were all found.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.purchasedPremiumDownload;
      ContentCongratsView purchasedPremiumDownload = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPremiumDownload == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, so it and mainContent are always the same
      // instance.
      return new ActivityCatalogMainBinding((CoordinatorLayout) rootView, appbar,
          binding_blurFrame, categoriesBarView, categoriesBarViewHolder, emptyListItem, include,
          lastSeen, mainContent, purchasedPremiumDownload, recyclerView, scroller, toolbar);
    }
    // For example, if every view through lastSeen exists but purchasedPremiumDownload does not, id
    // still holds R.id.purchasedPremiumDownload and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
