/*
 * Binds the category bar layout, a LinearLayout holding four image views for diseases, pesticides,
 * pests and weeds. inflate creates R.layout.categories_bar_view and forwards the root to bind,
 * which finds each image by id and fails fast if one is absent. Callers get the images as public
 * final fields and the root through getRoot.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class CategoriesBarViewBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, and all four images are found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four category images are found by their bar_category_* ids, and none is null in a built
   * binding.
   */
  @NonNull
  public final AppCompatImageView barCategoryDiseases;

  @NonNull
  public final AppCompatImageView barCategoryPesticides;

  @NonNull
  public final AppCompatImageView barCategoryPests;

  @NonNull
  public final AppCompatImageView barCategoryWeeds;

  private CategoriesBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView barCategoryDiseases,
      @NonNull AppCompatImageView barCategoryPesticides,
      @NonNull AppCompatImageView barCategoryPests, @NonNull AppCompatImageView barCategoryWeeds) {
    this.rootView = rootView;
    this.barCategoryDiseases = barCategoryDiseases;
    this.barCategoryPesticides = barCategoryPesticides;
    this.barCategoryPests = barCategoryPests;
    this.barCategoryWeeds = barCategoryWeeds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below does it, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.categories_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesBarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the missing view. For example,
    // if bar_category_pests is absent, the exception names that resource and bar_category_weeds is
    // never checked.
    missingId: {
      id = R.id.bar_category_diseases;
      AppCompatImageView barCategoryDiseases = ViewBindings.findChildViewById(rootView, id);
      if (barCategoryDiseases == null) {
        break missingId;
      }

      id = R.id.bar_category_pesticides;
      AppCompatImageView barCategoryPesticides = ViewBindings.findChildViewById(rootView, id);
      if (barCategoryPesticides == null) {
        break missingId;
      }

      id = R.id.bar_category_pests;
      AppCompatImageView barCategoryPests = ViewBindings.findChildViewById(rootView, id);
      if (barCategoryPests == null) {
        break missingId;
      }

      id = R.id.bar_category_weeds;
      AppCompatImageView barCategoryWeeds = ViewBindings.findChildViewById(rootView, id);
      if (barCategoryWeeds == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four images are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-id message.
      return new CategoriesBarViewBinding((LinearLayout) rootView, barCategoryDiseases,
          barCategoryPesticides, barCategoryPests, barCategoryWeeds);
    }
    // The resource name, not the raw integer, goes into the message so the failing view is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
