/*
 * Binds item_home_mix_type, a RelativeLayout root with a LinearLayout named layoutDurationList and
 * a ViewPager2. bind finds layoutDurationList first and viewPager second, stopping at the first
 * missing one. inflate routes every new tree through the same bind.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_home_mix_type. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemHomeMixTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutDurationList;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemHomeMixTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDurationList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutDurationList = layoutDurationList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMixTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMixTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's root. With attachToParent true it is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_home_mix_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMixTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutDurationList;
      // If this lookup fails the block exits before viewPager is searched, so the message names
      // layoutDurationList even when both are missing.
      LinearLayout layoutDurationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDurationList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemHomeMixTypeBinding((RelativeLayout) rootView, layoutDurationList, viewPager);
    }
    // Reached only via break, with id holding the ID that failed. getResourceName turns it into a
    // name such as package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
