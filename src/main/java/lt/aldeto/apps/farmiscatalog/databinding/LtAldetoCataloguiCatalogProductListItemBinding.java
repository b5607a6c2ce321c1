/*
 * Holds direct references to the six child views of a product list item whose root is a
 * LinearLayout, so callers read them as fields instead of searching by id each time. A caller gets
 * an instance from inflate, which builds the layout and then passes its root to bind, or calls
 * bind on a view it already has. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so any returned instance has every
 * field set.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiCatalogProductListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogProductListItemProblemDesc;

  @NonNull
  public final TextView catalogProductListItemProblemName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout productBar0;

  @NonNull
  public final LinearLayout productBar1;

  @NonNull
  public final LinearLayout productBar2;

  private LtAldetoCataloguiCatalogProductListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogProductListItemProblemDesc,
      @NonNull TextView catalogProductListItemProblemName, @NonNull ImageView image,
      @NonNull LinearLayout productBar0, @NonNull LinearLayout productBar1,
      @NonNull LinearLayout productBar2) {
    this.rootView = rootView;
    this.catalogProductListItemProblemDesc = catalogProductListItemProblemDesc;
    this.catalogProductListItemProblemName = catalogProductListItemProblemName;
    this.image = image;
    this.productBar0 = productBar0;
    this.productBar1 = productBar1;
    this.productBar2 = productBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in the layout file are not applied,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching is
    // done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves id holding
    // that view's id, and the code after the block names it in the exception; lookups stop at the
    // first absent view.
    missingId: {
      id = R.id.catalog_product_list_item_problem_desc;
      TextView catalogProductListItemProblemDesc = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductListItemProblemDesc == null) {
        break missingId;
      }

      id = R.id.catalog_product_list_item_problem_name;
      TextView catalogProductListItemProblemName = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductListItemProblemName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.product_bar0;
      LinearLayout productBar0 = ViewBindings.findChildViewById(rootView, id);
      if (productBar0 == null) {
        break missingId;
      }

      id = R.id.product_bar1;
      LinearLayout productBar1 = ViewBindings.findChildViewById(rootView, id);
      if (productBar1 == null) {
        break missingId;
      }

      id = R.id.product_bar2;
      LinearLayout productBar2 = ViewBindings.findChildViewById(rootView, id);
      if (productBar2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new LtAldetoCataloguiCatalogProductListItemBinding((LinearLayout) rootView,
          catalogProductListItemProblemDesc, catalogProductListItemProblemName, image, productBar0,
          productBar1, productBar2);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
