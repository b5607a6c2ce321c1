/*
 * Binds the dialog_pictures_download_selection layout: a LinearLayout root with a header image, a
 * RecyclerView for the selection list and a title. inflate builds the tree, and bind resolves the
 * three children by id in order. It fails with a NullPointerException that names the first missing
 * id.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.aldeto.apps.farmiscatalog.R;

public final class DialogPicturesDownloadSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final RecyclerView selectionRecycler;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once built.
   */
  private DialogPicturesDownloadSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView headerImage, @NonNull RecyclerView selectionRecycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.selectionRecycler = selectionRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicturesDownloadSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout params come from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicturesDownloadSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pictures_download_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicturesDownloadSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run headerImage, then selectionRecycler, then title. For example, with only title
    // absent, the first two succeed and the exception names title.
    missingId: {
      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.selectionRecycler;
      RecyclerView selectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the three lookups, so another root type
      // throws ClassCastException.
      return new DialogPicturesDownloadSelectionBinding((LinearLayout) rootView, headerImage,
          selectionRecycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
