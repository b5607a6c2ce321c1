/*
 * Binds the views of the problem-info layout to typed fields: a category spinner, a scroll view,
 * an image recycler, a group of text views, a products container, a progress bar, a
 * RemoveAdsPushView and the shared toolbar. inflate builds the view tree and passes its root to
 * bind. bind resolves all seventeen required children by id in a fixed order and fails on the
 * first one that is absent. The toolbar child is wrapped in its own binding type, and every other
 * field holds the found view itself. Once built, the instance only holds final references and does
 * no further work.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.ui.views.RemoveAdsPushView;

public final class LtAldetoCataloguiCatalogProblemInfoNewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which returns it as a LinearLayout because
   * bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner catalogCategorySpinner;

  @NonNull
  public final ScrollView catalogProblemScrollview;

  @NonNull
  public final LinearLayout effectiveLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final TextView problemDescription;

  @NonNull
  public final TextView problemLatinName;

  @NonNull
  public final TextView problemLatinNameSynonym;

  @NonNull
  public final TextView problemLatinNameSynonymTitle;

  @NonNull
  public final TextView problemName;

  @NonNull
  public final TextView problemNameSynonym;

  @NonNull
  public final TextView problemNameSynonymTitle;

  @NonNull
  public final LinearLayout productsHolder;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the app's own RemoveAdsPushView, so the view under removeAdsPushTop in the layout
   * must be of that class.
   */
  @NonNull
  public final RemoveAdsPushView removeAdsPushTop;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final LtAldetoCataloguiMainToolbarBinding toolbar;

  @NonNull
  public final TextView useToKill;

  private LtAldetoCataloguiCatalogProblemInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner catalogCategorySpinner, @NonNull ScrollView catalogProblemScrollview,
      @NonNull LinearLayout effectiveLayout, @NonNull TextView filterText,
      @NonNull RecyclerView imagesRecycler, @NonNull TextView problemDescription,
      @NonNull TextView problemLatinName, @NonNull TextView problemLatinNameSynonym,
      @NonNull TextView problemLatinNameSynonymTitle, @NonNull TextView problemName,
      @NonNull TextView problemNameSynonym, @NonNull TextView problemNameSynonymTitle,
      @NonNull LinearLayout productsHolder, @NonNull ProgressBar progressBar,
      @NonNull RemoveAdsPushView removeAdsPushTop, @NonNull LtAldetoCataloguiMainToolbarBinding toolbar,
      @NonNull TextView useToKill) {
    this.rootView = rootView;
    this.catalogCategorySpinner = catalogCategorySpinner;
    this.catalogProblemScrollview = catalogProblemScrollview;
    this.effectiveLayout = effectiveLayout;
    this.filterText = filterText;
    this.imagesRecycler = imagesRecycler;
    this.problemDescription = problemDescription;
    this.problemLatinName = problemLatinName;
    this.problemLatinNameSynonym = problemLatinNameSynonym;
    this.problemLatinNameSynonymTitle = problemLatinNameSynonymTitle;
    this.problemName = problemName;
    this.problemNameSynonym = problemNameSynonym;
    this.problemNameSynonymTitle = problemNameSynonymTitle;
    this.productsHolder = productsHolder;
    this.progressBar = progressBar;
    this.removeAdsPushTop = removeAdsPushTop;
    this.toolbar = toolbar;
    this.useToKill = useToKill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProblemInfoNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProblemInfoNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns this layout's root instead of the
    // parent. The parent only shapes the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_catalog_problem_info_new, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition of
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiCatalogProblemInfoNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed. Lookups run in the order written. If both filter_text and use_to_kill are missing,
      // only filter_text is reported.
      id = R.id.catalog_category_spinner;
      // findChildViewById returns null when no descendant has the id. If the view found has
      // another class, the assignment to a Spinner throws ClassCastException rather than the
      // missing-view error.
      Spinner catalogCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategorySpinner == null) {
        break missingId;
      }

      id = R.id.catalog_problem_scrollview;
      ScrollView catalogProblemScrollview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProblemScrollview == null) {
        break missingId;
      }

      id = R.id.effective_layout;
      LinearLayout effectiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectiveLayout == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.images_recycler;
      RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.problem_description;
      TextView problemDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problem_latin_name;
      TextView problemLatinName = ViewBindings.findChildViewById(rootView, id);
      if (problemLatinName == null) {
        break missingId;
      }

      id = R.id.problem_latin_name_synonym;
      TextView problemLatinNameSynonym = ViewBindings.findChildViewById(rootView, id);
      if (problemLatinNameSynonym == null) {
        break missingId;
      }

      id = R.id.problem_latin_name_synonym_title;
      TextView problemLatinNameSynonymTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemLatinNameSynonymTitle == null) {
        break missingId;
      }

      id = R.id.problem_name;
      TextView problemName = ViewBindings.findChildViewById(rootView, id);
      if (problemName == null) {
        break missingId;
      }

      id = R.id.problem_name_synonym;
      TextView problemNameSynonym = ViewBindings.findChildViewById(rootView, id);
      if (problemNameSynonym == null) {
        break missingId;
      }

      id = R.id.problem_name_synonym_title;
      TextView problemNameSynonymTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemNameSynonymTitle == null) {
        break missingId;
      }

      id = R.id.products_holder;
      LinearLayout productsHolder = ViewBindings.findChildViewById(rootView, id);
      if (productsHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeAdsPushTop;
      // The found view is assigned to a RemoveAdsPushView variable, so a view of any other class
      // under this id fails with ClassCastException.
      RemoveAdsPushView removeAdsPushTop = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsPushTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built right after the toolbar is found, before use_to_kill
      // is looked up.
      LtAldetoCataloguiMainToolbarBinding binding_toolbar = LtAldetoCataloguiMainToolbarBinding.bind(toolbar);

      id = R.id.use_to_kill;
      TextView useToKill = ViewBindings.findChildViewById(rootView, id);
      if (useToKill == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and the arguments must follow the
      // constructor's parameter order. Two TextViews swapped here would compile but wire the wrong
      // fields.
      return new LtAldetoCataloguiCatalogProblemInfoNewBinding((LinearLayout) rootView,
          catalogCategorySpinner, catalogProblemScrollview, effectiveLayout, filterText,
          imagesRecycler, problemDescription, problemLatinName, problemLatinNameSynonym,
          problemLatinNameSynonymTitle, problemName, problemNameSynonym, problemNameSynonymTitle,
          productsHolder, progressBar, removeAdsPushTop, binding_toolbar, useToKill);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message points
    // at a layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the first
    // missing id's name; callers that catch exceptions by type should expect this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
