/*
 * Binds the catalog list layout's views to typed fields, so callers reach them without id lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds each
 * required child by id, wraps the empty-list and toolbar children in their own binding types, and
 * constructs the instance. The first required id that is not found stops binding with an exception
 * naming it.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiCatalogListActivityBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which returns it as a RelativeLayout
   * because bind casts it to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewHolder;

  @NonNull
  public final LtAldetoCataloguiEmptyListViewBinding emptyListItem;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LtAldetoCataloguiMainToolbarBinding toolbar;

  private LtAldetoCataloguiCatalogListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewHolder, @NonNull LtAldetoCataloguiEmptyListViewBinding emptyListItem,
      @NonNull ListView listview, @NonNull LtAldetoCataloguiMainToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.emptyListItem = emptyListItem;
    this.listview = listview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root rather than
    // the parent. The parent only supplies layout params; attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first miss. If both listview and toolbar are absent, the exception names
    // listview only, because listview is looked up first.
    missingId: {
      id = R.id.adViewHolder;
      LinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.empty_list_item;
      View emptyListItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyListItem == null) {
        break missingId;
      }
      // The empty-list child is kept as its own binding, and that nested bind runs before listview
      // is searched.
      LtAldetoCataloguiEmptyListViewBinding binding_emptyListItem = LtAldetoCataloguiEmptyListViewBinding.bind(emptyListItem);

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LtAldetoCataloguiMainToolbarBinding binding_toolbar = LtAldetoCataloguiMainToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout; any other root throws ClassCastException here, after
      // all four children were found.
      return new LtAldetoCataloguiCatalogListActivityBinding((RelativeLayout) rootView, adViewHolder,
          binding_emptyListItem, listview, binding_toolbar);
    }
    // Turns the numeric id into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
