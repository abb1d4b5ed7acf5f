/*
 * Binds the in-app web view option layout: a LinearLayout root containing four LinearLayout rows.
 * Callers inflate through either inflate method or wrap an existing view with bind. bind looks up
 * the four rows in a fixed order and returns a holder exposing each as a final field, or throws
 * when one is absent.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class LayoutWebviewInAppOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutOpenWebBrowser;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutShare;

  private LayoutWebviewInAppOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutOpenWebBrowser,
      @NonNull LinearLayout layoutRefresh, @NonNull LinearLayout layoutShare) {
    this.rootView = rootView;
    this.layoutCopy = layoutCopy;
    this.layoutOpenWebBrowser = layoutOpenWebBrowser;
    this.layoutRefresh = layoutRefresh;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewInAppOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewInAppOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets it shape layout params while the add stays under
    // the caller's flag.
    View root = inflater.inflate(R.layout.layout_webview_in_app_option, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewInAppOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The four rows are searched in order: copy, open browser, refresh, share. If only
      // layoutRefresh is absent, id ends as R.id.layoutRefresh and layoutShare is never looked up.
      id = R.id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutOpenWebBrowser;
      LinearLayout layoutOpenWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenWebBrowser == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root and all four rows share the type LinearLayout. Only the root goes through a cast,
      // which throws ClassCastException if it is some other type.
      return new LayoutWebviewInAppOptionBinding((LinearLayout) rootView, layoutCopy,
          layoutOpenWebBrowser, layoutRefresh, layoutShare);
    }
    // The message carries the resource name of whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
