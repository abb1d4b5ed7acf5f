/*
 * Gives typed access to the views of the weather screen: the back and settings buttons, a pager
 * indicator, the action-bar container, the title text and a ViewPager2. inflate creates the view
 * tree and hands its root to bind. bind finds the six views in a fixed order and returns them
 * together in one binding. When a view is absent, bind stops at the first missing one and throws
 * with its resource name. Code that holds the binding reads these fields directly and relies on
 * all of them being non-null.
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

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_weather, found once in bind.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it, so the top element of fragment_weather must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonSetting;

  /**
   * A view type from the loopingviewpager library, found by id like the platform views.
   */
  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind builds instances, and only once all six views have been found.
   */
  private FragmentWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonSetting, @NonNull CustomShapePagerIndicator indicator,
      @NonNull RelativeLayout layoutActionbar, @NonNull TextView textTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSetting = buttonSetting;
    this.indicator = indicator;
    this.layoutActionbar = layoutActionbar;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root. A given parent only
    // supplies layout params, and attaching is left to addView below. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // The checks follow the order of the fields. A layout lacking both indicator and viewPager
    // reports R.id.indicator, because the search stops at the first miss.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      TextView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The result is assigned to CustomShapePagerIndicator, so the view with this id must be of
      // that type, or a ClassCastException is thrown instead of the missing-id error.
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new FragmentWeatherBinding((LinearLayout) rootView, buttonBack, buttonSetting,
          indicator, layoutActionbar, textTitle, viewPager);
    }
    // Turns the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
