/*
 * Binds the purchase congratulations panel: a close image, title and subtitle texts, a download
 * text and a spacer under a ConstraintLayout root. inflate builds
 * R.layout.content_congrats_selection and forwards the root to bind, which resolves every child by
 * id in a fixed order and throws naming the first missing id. purchasedPremiumDownload is the root
 * itself rather than a child.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ContentCongratsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView congratsClose;

  @NonNull
  public final TextView congratsDownloadbutton;

  @NonNull
  public final TextView congratsSubTitle;

  @NonNull
  public final TextView congratsTitle;

  /**
   * Set from the root by a cast, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout purchasedPremiumDownload;

  @NonNull
  public final View spacer;

  private ContentCongratsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView congratsClose, @NonNull TextView congratsDownloadbutton,
      @NonNull TextView congratsSubTitle, @NonNull TextView congratsTitle,
      @NonNull ConstraintLayout purchasedPremiumDownload, @NonNull View spacer) {
    this.rootView = rootView;
    this.congratsClose = congratsClose;
    this.congratsDownloadbutton = congratsDownloadbutton;
    this.congratsSubTitle = congratsSubTitle;
    this.congratsTitle = congratsTitle;
    this.purchasedPremiumDownload = purchasedPremiumDownload;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCongratsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCongratsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_congrats_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCongratsSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order close, download text, subtitle, title, then spacer. For example, a
    // layout without congratsSubTitle fails naming that id, and congratsTitle and spacer are not
    // searched.
    missingId: {
      id = R.id.congratsClose;
      AppCompatImageView congratsClose = ViewBindings.findChildViewById(rootView, id);
      if (congratsClose == null) {
        break missingId;
      }

      id = R.id.congratsDownloadbutton;
      TextView congratsDownloadbutton = ViewBindings.findChildViewById(rootView, id);
      if (congratsDownloadbutton == null) {
        break missingId;
      }

      id = R.id.congratsSubTitle;
      TextView congratsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratsSubTitle == null) {
        break missingId;
      }

      id = R.id.congratsTitle;
      TextView congratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratsTitle == null) {
        break missingId;
      }

      // There is no lookup and no break here: the root is reused as purchasedPremiumDownload. A
      // non-ConstraintLayout root throws ClassCastException here, after four children were found.
      ConstraintLayout purchasedPremiumDownload = (ConstraintLayout) rootView;

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new ContentCongratsSelectionBinding((ConstraintLayout) rootView, congratsClose,
          congratsDownloadbutton, congratsSubTitle, congratsTitle, purchasedPremiumDownload, spacer);
    }
    // The missing id is turned into its resource name for the message; id was assigned just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
