/*
 * Holds typed references to the views of the fragment_tab_tv layout: a ViewPager, a ProgressBar, a
 * TabLayout, a notice text, and the root again as layoutBackground2. Either inflate overload
 * builds the tree without attaching it through the inflater, optionally adds it to the parent, and
 * passes the root to bind. bind resolves the children by id in a fixed order and returns a binding
 * only when all four are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vn.galnodex.go.R;

public final class FragmentTabTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBackground2;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textNotify;

  private FragmentTabTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBackground2, @NonNull ViewPager pager,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.layoutBackground2 = layoutBackground2;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; with attachToParent true it
   * must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentTabTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutBackground2 is the root itself, so it needs no lookup and cannot be missing; it and
      // rootView refer to the same object.
      RelativeLayout layoutBackground2 = (RelativeLayout) rootView;

      // id is first assigned here, so a missing pager is reported under this id.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so a view found under this id that is not a ProgressBar
      // fails with ClassCastException at this assignment instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      return new FragmentTabTvBinding((RelativeLayout) rootView, layoutBackground2, pager,
          progressBar, tabs, textNotify);
    }
    // Reached only through a break, with id naming the lookup that returned null; e.g. a missing
    // tabs view gives a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
