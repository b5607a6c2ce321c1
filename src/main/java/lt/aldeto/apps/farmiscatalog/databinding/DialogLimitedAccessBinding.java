/*
 * Gives typed access to the seven child views of the dialog_limited_access layout under a
 * LinearLayout root. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up every child by id in a fixed order. It either returns one binding holding all of them
 * or throws a NullPointerException naming the first id that was not found. The fields are final
 * and set only by the private constructor, so a binding keeps the views found at bind time.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class DialogLimitedAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitedAccess;

  @NonNull
  public final TextView limitedAccessDesc;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView promoImage;

  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final RelativeLayout selectionLayout;

  @NonNull
  public final TextView showRewordedAdButton;

  private DialogLimitedAccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView limitedAccess, @NonNull TextView limitedAccessDesc,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView promoImage,
      @NonNull TextView purchaseButton, @NonNull RelativeLayout selectionLayout,
      @NonNull TextView showRewordedAdButton) {
    this.rootView = rootView;
    this.limitedAccess = limitedAccess;
    this.limitedAccessDesc = limitedAccessDesc;
    this.progress = progress;
    this.promoImage = promoImage;
    this.purchaseButton = purchaseButton;
    this.selectionLayout = selectionLayout;
    this.showRewordedAdButton = showRewordedAdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build layout params from the
    // parent. Any attach happens in the next step instead, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_limited_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedAccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Example: if the layout holds limitedAccess through promoImage but has no purchaseButton, id
    // is R.id.purchaseButton at the break and the message names it. selectionLayout and
    // showRewordedAdButton are never searched.
    missingId: {
      id = R.id.limitedAccess;
      TextView limitedAccess = ViewBindings.findChildViewById(rootView, id);
      if (limitedAccess == null) {
        break missingId;
      }

      id = R.id.limitedAccessDesc;
      TextView limitedAccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (limitedAccessDesc == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promoImage;
      AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.selectionLayout;
      RelativeLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.showRewordedAdButton;
      TextView showRewordedAdButton = ViewBindings.findChildViewById(rootView, id);
      if (showRewordedAdButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all seven lookups succeed, so a root of another
      // type shows up as a ClassCastException rather than a missing-view error.
      return new DialogLimitedAccessBinding((LinearLayout) rootView, limitedAccess,
          limitedAccessDesc, progress, promoImage, purchaseButton, selectionLayout,
          showRewordedAdButton);
    }
    // Reached only through a break, so id here is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
