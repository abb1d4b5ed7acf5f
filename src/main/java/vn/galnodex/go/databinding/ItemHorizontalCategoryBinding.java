/*
 * Binds the item_horizontal_category layout to nine typed views, among them a RecyclerView, a
 * HorizontalScrollView and a LoadingIndicatorView from the app's loadingIndicator package. Every
 * inflation goes through bind, which looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first child it cannot find. One field, layoutContainerView, is
 * the root itself rather than a child, so it and getRoot return the same object.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class ItemHorizontalCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonMoreAll;

  @NonNull
  public final ImageView imageBg;

  /**
   * Same object as rootView, giving public access to the root under a field name with no lookup.
   */
  @NonNull
  public final RelativeLayout layoutContainerView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * LoadingIndicatorView is the app's own view class. The view with id progressBar must be of this
   * type, since the found view is assigned to it in bind and any other type throws
   * ClassCastException there.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollViewCategory;

  private ItemHorizontalCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonMoreAll, @NonNull ImageView imageBg,
      @NonNull RelativeLayout layoutContainerView, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutList,
      @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollViewCategory) {
    this.rootView = rootView;
    this.buttonMoreAll = buttonMoreAll;
    this.imageBg = imageBg;
    this.layoutContainerView = layoutContainerView;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutList = layoutList;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollViewCategory = scrollViewCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the item itself. When attachToParent is true the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout containing the eight other ids. The root is both
   * returned by getRoot and stored as layoutContainerView.
   */
  @NonNull
  public static ItemHorizontalCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.buttonMoreAll;
      TextView buttonMoreAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreAll == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // Taken by casting rather than lookup, because findChildViewById searches the views inside
      // rootView and would not match rootView itself. If rootView is not a RelativeLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      RelativeLayout layoutContainerView = (RelativeLayout) rootView;

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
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

      id = R.id.scrollViewCategory;
      HorizontalScrollView scrollViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCategory == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field, so both fields end up referring to the
      // one RelativeLayout.
      return new ItemHorizontalCategoryBinding((RelativeLayout) rootView, buttonMoreAll, imageBg,
          layoutContainerView, layoutContent, layoutHeader, layoutList, progressBar, recyclerView,
          scrollViewCategory);
    }
    // id still holds the child that returned null, because each break leaves the block right after
    // that child's assignment and check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
