/*
 * Binds the item_feature layout, a ConstraintLayout with a feature name, a description and an
 * image, so callers can fill the three views directly. The inflate overloads produce the tree and
 * defer to bind. bind finds each child by id and throws a NullPointerException naming the first
 * one absent.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featureDescription;

  @NonNull
  public final TextView featureName;

  @NonNull
  public final ImageView featuresImageView;

  /**
   * Private; bind calls it once every lookup has succeeded.
   */
  private ItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featureDescription, @NonNull TextView featureName,
      @NonNull ImageView featuresImageView) {
    this.rootView = rootView;
    this.featureDescription = featureDescription;
    this.featureName = featureName;
    this.featuresImageView = featuresImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The order description, name, image decides which id is reported. If both featureName and
    // featuresImageView are absent, only featureName is named.
    missingId: {
      id = R.id.featureDescription;
      TextView featureDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureDescription == null) {
        break missingId;
      }

      id = R.id.featureName;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      id = R.id.featuresImageView;
      ImageView featuresImageView = ViewBindings.findChildViewById(rootView, id);
      if (featuresImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a wrong root type throws ClassCastException
      // only after all three children were found.
      return new ItemFeatureBinding((ConstraintLayout) rootView, featureDescription, featureName,
          featuresImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
