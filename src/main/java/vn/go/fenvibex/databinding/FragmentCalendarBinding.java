/*
 * Binds the fragment_calendar layout to five typed child views under a LinearLayout root.
 * Inflation and binding are split. inflate creates the view tree, while bind can also be called on
 * a tree inflated elsewhere and looks up each child id in a fixed order. A missing view stops the
 * lookup at once and surfaces as a NullPointerException carrying its resource name.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_calendar: the action bar, the date/month tabs and their
 * pager.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonConvertDate;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Typed as the Material TabLayout; the lookup in bind casts whatever view holds this id, so a
   * view of another class there throws ClassCastException on assignment.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonConvertDate, @NonNull RelativeLayout layoutActionbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConvertDate = buttonConvertDate;
    this.layoutActionbar = layoutActionbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonConvertDate;
      TextView buttonConvertDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvertDate == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded, so each public field is non-null.
      return new FragmentCalendarBinding((LinearLayout) rootView, buttonBack, buttonConvertDate,
          layoutActionbar, tabLayout, viewPager);
    }
    // Example: a layout lacking tabLayout passes the first three checks and breaks at tabLayout,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
