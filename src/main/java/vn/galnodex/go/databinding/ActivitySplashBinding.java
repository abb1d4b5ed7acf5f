/*
 * Holds typed references to the views of the activity_splash layout, so callers can reach them
 * without doing their own lookups. Callers get an instance from an inflate overload, which builds
 * the view tree and passes its root to bind, or they call bind directly on a tree they already
 * have. bind looks up seventeen child views by id in a fixed order. It then hands them, with the
 * root, to the private constructor. Each reference is final, so a binding stays tied to the one
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import vn.galnodex.go.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's top view, typed as RelativeLayout because bind casts the passed root to that
   * class and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child references are public and final, so callers read the views directly and cannot point a
   * binding at a different tree.
   */
  @NonNull
  public final TextView buttonLearnMore;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final TextView buttonSkipAds;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageLogoActionbar;

  /**
   * Typed as the looping pager library's CustomShapePagerIndicator rather than a plain View, so
   * its own methods are reachable without a cast.
   */
  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutWelcomeButton;

  @NonNull
  public final LinearLayout layoutWelcomeContainer;

  @NonNull
  public final RelativeLayout layoutWelcomeHeader;

  @NonNull
  public final TextView textAdsTime;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLearnMore, @NonNull TextView buttonSkip,
      @NonNull TextView buttonSkipAds, @NonNull TextView buttonSubmit, @NonNull ImageView imageAds,
      @NonNull ImageView imageBackground, @NonNull ImageView imageLogoActionbar,
      @NonNull CustomShapePagerIndicator indicator, @NonNull RelativeLayout layoutAds,
      @NonNull LinearLayout layoutDescription, @NonNull LinearLayout layoutWelcomeButton,
      @NonNull LinearLayout layoutWelcomeContainer, @NonNull RelativeLayout layoutWelcomeHeader,
      @NonNull TextView textAdsTime, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonLearnMore = buttonLearnMore;
    this.buttonSkip = buttonSkip;
    this.buttonSkipAds = buttonSkipAds;
    this.buttonSubmit = buttonSubmit;
    this.imageAds = imageAds;
    this.imageBackground = imageBackground;
    this.imageLogoActionbar = imageLogoActionbar;
    this.indicator = indicator;
    this.layoutAds = layoutAds;
    this.layoutDescription = layoutDescription;
    this.layoutWelcomeButton = layoutWelcomeButton;
    this.layoutWelcomeContainer = layoutWelcomeContainer;
    this.layoutWelcomeHeader = layoutWelcomeHeader;
    this.textAdsTime = textAdsTime;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The whole tree exists before bind runs, so bind can find every child the layout declares.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Lookups run in field order and the first null ends the block, so if buttonSkip and textTitle
    // were both absent, only buttonSkip would be reported.
    missingId: {
      id = R.id.buttonLearnMore;
      // A null result means no view with this id exists among rootView's children and their
      // descendants; a view of the wrong class would instead throw ClassCastException on this
      // assignment.
      TextView buttonLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnMore == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttonSkipAds;
      TextView buttonSkipAds = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipAds == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      TextView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.imageAds;
      ImageView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageLogoActionbar;
      ImageView imageLogoActionbar = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoActionbar == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutWelcomeButton;
      LinearLayout layoutWelcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcomeButton == null) {
        break missingId;
      }

      id = R.id.layoutWelcomeContainer;
      LinearLayout layoutWelcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcomeContainer == null) {
        break missingId;
      }

      id = R.id.layoutWelcomeHeader;
      RelativeLayout layoutWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcomeHeader == null) {
        break missingId;
      }

      id = R.id.textAdsTime;
      TextView textAdsTime = ViewBindings.findChildViewById(rootView, id);
      if (textAdsTime == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout; a tree from inflate passes, but a view handed straight
      // to bind might not.
      return new ActivitySplashBinding((RelativeLayout) rootView, buttonLearnMore, buttonSkip,
          buttonSkipAds, buttonSubmit, imageAds, imageBackground, imageLogoActionbar, indicator,
          layoutAds, layoutDescription, layoutWelcomeButton, layoutWelcomeContainer,
          layoutWelcomeHeader, textAdsTime, textDescription, textTitle, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lost or renamed a view fail when bind is called, instead
    // of when the missing field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
