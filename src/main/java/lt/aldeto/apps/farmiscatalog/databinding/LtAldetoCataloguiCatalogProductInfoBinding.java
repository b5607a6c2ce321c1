/*
 * Binds the product-info layout's views to typed fields. These are buttons, text views, container
 * layouts, an image view, a scroll view and the shared toolbar. inflate creates the view tree and
 * passes its root to bind. bind looks up all twenty-one required children by id in a fixed order
 * and stops with an exception at the first absent one. Only the toolbar is kept as a nested
 * binding; the other fields hold the views themselves. A finished instance is immutable and only
 * gives access to the bound views.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiCatalogProductInfoBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a LinearLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bbchRatesHolder;

  /**
   * Typed as the framework Button, while catalogLabel and catalogMsds below are AppCompatButton.
   * The layout must give each id a view of the matching class.
   */
  @NonNull
  public final Button catalogCallButton;

  /**
   * The view under catalog_label must be an AppCompatButton or a subclass; a plain Button there
   * fails the assignment in bind.
   */
  @NonNull
  public final AppCompatButton catalogLabel;

  @NonNull
  public final AppCompatButton catalogMsds;

  @NonNull
  public final TextView catalogProductInfoCategory;

  @NonNull
  public final TextView catalogProductInfoDesc;

  @NonNull
  public final ScrollView catalogProductInfoScrollview;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout effectiveLayout;

  /**
   * Declared as a LinearLayout, so the view under full_discription_btn is a container rather than
   * a Button class.
   */
  @NonNull
  public final LinearLayout fullDiscriptionBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameSurname;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout problemsHolder;

  @NonNull
  public final TextView productExpiration;

  @NonNull
  public final TextView productInfoManufacturer;

  @NonNull
  public final TextView productInfoName;

  @NonNull
  public final TextView registrationNumber;

  /**
   * Holds the nested binding made from the toolbar view rather than the raw view.
   */
  @NonNull
  public final LtAldetoCataloguiMainToolbarBinding toolbar;

  @NonNull
  public final TextView useToKill;

  private LtAldetoCataloguiCatalogProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bbchRatesHolder, @NonNull Button catalogCallButton,
      @NonNull AppCompatButton catalogLabel, @NonNull AppCompatButton catalogMsds,
      @NonNull TextView catalogProductInfoCategory, @NonNull TextView catalogProductInfoDesc,
      @NonNull ScrollView catalogProductInfoScrollview, @NonNull TextView companyName,
      @NonNull LinearLayout effectiveLayout, @NonNull LinearLayout fullDiscriptionBtn,
      @NonNull ImageView logo, @NonNull TextView moreText, @NonNull TextView nameSurname,
      @NonNull TextView phoneNumber, @NonNull LinearLayout problemsHolder,
      @NonNull TextView productExpiration, @NonNull TextView productInfoManufacturer,
      @NonNull TextView productInfoName, @NonNull TextView registrationNumber,
      @NonNull LtAldetoCataloguiMainToolbarBinding toolbar, @NonNull TextView useToKill) {
    this.rootView = rootView;
    this.bbchRatesHolder = bbchRatesHolder;
    this.catalogCallButton = catalogCallButton;
    this.catalogLabel = catalogLabel;
    this.catalogMsds = catalogMsds;
    this.catalogProductInfoCategory = catalogProductInfoCategory;
    this.catalogProductInfoDesc = catalogProductInfoDesc;
    this.catalogProductInfoScrollview = catalogProductInfoScrollview;
    this.companyName = companyName;
    this.effectiveLayout = effectiveLayout;
    this.fullDiscriptionBtn = fullDiscriptionBtn;
    this.logo = logo;
    this.moreText = moreText;
    this.nameSurname = nameSurname;
    this.phoneNumber = phoneNumber;
    this.problemsHolder = problemsHolder;
    this.productExpiration = productExpiration;
    this.productInfoManufacturer = productInfoManufacturer;
    this.productInfoName = productInfoName;
    this.registrationNumber = registrationNumber;
    this.toolbar = toolbar;
    this.useToKill = useToKill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is this layout's root and not the
    // parent. The parent, when given, only informs the root's layout params.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_product_info, parent, false);
    if (attachToParent) {
      // Attaching by hand makes a non-null parent a precondition whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProductInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves id on the view that was not found.
      // Lookups run in the order written, so if both logo and phone_number are missing, only logo
      // is reported.
      id = R.id.bbch_rates_holder;
      // findChildViewById searches the root's descendants and returns null when none has the id. A
      // view of the wrong class under the id fails the typed assignment with ClassCastException
      // instead.
      LinearLayout bbchRatesHolder = ViewBindings.findChildViewById(rootView, id);
      if (bbchRatesHolder == null) {
        break missingId;
      }

      id = R.id.catalog_call_button;
      Button catalogCallButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogCallButton == null) {
        break missingId;
      }

      id = R.id.catalog_label;
      // Assigned to an AppCompatButton, so this lookup also enforces that class for the view under
      // catalog_label.
      AppCompatButton catalogLabel = ViewBindings.findChildViewById(rootView, id);
      if (catalogLabel == null) {
        break missingId;
      }

      id = R.id.catalog_msds;
      AppCompatButton catalogMsds = ViewBindings.findChildViewById(rootView, id);
      if (catalogMsds == null) {
        break missingId;
      }

      id = R.id.catalog_product_info_category;
      TextView catalogProductInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductInfoCategory == null) {
        break missingId;
      }

      id = R.id.catalog_product_info_desc;
      TextView catalogProductInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductInfoDesc == null) {
        break missingId;
      }

      id = R.id.catalog_product_info_scrollview;
      ScrollView catalogProductInfoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductInfoScrollview == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.effective_layout;
      LinearLayout effectiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectiveLayout == null) {
        break missingId;
      }

      id = R.id.full_discription_btn;
      // Looked up as a LinearLayout, matching the field's type rather than a button type.
      LinearLayout fullDiscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullDiscriptionBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.name_surname;
      TextView nameSurname = ViewBindings.findChildViewById(rootView, id);
      if (nameSurname == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.problems_holder;
      LinearLayout problemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (problemsHolder == null) {
        break missingId;
      }

      id = R.id.product_expiration;
      TextView productExpiration = ViewBindings.findChildViewById(rootView, id);
      if (productExpiration == null) {
        break missingId;
      }

      id = R.id.product_info_manufacturer;
      TextView productInfoManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoManufacturer == null) {
        break missingId;
      }

      id = R.id.product_info_name;
      TextView productInfoName = ViewBindings.findChildViewById(rootView, id);
      if (productInfoName == null) {
        break missingId;
      }

      id = R.id.registration_number;
      TextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is made before use_to_kill is searched. If use_to_kill is
      // then missing, that nested binding is simply discarded with the exception.
      LtAldetoCataloguiMainToolbarBinding binding_toolbar = LtAldetoCataloguiMainToolbarBinding.bind(toolbar);

      id = R.id.use_to_kill;
      TextView useToKill = ViewBindings.findChildViewById(rootView, id);
      if (useToKill == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException is thrown here after all
      // children were found. Argument order must match the constructor, since many parameters
      // share the TextView type and a swap would still compile.
      return new LtAldetoCataloguiCatalogProductInfoBinding((LinearLayout) rootView, bbchRatesHolder,
          catalogCallButton, catalogLabel, catalogMsds, catalogProductInfoCategory,
          catalogProductInfoDesc, catalogProductInfoScrollview, companyName, effectiveLayout,
          fullDiscriptionBtn, logo, moreText, nameSurname, phoneNumber, problemsHolder,
          productExpiration, productInfoManufacturer, productInfoName, registrationNumber,
          binding_toolbar, useToKill);
    }
    // Converts the failing id into its package:type/entry resource name, so the message names the
    // layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException; callers catching by type should expect
    // this class. The message ends with the first missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
