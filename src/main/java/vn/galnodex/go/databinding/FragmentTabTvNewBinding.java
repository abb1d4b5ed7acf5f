/*
 * Holds typed references to the fragment_tab_tv_new layout: its root, exposed both through getRoot
 * and as layoutBackground, and one ViewPager2. The inflate overloads build the tree and pass its
 * root to bind. bind casts the root and performs a single lookup, for the pager. If that lookup
 * fails, it throws a NullPointerException that names the pager's id.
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
import androidx.viewpager2.widget.ViewPager2;

import vn.galnodex.go.R;

public final class FragmentTabTvNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabTvNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBackground, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTvNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is its own root; the parent, if given,
   * only supplies layout parameters unless attachToParent adds it afterwards.
   */
  @NonNull
  public static FragmentTabTvNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_tv_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTvNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutBackground is the root itself, not a child, so it is never looked up; it is the same
      // object that getRoot returns.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTabTvNewBinding((RelativeLayout) rootView, layoutBackground, viewPager);
    }
    // Only one lookup can fail, so when this line runs id always equals R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
