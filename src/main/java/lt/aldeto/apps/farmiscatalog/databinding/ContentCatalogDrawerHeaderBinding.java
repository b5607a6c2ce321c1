/*
 * Wraps the catalog drawer header layout, whose RelativeLayout root has no child views exposed, so
 * the binding holds the root and nothing else. inflate builds
 * R.layout.content_catalog_drawer_header and hands it to bind.
 */
package lt.aldeto.apps.farmiscatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lt.aldeto.apps.farmiscatalog.R;

public final class ContentCatalogDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentCatalogDrawerHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCatalogDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCatalogDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so the parent still provides layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_catalog_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCatalogDrawerHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, bind only rejects null before casting to RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentCatalogDrawerHeaderBinding((RelativeLayout) rootView);
  }
}
