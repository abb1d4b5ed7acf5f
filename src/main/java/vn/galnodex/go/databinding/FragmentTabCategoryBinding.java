/*
 * Binds the category tab screen (R.layout.fragment_tab_category) to typed fields. bind resolves a
 * menu button, a ChipGroup, a ScrollView, a tab container, a LoadingIndicatorView, a TabLayout, a
 * TextView and a ViewPager2 by id, then constructs the binding. All eight children are required:
 * the first one missing makes bind throw a NullPointerException naming it. There is no nested
 * binding and no field aliasing the root, which is reached only through getRoot.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentTabCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonActionbarMenu;

  @NonNull
  public final ChipGroup chipGroupMenu;

  /**
   * Typed as ScrollView, so the cast at lookup fails with ClassCastException if the layout uses a
   * different class under this id.
   */
  @NonNull
  public final ScrollView layoutMenu;

  @NonNull
  public final RelativeLayout layoutTab;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after all eight child references have been checked
   * for null.
   */
  private FragmentTabCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonActionbarMenu, @NonNull ChipGroup chipGroupMenu,
      @NonNull ScrollView layoutMenu, @NonNull RelativeLayout layoutTab,
      @NonNull LoadingIndicatorView progressBar, @NonNull TabLayout tabLayout,
      @NonNull TextView textNotify, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonActionbarMenu = buttonActionbarMenu;
    this.chipGroupMenu = chipGroupMenu;
    this.layoutMenu = layoutMenu;
    this.layoutTab = layoutTab;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.textNotify = textNotify;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the inflated root, not the parent; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tab_category, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. bind runs afterwards, so a missing child is reported with the root already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_tab_category. The cast to RelativeLayout in the final
   * return throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentTabCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    // id is declared before the block so the throw after it can read which lookup failed. Only a
    // break reaches that throw, because the block ends in a return.
    missingId: {
      id = R.id.buttonActionbarMenu;
      ImageView buttonActionbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarMenu == null) {
        break missingId;
      }

      id = R.id.chipGroupMenu;
      ChipGroup chipGroupMenu = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMenu == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ScrollView layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      RelativeLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Views of the same type next to
      // each other could be swapped without a compile error.
      return new FragmentTabCategoryBinding((RelativeLayout) rootView, buttonActionbarMenu,
          chipGroupMenu, layoutMenu, layoutTab, progressBar, tabLayout, textNotify, viewPager);
    }
    // Example: if tabLayout is absent, the first five lookups pass and id holds R.id.tabLayout.
    // The message is "Missing required view with ID: " plus its package:id/tabLayout name, and
    // textNotify and viewPager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
