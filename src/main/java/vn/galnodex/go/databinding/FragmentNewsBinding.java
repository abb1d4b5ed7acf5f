/*
 * Binds the fragment_news layout, whose root is a SwipeRefreshLayout, to typed fields. The inflate
 * overloads build the tree and defer to bind. bind resolves the included home action bar through
 * its own binding class and looks up the other children by id, stopping at the first one that is
 * absent. The root is exposed twice, through getRoot and through layoutRefresh, because bind uses
 * the same cast root view for both. Instances can only come from bind, because the constructor is
 * private, and all their fields are final.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding rather than a View: bind wraps the found child with
   * LayoutHomeActionbarBinding.bind, so the action bar's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutHomeActionbarBinding layoutHomeActionbar;

  @NonNull
  public final LinearLayout layoutLoadMore;

  /**
   * Holds the root view itself, the same object getRoot returns; bind casts it instead of looking
   * it up by id.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutSearchHint;

  @NonNull
  public final LinearLayout layoutSearchHintList;

  @NonNull
  public final LinearLayout layoutTopCategory;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewOverlayHomeTopActionBar;

  @NonNull
  public final View viewOverlayTop;

  /**
   * Private; only reached from bind after every lookup has produced a non-null view, so each field
   * set here is non-null.
   */
  private FragmentNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutHomeActionbarBinding layoutHomeActionbar,
      @NonNull LinearLayout layoutLoadMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout layoutSearchHint, @NonNull LinearLayout layoutSearchHintList,
      @NonNull LinearLayout layoutTopCategory, @NonNull LoadingIndicatorView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNotify,
      @NonNull View viewBackground, @NonNull View viewOverlayHomeTopActionBar,
      @NonNull View viewOverlayTop) {
    this.rootView = rootView;
    this.layoutHomeActionbar = layoutHomeActionbar;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchHintList = layoutSearchHintList;
    this.layoutTopCategory = layoutTopCategory;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
    this.viewBackground = viewBackground;
    this.viewOverlayHomeTopActionBar = viewOverlayHomeTopActionBar;
    this.viewOverlayTop = viewOverlayTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches afterwards with addView, so a given parent only
   * shapes layout params during inflation. Passing attachToParent true with a null parent makes
   * the addView call fail.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any failed lookup leaves this labeled block through break and falls through to the throw.
    // For example, if layoutSearchHint is absent, the action bar and layoutLoadMore lookups have
    // succeeded, id is R.id.layoutSearchHint at the break, and the later ids are never searched.
    missingId: {
      id = R.id.layoutHomeActionbar;
      View layoutHomeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeActionbar == null) {
        break missingId;
      }
      // Runs only after the include is found and before the remaining lookups, so anything
      // LayoutHomeActionbarBinding.bind throws ends this bind before they run.
      LayoutHomeActionbarBinding binding_layoutHomeActionbar = LayoutHomeActionbarBinding.bind(layoutHomeActionbar);

      id = R.id.layoutLoadMore;
      LinearLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id keeps R.id.layoutLoadMore; a root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after two lookups have already passed.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.layoutSearchHint;
      LinearLayout layoutSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHint == null) {
        break missingId;
      }

      id = R.id.layoutSearchHintList;
      LinearLayout layoutSearchHintList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHintList == null) {
        break missingId;
      }

      id = R.id.layoutTopCategory;
      LinearLayout layoutTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopCategory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewOverlayHomeTopActionBar;
      View viewOverlayHomeTopActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayHomeTopActionBar == null) {
        break missingId;
      }

      id = R.id.viewOverlayTop;
      View viewOverlayTop = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayTop == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so this field and layoutRefresh end up
      // as the same object.
      return new FragmentNewsBinding((SwipeRefreshLayout) rootView, binding_layoutHomeActionbar,
          layoutLoadMore, layoutRefresh, layoutSearchHint, layoutSearchHintList, layoutTopCategory,
          progressBar, recyclerView, textNotify, viewBackground, viewOverlayHomeTopActionBar,
          viewOverlayTop);
    }
    // Only reached through a break, so id is the first absent view in lookup order, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
