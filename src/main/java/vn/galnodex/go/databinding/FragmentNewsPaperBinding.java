/*
 * Binds the fragment_news_paper layout to typed fields: a RelativeLayout root, seven looked-up
 * child views and the included action bar wrapped in its own binding. The inflate overloads create
 * the tree and pass its root to bind. bind checks the ids in field order and builds the instance
 * through the private constructor only when all are found. Otherwise bind throws, naming the first
 * missing view.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentNewsPaperBinding implements ViewBinding {
  /**
   * Same object as viewRoot, since bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutPdf;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * A nested binding rather than a View; bind passes the found layoutActionbar child to
   * LayoutActionbarBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LoadingIndicatorView progressBarWebView;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final WebView webView;

  private FragmentNewsPaperBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutPdf, @NonNull ImageView imageBg,
      @NonNull ImageView imageHeader, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull LoadingIndicatorView progressBar, @NonNull LoadingIndicatorView progressBarWebView,
      @NonNull TextView textNotify, @NonNull RelativeLayout viewRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayoutPdf = frameLayoutPdf;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.progressBar = progressBar;
    this.progressBarWebView = progressBarWebView;
    this.textNotify = textNotify;
    this.viewRoot = viewRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added through addView after inflation, so parent must
   * not be null in that case. A non-null parent with attachToParent false only supplies layout
   * params.
   */
  @NonNull
  public static FragmentNewsPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsPaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each null lookup breaks to the throw after this block. For example, an absent imageHeader
    // stops the search after two successful lookups, and the action bar and later ids are never
    // examined.
    missingId: {
      id = R.id.frameLayoutPdf;
      FrameLayout frameLayoutPdf = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPdf == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Runs before progressBar and the later lookups, so a failure inside
      // LayoutActionbarBinding.bind ends this bind before they are reached.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarWebView;
      LoadingIndicatorView progressBarWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWebView == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      // Cast between the textNotify and webView lookups; a root that is not a RelativeLayout
      // throws ClassCastException here, before webView is searched.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentNewsPaperBinding((RelativeLayout) rootView, frameLayoutPdf, imageBg,
          imageHeader, binding_layoutActionbar, progressBar, progressBarWebView, textNotify,
          viewRoot, webView);
    }
    // Reached only by a break, so id names the first absent view in lookup order, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
