/*
 * Holds typed references to the views of the content_remove_ads_push layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child by id and wraps the children and the root in one immutable
 * object, or it throws naming the first child it could not find. The root also serves as
 * purchasedPremiumDownload, so both fields refer to the same ConstraintLayout.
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

public final class ContentRemoveAdsPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final TextView description;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout purchasedPremiumDownload;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  private ContentRemoveAdsPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeView, @NonNull TextView description,
      @NonNull ConstraintLayout purchasedPremiumDownload, @NonNull TextView removeButton,
      @NonNull View spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.description = description;
    this.purchasedPremiumDownload = purchasedPremiumDownload;
    this.removeButton = removeButton;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRemoveAdsPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets its layout params from the layout file alone and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRemoveAdsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand afterwards. A true attachToParent
    // with a null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.content_remove_ads_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRemoveAdsPushBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A lookup that returns null leaves this block early with id still set to that view. Only the
    // first missing view in this order is reported, and the views after it are not searched.
    missingId: {
      id = R.id.closeView;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException, even if removeButton, spacer or title are also missing.
      ConstraintLayout purchasedPremiumDownload = (ConstraintLayout) rootView;

      id = R.id.removeButton;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentRemoveAdsPushBinding((ConstraintLayout) rootView, closeView, description,
          purchasedPremiumDownload, removeButton, spacer, title);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
