/*
 * Binds the fragment_news_detail layout, rooted in a RelativeLayout, to typed fields for its child
 * views and the root. bind makes twenty-one id lookups in the order the fields are declared. It
 * wraps the included action bar in LayoutActionbarBinding and casts the root for viewRoot. It
 * calls the private constructor only after every lookup has succeeded, and the first absent id
 * aborts with an exception naming it. The inflate overloads build the tree from the layout
 * resource and pass the root to bind, so each looked-up view in an instance is non-null.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentNewsDetailBinding implements ViewBinding {
  /**
   * Shares its object with viewRoot, since bind passes the cast root view for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final FrameLayout frameLayoutVoiceNews;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * A nested binding, not a View: bind finds the layoutActionbar child and wraps it with
   * LayoutActionbarBinding.bind, so the action bar's inner views are reached through this object.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutButtonInfo;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutOtherNews;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * progressBar and progressBarWebView are distinct views with separate ids, and bind checks each
   * of them on its own.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LoadingIndicatorView progressBarWebView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textOtherNewsTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewBackground;

  /**
   * Not looked up by id: bind casts the root view into this field, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only caller; bind passes every argument here only after its lookup has
   * returned non-null.
   */
  private FragmentNewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonShare, @NonNull FrameLayout frameLayoutVoiceNews,
      @NonNull ImageView imageBg, @NonNull ImageView imageHeader,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull LinearLayout layoutButtonInfo,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutOtherNews,
      @NonNull LinearLayout layoutTime, @NonNull LoadingIndicatorView progressBar,
      @NonNull LoadingIndicatorView progressBarWebView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textCategoryTitle,
      @NonNull TextView textDescription, @NonNull TextView textName, @NonNull TextView textNotify,
      @NonNull TextView textOtherNewsTitle, @NonNull TextView textTime, @NonNull View viewBackground,
      @NonNull RelativeLayout viewRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.frameLayoutVoiceNews = frameLayoutVoiceNews;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.layoutButtonInfo = layoutButtonInfo;
    this.layoutContent = layoutContent;
    this.layoutOtherNews = layoutOtherNews;
    this.layoutTime = layoutTime;
    this.progressBar = progressBar;
    this.progressBarWebView = progressBarWebView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textCategoryTitle = textCategoryTitle;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textNotify = textNotify;
    this.textOtherNewsTitle = textOtherNewsTitle;
    this.textTime = textTime;
    this.viewBackground = viewBackground;
    this.viewRoot = viewRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, the root is added with addView after
   * inflation, which requires parent to be non-null. A non-null parent with attachToParent false
   * still supplies layout params for the root.
   */
  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every lookup that returns null breaks to the throw after this block, so only a fully found
    // set reaches the constructor. For example, if both scrollView and textName are absent, the
    // break happens at scrollView, so only scrollView is named and textName is never searched.
    missingId: {
      id = R.id.buttonShare;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.frameLayoutVoiceNews;
      FrameLayout frameLayoutVoiceNews = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutVoiceNews == null) {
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
      // Runs before the remaining lookups, so anything LayoutActionbarBinding.bind throws ends
      // this bind before layoutButtonInfo and the later ids are checked.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutButtonInfo;
      LinearLayout layoutButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonInfo == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutOtherNews;
      LinearLayout layoutOtherNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherNews == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textOtherNewsTitle;
      TextView textOtherNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOtherNewsTitle == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root is cast here, between the viewBackground and webView lookups; a root that is not
      // a RelativeLayout throws ClassCastException before webView is searched, and id is not
      // updated for this step.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // The last lookup, so a missing webView is reported only after every other child has been
      // found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field, the same object already held in
      // viewRoot.
      return new FragmentNewsDetailBinding((RelativeLayout) rootView, buttonShare,
          frameLayoutVoiceNews, imageBg, imageHeader, binding_layoutActionbar, layoutButtonInfo,
          layoutContent, layoutOtherNews, layoutTime, progressBar, progressBarWebView, recyclerView,
          scrollView, textCategoryTitle, textDescription, textName, textNotify, textOtherNewsTitle,
          textTime, viewBackground, viewRoot, webView);
    }
    // Reached only through a break, so id holds the first absent view in lookup order;
    // getResourceName yields its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
