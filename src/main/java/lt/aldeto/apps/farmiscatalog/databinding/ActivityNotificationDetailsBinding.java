/*
 * Gives typed access to the notification details screen built from
 * R.layout.activity_notification_details. It covers an AppBarLayout, a CollapsingToolbarLayout, an
 * ImageView, two TextViews, a Button, a Toolbar, a NestedScrollView and a LinearLayout. bind
 * checks the nine required ids in a fixed order, stops at the first absent one and uses the root
 * itself as containerNotificationDetails. inflate only creates the tree, optionally attaches it
 * and defers to bind, so callers get either a fully populated binding or an exception naming the
 * missing view.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lt.aldeto.apps.farmiscatalog.R;

public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarPrimary;

  @NonNull
  public final Button buttonNotificationAction;

  @NonNull
  public final CollapsingToolbarLayout containerCollapsingHeader;

  @NonNull
  public final LinearLayout containerNotificationData;

  /**
   * This is not a child. bind assigns the root here, so this field and getRoot return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout containerNotificationDetails;

  @NonNull
  public final ImageView imageNotificationHeader;

  @NonNull
  public final TextView textNotificationContent;

  @NonNull
  public final TextView textNotificationDetailedMessage;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final NestedScrollView wrapperNotificationData;

  /**
   * The constructor is private, so instances come only from bind, which checks each looked-up view
   * for null first.
   */
  private ActivityNotificationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarPrimary, @NonNull Button buttonNotificationAction,
      @NonNull CollapsingToolbarLayout containerCollapsingHeader,
      @NonNull LinearLayout containerNotificationData,
      @NonNull CoordinatorLayout containerNotificationDetails,
      @NonNull ImageView imageNotificationHeader, @NonNull TextView textNotificationContent,
      @NonNull TextView textNotificationDetailedMessage, @NonNull Toolbar toolbarActionbar,
      @NonNull NestedScrollView wrapperNotificationData) {
    this.rootView = rootView;
    this.appbarPrimary = appbarPrimary;
    this.buttonNotificationAction = buttonNotificationAction;
    this.containerCollapsingHeader = containerCollapsingHeader;
    this.containerNotificationData = containerNotificationData;
    this.containerNotificationDetails = containerNotificationDetails;
    this.imageNotificationHeader = imageNotificationHeader;
    this.textNotificationContent = textNotificationContent;
    this.textNotificationDetailedMessage = textNotificationDetailedMessage;
    this.toolbarActionbar = toolbarActionbar;
    this.wrapperNotificationData = wrapperNotificationData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. The root then carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. false keeps it from
    // attaching, so the addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and left alone after a success, so at the break it holds
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.appbar_primary;
      AppBarLayout appbarPrimary = ViewBindings.findChildViewById(rootView, id);
      if (appbarPrimary == null) {
        break missingId;
      }

      id = R.id.button_notification_action;
      Button buttonNotificationAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationAction == null) {
        break missingId;
      }

      id = R.id.container_collapsing_header;
      // findChildViewById returns null rather than throwing when the id is absent, and the check
      // that follows relies on that.
      CollapsingToolbarLayout containerCollapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerCollapsingHeader == null) {
        break missingId;
      }

      id = R.id.container_notification_data;
      LinearLayout containerNotificationData = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. It is reached
      // only after the first four lookups succeed.
      CoordinatorLayout containerNotificationDetails = (CoordinatorLayout) rootView;

      id = R.id.image_notification_header;
      ImageView imageNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageNotificationHeader == null) {
        break missingId;
      }

      id = R.id.text_notification_content;
      TextView textNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationContent == null) {
        break missingId;
      }

      id = R.id.text_notification_detailed_message;
      TextView textNotificationDetailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationDetailedMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.wrapper_notification_data;
      NestedScrollView wrapperNotificationData = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNotificationData == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, and both casts refer to the same
      // object.
      return new ActivityNotificationDetailsBinding((CoordinatorLayout) rootView, appbarPrimary,
          buttonNotificationAction, containerCollapsingHeader, containerNotificationData,
          containerNotificationDetails, imageNotificationHeader, textNotificationContent,
          textNotificationDetailedMessage, toolbarActionbar, wrapperNotificationData);
    }
    // For example, a layout without the action button stops at the second lookup and the message
    // names button_notification_action, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
