/*
 * Binds item_premium_price: a ConstraintLayout root holding five TextSwitcher views and a
 * LinearLayout named priceLayout. bind looks up six children by id and takes the root itself as
 * rootViewContent. It returns them together or throws a NullPointerException naming the first
 * missing id. getRoot and rootViewContent therefore return the same object.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ItemPremiumPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextSwitcher, like periodNr, priceTag, priceTagTotal and userValue. Its text is set through
   * the switcher, which shows the new text in its other child view.
   */
  @NonNull
  public final TextSwitcher oldPrice;

  @NonNull
  public final TextSwitcher periodNr;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextSwitcher priceTag;

  @NonNull
  public final TextSwitcher priceTagTotal;

  /**
   * Not an id lookup: bind assigns the root itself, so this is the same ConstraintLayout as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootViewContent;

  @NonNull
  public final TextSwitcher userValue;

  /**
   * Private; bind builds it only when all six lookups succeed.
   */
  private ItemPremiumPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher oldPrice, @NonNull TextSwitcher periodNr,
      @NonNull LinearLayout priceLayout, @NonNull TextSwitcher priceTag,
      @NonNull TextSwitcher priceTagTotal, @NonNull ConstraintLayout rootViewContent,
      @NonNull TextSwitcher userValue) {
    this.rootView = rootView;
    this.oldPrice = oldPrice;
    this.periodNr = periodNr;
    this.priceLayout = priceLayout;
    this.priceTag = priceTag;
    this.priceTagTotal = priceTagTotal;
    this.rootViewContent = rootViewContent;
    this.userValue = userValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It is added by hand only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_premium_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The lookup order is oldPrice, periodNr, priceLayout, priceTag, priceTagTotal, then
    // userValue. For example, if priceTag and userValue are both missing, only priceTag is named.
    missingId: {
      id = R.id.oldPrice;
      TextSwitcher oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.periodNr;
      TextSwitcher periodNr = ViewBindings.findChildViewById(rootView, id);
      if (periodNr == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTag;
      TextSwitcher priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.priceTagTotal;
      TextSwitcher priceTagTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTagTotal == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before userValue is searched.
      ConstraintLayout rootViewContent = (ConstraintLayout) rootView;

      id = R.id.userValue;
      TextSwitcher userValue = ViewBindings.findChildViewById(rootView, id);
      if (userValue == null) {
        break missingId;
      }

      return new ItemPremiumPriceBinding((ConstraintLayout) rootView, oldPrice, periodNr,
          priceLayout, priceTag, priceTagTotal, rootViewContent, userValue);
    }
    // Runs only after a break, so id is the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
