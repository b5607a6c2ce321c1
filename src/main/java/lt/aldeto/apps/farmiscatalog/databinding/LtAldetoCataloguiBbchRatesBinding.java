/*
 * Gives typed access to four TextViews, bbchLevel, culture, preharvest and rates, inside a
 * LinearLayout root. Both inflate overloads end in bind. bind requires all four ids under the
 * root, checked in the order listed. Otherwise it throws a NullPointerException naming the first
 * id not found.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class LtAldetoCataloguiBbchRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and set once by the private constructor, so a binding always refers to the
   * views of the root it was built from.
   */
  @NonNull
  public final TextView bbchLevel;

  @NonNull
  public final TextView culture;

  @NonNull
  public final TextView preharvest;

  @NonNull
  public final TextView rates;

  private LtAldetoCataloguiBbchRatesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbchLevel, @NonNull TextView culture, @NonNull TextView preharvest,
      @NonNull TextView rates) {
    this.rootView = rootView;
    this.bbchLevel = bbchLevel;
    this.culture = culture;
    this.preharvest = preharvest;
    this.rates = rates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtAldetoCataloguiBbchRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtAldetoCataloguiBbchRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.lt_aldeto_catalogui_bbch_rates, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtAldetoCataloguiBbchRatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each lookup so the error path can name it. If bbchLevel is
      // absent, nothing else is checked.
      id = R.id.bbchLevel;
      TextView bbchLevel = ViewBindings.findChildViewById(rootView, id);
      if (bbchLevel == null) {
        break missingId;
      }

      id = R.id.culture;
      TextView culture = ViewBindings.findChildViewById(rootView, id);
      if (culture == null) {
        break missingId;
      }

      id = R.id.preharvest;
      TextView preharvest = ViewBindings.findChildViewById(rootView, id);
      if (preharvest == null) {
        break missingId;
      }

      id = R.id.rates;
      TextView rates = ViewBindings.findChildViewById(rootView, id);
      if (rates == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LtAldetoCataloguiBbchRatesBinding((LinearLayout) rootView, bbchLevel, culture,
          preharvest, rates);
    }
    // Example: if only rates is absent, bbchLevel, culture and preharvest are found and id remains
    // R.id.rates. The message is then the fixed prefix followed by the resource name of rates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
