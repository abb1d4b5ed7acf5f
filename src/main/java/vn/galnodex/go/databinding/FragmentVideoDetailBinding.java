/*
 * Binds fragment_video_detail: bind looks up thirteen required child views in a fixed order, wraps
 * the included action bar in a LayoutActionbarBinding, and takes viewRoot to be the root view
 * itself. Both inflate overloads inflate the layout and pass its root to bind, so every entry
 * point runs the same checks. The first lookup that returns null ends the sequence, and the
 * exception it throws names that view.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Typed handles to the views of fragment_video_detail. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class FragmentVideoDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is stored again as viewRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final FrameLayout frameLayoutPlayer;

  @NonNull
  public final ImageView imageBg;

  /**
   * Wraps the included action bar; its views are reached through this nested binding rather than
   * through fields here.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LoadingIndicatorView progressBar;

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
  public final TextView textTime;

  /**
   * Same object as rootView: bind fills it from the root view rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonShare, @NonNull FrameLayout frameLayoutPlayer,
      @NonNull ImageView imageBg, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull LinearLayout layoutContent, @NonNull LoadingIndicatorView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView textCategoryTitle, @NonNull TextView textDescription,
      @NonNull TextView textName, @NonNull TextView textNotify, @NonNull TextView textTime,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.frameLayoutPlayer = frameLayoutPlayer;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textCategoryTitle = textCategoryTitle;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textNotify = textNotify;
    this.textTime = textTime;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the final throw can name whichever view was not found.
    int id;
    missingId: {
      // Lookup order decides the reported id: with both textName and textTime absent, the message
      // names textName only.
      id = R.id.buttonShare;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.frameLayoutPlayer;
      FrameLayout frameLayoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPlayer == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The include gets its own binding from its found root; an exception from that bind
      // propagates out of this one.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to this LoadingIndicatorView, so a view of another
      // class throws ClassCastException, while a subclass passes.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing view is reported before a root
      // of the wrong type fails with ClassCastException.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentVideoDetailBinding((RelativeLayout) rootView, buttonShare,
          frameLayoutPlayer, imageBg, binding_layoutActionbar, layoutContent, progressBar,
          recyclerView, scrollView, textCategoryTitle, textDescription, textName, textNotify,
          textTime, viewRoot);
    }
    // Reached only through a break; the failed id becomes its package:id/name form in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
