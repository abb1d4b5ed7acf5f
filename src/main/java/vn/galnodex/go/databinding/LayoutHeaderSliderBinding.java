/*
 * Builds and holds typed references to the five required child views of the layout_header_slider
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which looks up each
 * child under the root by id in a fixed order. It either returns a binding holding all five views
 * or throws on the first one it cannot find. The fields are final and set once, so a binding keeps
 * pointing at the view tree it was built from.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.SliderLayout;

import vn.galnodex.go.R;

public final class LayoutHeaderSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCategoryRight;

  @NonNull
  public final LinearLayout layoutCategoryHeader;

  @NonNull
  public final SliderLayout sliderLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewUnderlineTitle;

  private LayoutHeaderSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCategoryRight, @NonNull LinearLayout layoutCategoryHeader,
      @NonNull SliderLayout sliderLayout, @NonNull TextView textTitle,
      @NonNull View viewUnderlineTitle) {
    this.rootView = rootView;
    this.imageCategoryRight = imageCategoryRight;
    this.layoutCategoryHeader = layoutCategoryHeader;
    this.sliderLayout = sliderLayout;
    this.textTitle = textTitle;
    this.viewUnderlineTitle = viewUnderlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that this call returns the inflated root
    // itself rather than the parent, which is the view bind needs. Passing parent still lets the
    // inflater build layout parameters from it, and attaching is done by hand just after. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_header_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before searching, so a break leaves id holding the
    // first view that was not found. For example, a layout that has imageCategoryRight and
    // layoutCategoryHeader but lacks sliderLayout leaves here with id equal to R.id.sliderLayout,
    // and the later lookups are never tried.
    missingId: {
      id = R.id.imageCategoryRight;
      ImageView imageCategoryRight = ViewBindings.findChildViewById(rootView, id);
      if (imageCategoryRight == null) {
        break missingId;
      }

      id = R.id.layoutCategoryHeader;
      LinearLayout layoutCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryHeader == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      SliderLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewUnderlineTitle;
      View viewUnderlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderlineTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing a root of another view type throws
      // ClassCastException even when every child was found.
      return new LayoutHeaderSliderBinding((LinearLayout) rootView, imageCategoryRight,
          layoutCategoryHeader, sliderLayout, textTitle, viewUnderlineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
