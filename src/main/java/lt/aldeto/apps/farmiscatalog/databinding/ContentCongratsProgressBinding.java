/*
 * Binds the download-progress panel: a cancel image, a title text, a progress bar and a spacer
 * inside a ConstraintLayout root. inflate builds R.layout.content_congrats_progress and passes the
 * root to bind, which finds each child by id in order and throws naming the first one missing.
 * purchasedPremiumDownload is the root itself, so it and getRoot return the same object.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class ContentCongratsProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView downloadCancel;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field is not looked up by id. bind assigns it the root cast to ConstraintLayout, so it
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout purchasedPremiumDownload;

  @NonNull
  public final View spacerDownload;

  private ContentCongratsProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView downloadCancel, @NonNull TextView downloadTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout purchasedPremiumDownload,
      @NonNull View spacerDownload) {
    this.rootView = rootView;
    this.downloadCancel = downloadCancel;
    this.downloadTitle = downloadTitle;
    this.progressBar = progressBar;
    this.purchasedPremiumDownload = purchasedPremiumDownload;
    this.spacerDownload = spacerDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCongratsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCongratsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only sets layout params. The addView below attaches
    // when asked and fails with a null parent.
    View root = inflater.inflate(R.layout.content_congrats_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCongratsProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If downloadTitle is absent, the exception names that id and progressBar and spacerDownload
    // are never searched.
    missingId: {
      id = R.id.downloadCancel;
      AppCompatImageView downloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.downloadTitle;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break. A root of another type throws
      // ClassCastException here, after the first three children have already been found.
      ConstraintLayout purchasedPremiumDownload = (ConstraintLayout) rootView;

      id = R.id.spacerDownload;
      View spacerDownload = ViewBindings.findChildViewById(rootView, id);
      if (spacerDownload == null) {
        break missingId;
      }

      return new ContentCongratsProgressBinding((ConstraintLayout) rootView, downloadCancel,
          downloadTitle, progressBar, purchasedPremiumDownload, spacerDownload);
    }
    // id holds the missing view's id because each lookup assigns it before the search, and the
    // root cast above leaves it untouched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
