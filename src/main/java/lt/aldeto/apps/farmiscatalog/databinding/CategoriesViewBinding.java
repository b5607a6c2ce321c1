/*
 * Binds the categories grid layout, whose ConstraintLayout root holds four LinearLayout category
 * tiles and two plain views. inflate builds R.layout.categories_view and passes the root to bind,
 * which resolves each child by id in a fixed order and throws naming the first missing one. The
 * grid field is the root itself, so a binding exposes the same object through categoriesGrid and
 * getRoot.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class CategoriesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout categoriesGrid;

  /**
   * The tiles for diseases, insects, pesticides and weeds are each found by their category_* id.
   */
  @NonNull
  public final LinearLayout categoryDiseases;

  @NonNull
  public final LinearLayout categoryInsects;

  @NonNull
  public final LinearLayout categoryPesticides;

  @NonNull
  public final LinearLayout categoryWeeds;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  private CategoriesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoriesGrid, @NonNull LinearLayout categoryDiseases,
      @NonNull LinearLayout categoryInsects, @NonNull LinearLayout categoryPesticides,
      @NonNull LinearLayout categoryWeeds, @NonNull View view3, @NonNull View view5) {
    this.rootView = rootView;
    this.categoriesGrid = categoriesGrid;
    this.categoryDiseases = categoryDiseases;
    this.categoryInsects = categoryInsects;
    this.categoryPesticides = categoryPesticides;
    this.categoryWeeds = categoryWeeds;
    this.view3 = view3;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.categories_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as the grid with no lookup, so this step cannot break. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any id is checked.
      ConstraintLayout categoriesGrid = (ConstraintLayout) rootView;

      id = R.id.category_diseases;
      LinearLayout categoryDiseases = ViewBindings.findChildViewById(rootView, id);
      if (categoryDiseases == null) {
        break missingId;
      }

      id = R.id.category_insects;
      LinearLayout categoryInsects = ViewBindings.findChildViewById(rootView, id);
      if (categoryInsects == null) {
        break missingId;
      }

      id = R.id.category_pesticides;
      LinearLayout categoryPesticides = ViewBindings.findChildViewById(rootView, id);
      if (categoryPesticides == null) {
        break missingId;
      }

      id = R.id.category_weeds;
      LinearLayout categoryWeeds = ViewBindings.findChildViewById(rootView, id);
      if (categoryWeeds == null) {
        break missingId;
      }

      // view3 and view5 are checked last, so a layout missing only view5 still passes the four
      // tile lookups before failing.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new CategoriesViewBinding((ConstraintLayout) rootView, categoriesGrid,
          categoryDiseases, categoryInsects, categoryPesticides, categoryWeeds, view3, view5);
    }
    // id still holds the last id tried, which is the missing one, since every break follows an
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
