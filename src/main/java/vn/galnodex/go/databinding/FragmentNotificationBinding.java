/*
 * Wraps the notification screen's inflated layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds every required child, wraps the action bar in its own
 * LayoutActionbarBinding, casts the root to RelativeLayout and passes everything to the private
 * constructor, so bind is the only path to an instance. The fields are set once and never change,
 * so an instance stays tied to the one tree it was bound to.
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

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * Holds a nested binding rather than a plain View, so the action bar's own children are reached
   * through this object.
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
  public final View viewBackground;

  /**
   * Same object as rootView, since bind casts the root once and passes it for both, so viewRoot
   * and getRoot() return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBg,
      @NonNull ImageView imageHeader, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull LinearLayout layoutLoadMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNotify, @NonNull View viewBackground,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutRefresh = layoutRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
    this.viewBackground = viewBackground;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the view just
    // searched, so control skips the return and lands on the throw. For example, if textNotify is
    // missing, the seven lookups before it passed and id equals R.id.textNotify.
    missingId: {
      id = R.id.imageBg;
      // The generic lookup takes its type from the variable, so a view with this ID but a
      // different class fails here with ClassCastException rather than the missing-view message.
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
      // The nested binding is built as soon as its root is found, so any exception from
      // LayoutActionbarBinding.bind propagates before layoutLoadMore and the later children are
      // checked.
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

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; the constructor call below
      // casts the same object again for rootView.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentNotificationBinding((RelativeLayout) rootView, imageBg, imageHeader,
          binding_layoutActionbar, layoutLoadMore, layoutRefresh, progressBar, recyclerView,
          textNotify, viewBackground, viewRoot);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in "package:type/entry" form, e.g.
    // "vn.galnodex.go:id/textNotify".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
