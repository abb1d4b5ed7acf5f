/*
 * Binds the item_home_slider layout, whose RelativeLayout root holds a SliderView and a
 * CustomShapePagerIndicator. Both inflate overloads end in bind, which looks up each child by id
 * and either builds the binding or throws naming the first id it could not find. A view already
 * inflated from this layout can go straight to bind.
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

import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.smarteist.autoimageslider.SliderView;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_home_slider. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemHomeSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final SliderView sliderView;

  private ItemHomeSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomShapePagerIndicator indicator, @NonNull SliderView sliderView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater still builds LayoutParams from parent but returns
    // the inflated root rather than parent, which is the view bind needs. Attaching happens below,
    // and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSliderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break lands below with the id of the first missing
    // view; if indicator is absent, the message ends in id/indicator.
    missingId: {
      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sliderView;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      return new ItemHomeSliderBinding((RelativeLayout) rootView, indicator, sliderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
