/*
 * Binds the locked-content overlay: two images, a description text and an unlock text inside a
 * ConstraintLayout root. inflate builds R.layout.content_lock_layout and forwards the root to
 * bind, which looks up the four children by id in order and throws naming the first missing one.
 * Once built, every field is a non-null view under getRoot.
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

public final class ContentLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final TextView contentLockedDescription;

  /**
   * Bound by the unlock id as a TextView, not a Button type.
   */
  @NonNull
  public final TextView unlock;

  private ContentLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull TextView contentLockedDescription, @NonNull TextView unlock) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView3 = appCompatImageView3;
    this.contentLockedDescription = contentLockedDescription;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLockLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is appCompatImageView, appCompatImageView3, content_locked_description, unlock. A
    // layout lacking appCompatImageView3 fails with that name, and the two texts are not searched.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.content_locked_description;
      TextView contentLockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentLockedDescription == null) {
        break missingId;
      }

      id = R.id.unlock;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all four lookups pass, so a wrong root type
      // throws ClassCastException rather than the missing-id message.
      return new ContentLockLayoutBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView3, contentLockedDescription, unlock);
    }
    // id still holds the id whose lookup returned null, since each search is preceded by its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
