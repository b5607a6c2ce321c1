/*
 * Binds the premium screen built from R.layout.activity_premium. It covers a pager with a page
 * indicator, a LinearLayout, a ConstraintLayout, an image view, two PurchaseSkuItemView entries
 * and two TextViews. inflate creates the tree, and bind resolves nine children in order and casts
 * the root. The cast result fills both the private rootView_ and the public rootView fields, so
 * getRoot and rootView are the same LinearLayout. Binding stops at the first absent id with a
 * NullPointerException that names it.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.views.PurchaseSkuItemView;
import lt.aldeto.apps.farmiscatalog.ui.views.customviewpager.AutoScrollViewPager;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this distinct from the public rootView field, and both hold the
   * same root view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ViewPagerIndicator featurePageIndicator;

  @NonNull
  public final AutoScrollViewPager featuresPager;

  @NonNull
  public final LinearLayout featuresScroll;

  @NonNull
  public final ConstraintLayout frameOfPager;

  @NonNull
  public final AppCompatImageView menuShowButton;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final PurchaseSkuItemView premium12m;

  @NonNull
  public final PurchaseSkuItemView premium1m;

  /**
   * bind assigns the root here rather than finding it by lookup, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subscribed;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView_,
      @NonNull ViewPagerIndicator featurePageIndicator,
      @NonNull AutoScrollViewPager featuresPager, @NonNull LinearLayout featuresScroll,
      @NonNull ConstraintLayout frameOfPager, @NonNull AppCompatImageView menuShowButton,
      @NonNull TextView openButton, @NonNull PurchaseSkuItemView premium12m,
      @NonNull PurchaseSkuItemView premium1m, @NonNull LinearLayout rootView,
      @NonNull TextView subscribed) {
    this.rootView_ = rootView_;
    this.featurePageIndicator = featurePageIndicator;
    this.featuresPager = featuresPager;
    this.featuresScroll = featuresScroll;
    this.frameOfPager = frameOfPager;
    this.menuShowButton = menuShowButton;
    this.openButton = openButton;
    this.premium12m = premium12m;
    this.premium1m = premium1m;
    this.rootView = rootView;
    this.subscribed = subscribed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, which bind also passes as rootView, so either may be used.
    return rootView_;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attachment happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featurePageIndicator;
      ViewPagerIndicator featurePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (featurePageIndicator == null) {
        break missingId;
      }

      id = R.id.featuresPager;
      AutoScrollViewPager featuresPager = ViewBindings.findChildViewById(rootView, id);
      if (featuresPager == null) {
        break missingId;
      }

      id = R.id.featuresScroll;
      LinearLayout featuresScroll = ViewBindings.findChildViewById(rootView, id);
      if (featuresScroll == null) {
        break missingId;
      }

      id = R.id.frameOfPager;
      ConstraintLayout frameOfPager = ViewBindings.findChildViewById(rootView, id);
      if (frameOfPager == null) {
        break missingId;
      }

      id = R.id.menuShowButton;
      AppCompatImageView menuShowButton = ViewBindings.findChildViewById(rootView, id);
      if (menuShowButton == null) {
        break missingId;
      }

      id = R.id.openButton;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.premium12m;
      // The two PurchaseSkuItemView fields are found separately. If premium12m is missing,
      // premium1m is never looked up.
      PurchaseSkuItemView premium12m = ViewBindings.findChildViewById(rootView, id);
      if (premium12m == null) {
        break missingId;
      }

      id = R.id.premium1m;
      PurchaseSkuItemView premium1m = ViewBindings.findChildViewById(rootView, id);
      if (premium1m == null) {
        break missingId;
      }

      // This cast sits between the premium1m and subscribed lookups. A root that is not a
      // LinearLayout throws ClassCastException only after the first eight views were found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.subscribed;
      TextView subscribed = ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }

      // rootView_ is passed twice, so one object fills both the private root field and the public
      // rootView field.
      return new ActivityPremiumBinding(rootView_, featurePageIndicator,
          featuresPager, featuresScroll, frameOfPager, menuShowButton, openButton, premium12m,
          premium1m, rootView_, subscribed);
    }
    // For example, a layout without subscribed passes every earlier check and the cast, then
    // reports subscribed as the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
