/*
 * Wraps the fragment_menu_util layout, whose root is a RelativeLayout, in an object with typed
 * references to nine of its named views. Both inflate overloads inflate that layout and pass it to
 * bind, the sole caller of the private constructor. bind looks up each id in order, stops at the
 * first one that is absent and throws a NullPointerException naming it, so a returned binding
 * always has every field set. The refresh container, list, progress bar and text views are then
 * read straight from the public fields.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_menu_util, found once in bind.
 */
public final class FragmentMenuUtilBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutMenu;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final RelativeLayout layoutContainerView;

  /**
   * Held as an androidx SwipeRefreshLayout; a view with this id of another class fails the
   * assignment in bind with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the ten views as given; bind has checked each one before calling it.
   */
  private FragmentMenuUtilBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutMenu, @NonNull ImageView imageBg,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout layoutContainerView,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNotify,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameLayoutMenu = frameLayoutMenu;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.layoutContainerView = layoutContainerView;
    this.layoutRefresh = layoutRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuUtilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must attach getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. The addView below does the adding, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_menu_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuUtilBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Lookups run in the order below. If, say, imageBg and textTitle are both absent, only imageBg
    // is reported, because the break at the first failure skips the rest.
    missingId: {
      id = R.id.frameLayoutMenu;
      FrameLayout frameLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMenu == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutContainerView;
      RelativeLayout layoutContainerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerView == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout, even when all nine ids
      // were found.
      return new FragmentMenuUtilBinding((RelativeLayout) rootView, frameLayoutMenu, imageBg,
          layoutActionbar, layoutContainerView, layoutRefresh, progressBar, recyclerView,
          textNotify, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
