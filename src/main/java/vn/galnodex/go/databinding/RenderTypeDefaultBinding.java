/*
 * Binds the default render layout, a RelativeLayout root with a background layout, an image and a
 * loading bar. inflate builds the tree and calls bind, which also serves views inflated elsewhere.
 * bind finds three children by id and uses the root as the card view, so root and card view are
 * the same object. It throws on the first child it cannot find.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class RenderTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout glideSliderBackground;

  /**
   * Set from the root itself rather than from a lookup, so it is identical to the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout glideSliderCardView;

  @NonNull
  public final AppCompatImageView glideSliderImage;

  @NonNull
  public final ProgressBar glideSliderLoadingBar;

  private RenderTypeDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout glideSliderBackground, @NonNull RelativeLayout glideSliderCardView,
      @NonNull AppCompatImageView glideSliderImage, @NonNull ProgressBar glideSliderLoadingBar) {
    this.rootView = rootView;
    this.glideSliderBackground = glideSliderBackground;
    this.glideSliderCardView = glideSliderCardView;
    this.glideSliderImage = glideSliderImage;
    this.glideSliderLoadingBar = glideSliderLoadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is handled under the flag below.
    View root = inflater.inflate(R.layout.render_type_default, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenderTypeDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The background is searched first. If it is missing, nothing else is looked up and the
      // message names glide_slider_background.
      id = R.id.glide_slider_background;
      RelativeLayout glideSliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderBackground == null) {
        break missingId;
      }

      // No lookup is needed because the card view is the root. This cast throws ClassCastException
      // before the remaining lookups if the root is not a RelativeLayout.
      RelativeLayout glideSliderCardView = (RelativeLayout) rootView;

      id = R.id.glide_slider_image;
      AppCompatImageView glideSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderImage == null) {
        break missingId;
      }

      // If the image was found but the loading bar is not, id ends as
      // R.id.glide_slider_loading_bar.
      id = R.id.glide_slider_loading_bar;
      ProgressBar glideSliderLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderLoadingBar == null) {
        break missingId;
      }

      return new RenderTypeDefaultBinding((RelativeLayout) rootView, glideSliderBackground,
          glideSliderCardView, glideSliderImage, glideSliderLoadingBar);
    }
    // The message names whichever id was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
