/*
 * Holds typed references to every view of the fragment_base_list layout so callers can reach them
 * without repeated id lookups. Callers use either inflate overload, which inflates the layout and
 * hands its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child by id, wraps the included action bar in its own binding, and throws if any
 * child is absent. As a result every public field is non-null once an instance exists. The root is
 * also exposed as viewRoot, so both fields hold one RelativeLayout object.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentBaseListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind fills it and viewRoot from the same cast of
   * the root, so the two always match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * Holds a nested binding for the included action bar rather than a raw View, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutLoadMore;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private so instances come only from bind, after it has found every view.
   */
  private FragmentBaseListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBg,
      @NonNull ImageView imageHeader, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull LinearLayout layoutLoadMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNotify, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutRefresh = layoutRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and false keeps
    // it from attaching the view. Attaching by hand below means bind always receives the layout's
    // own root rather than the parent. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. The lookup order therefore decides which id is reported when several views are
    // missing.
    missingId: {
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
      // The included view is wrapped in its own binding class here, once the view itself has been
      // found.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutLoadMore;
      LinearLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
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

      // viewRoot is not searched among the children but is the root itself, cast. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentBaseListBinding((RelativeLayout) rootView, imageBg, imageHeader,
          binding_layoutActionbar, layoutLoadMore, layoutRefresh, progressBar, recyclerView,
          textNotify, viewRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
