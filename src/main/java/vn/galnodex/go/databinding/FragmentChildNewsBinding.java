/*
 * Holds typed references to the views of the fragment_child_news layout, whose root is a
 * SwipeRefreshLayout that is also exposed as layoutRefresh. Both inflate overloads build the
 * layout and pass its root to bind. bind finds seven required children by id and throws if any is
 * missing, so every public field is non-null once an instance exists. This layout uses a stock
 * ProgressBar instead of a custom loading indicator.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentChildNewsBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the same object as layoutRefresh, because bind sets both from
   * a single cast of the root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  /**
   * Private so the only way to obtain an instance is through bind, which checks every view first.
   */
  private FragmentChildNewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layout, @NonNull RelativeLayout layoutBackground,
      @NonNull LinearLayout layoutBottom, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout loadMore, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutBackground = layoutBackground;
    this.layoutBottom = layoutBottom;
    this.layoutRefresh = layoutRefresh;
    this.loadMore = loadMore;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand below, so bind always receives the
    // layout root even when a parent is given. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_child_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildNewsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked up, so breaking out of the block
    // leaves id on the first view that was not found.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      RelativeLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The refresh layout is the root itself and is taken by cast, not by search, so no id is
      // recorded for it. If the root is not a SwipeRefreshLayout, this line throws
      // ClassCastException rather than the missing-view exception.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.loadMore;
      LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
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

      // Both the root argument and layoutRefresh are the same cast root object.
      return new FragmentChildNewsBinding((SwipeRefreshLayout) rootView, layout, layoutBackground,
          layoutBottom, layoutRefresh, loadMore, progressBar, recyclerView, textNotify);
    }
    // Runs only after a break. getResourceName maps the stored id to its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
