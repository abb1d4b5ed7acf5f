/*
 * Binds the layout_pager_indicator_custom layout, a RelativeLayout root holding a PagerIndicator
 * and a shadow view. inflate produces the tree and bind resolves the two children by id. The root
 * is exposed both through getRoot and through the layoutPagerIndicator field.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.indicators.PagerIndicator;

import vn.galnodex.go.R;

public final class LayoutPagerIndicatorCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutPagerIndicator;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final View viewLayoutShadow;

  private LayoutPagerIndicatorCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPagerIndicator, @NonNull PagerIndicator pagerIndicator,
      @NonNull View viewLayoutShadow) {
    this.rootView = rootView;
    this.layoutPagerIndicator = layoutPagerIndicator;
    this.pagerIndicator = pagerIndicator;
    this.viewLayoutShadow = viewLayoutShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerIndicatorCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerIndicatorCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, this call returns the new root rather than parent, which bind
    // requires. Attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pager_indicator_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerIndicatorCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root serves directly as layoutPagerIndicator, cast to RelativeLayout. A root of
      // another type throws ClassCastException here, before either child is searched for.
      RelativeLayout layoutPagerIndicator = (RelativeLayout) rootView;

      // pagerIndicator is checked before viewLayoutShadow, so when both are missing the exception
      // names R.id.pagerIndicator.
      id = R.id.pagerIndicator;
      // The result is assigned to the library's PagerIndicator type; a view with this id of
      // another class throws ClassCastException.
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewLayoutShadow;
      View viewLayoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewLayoutShadow == null) {
        break missingId;
      }

      // rootView and layoutPagerIndicator passed here are the same object, so getRoot() and the
      // field always return the same view.
      return new LayoutPagerIndicatorCustomBinding((RelativeLayout) rootView,
          layoutPagerIndicator, pagerIndicator, viewLayoutShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
