/*
 * Connects the splash screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_splash and hands the root to bind, which looks up two images and two plain
 * views by id and keeps them with the root. Calls flow from inflate(inflater) to inflate(inflater,
 * parent, attach) and then to bind, and bind can also be called directly on a tree inflated
 * elsewhere. Each instance is immutable once built.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView identifyProblems;

  @NonNull
  public final ImageView identifyProblems2;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView identifyProblems,
      @NonNull ImageView identifyProblems2, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.identifyProblems = identifyProblems;
    this.identifyProblems2 = identifyProblems2;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent supply layout params
    // without the inflater attaching it. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent id, and id then holds that id so the
    // message below names it. For example, if identifyProblems2 is missing, view and view2 are
    // never searched.
    missingId: {
      id = R.id.identifyProblems;
      ImageView identifyProblems = ViewBindings.findChildViewById(rootView, id);
      if (identifyProblems == null) {
        break missingId;
      }

      id = R.id.identifyProblems2;
      ImageView identifyProblems2 = ViewBindings.findChildViewById(rootView, id);
      if (identifyProblems2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, identifyProblems,
          identifyProblems2, view, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
