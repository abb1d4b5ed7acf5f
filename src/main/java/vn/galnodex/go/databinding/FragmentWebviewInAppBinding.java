/*
 * Binds fragment_webview_in_app: bind looks up six required child views one by one, and the first
 * that comes back null ends the sequence with an exception naming it. Both inflate overloads
 * inflate the layout and pass its root to bind. There is no include and no field for the root, so
 * getRoot is the only handle on it.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

/**
 * Typed handles to the views of fragment_webview_in_app. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class FragmentWebviewInAppBinding implements ViewBinding {
  /**
   * The binding's only reference to the root, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView textSite;

  @NonNull
  public final TextView textTitle;

  /**
   * Cast to WebView on assignment; a view of another class under this id throws ClassCastException
   * rather than being reported as missing.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebviewInAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonMore,
      @NonNull LoadingIndicatorView progressBar, @NonNull TextView textSite,
      @NonNull TextView textTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonMore = buttonMore;
    this.progressBar = progressBar;
    this.textSite = textSite;
    this.textTitle = textTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewInAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_webview_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewInAppBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to this LoadingIndicatorView, so a subclass such as
      // the adsextension one passes and any other class throws.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textSite;
      TextView textSite = ViewBindings.findChildViewById(rootView, id);
      if (textSite == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have passed; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new FragmentWebviewInAppBinding((RelativeLayout) rootView, buttonBack, buttonMore,
          progressBar, textSite, textTitle, webView);
    }
    // The message carries the full resource name, for example one ending in id/webView when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
