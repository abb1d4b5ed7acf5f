/*
 * Binds the text-and-background render layout: a RelativeLayout root with a background layout, an
 * image, a loading bar and a description text in its own layout. Both inflate methods hand the
 * root to bind, which can also wrap an existing view. bind resolves five children by id in order
 * and uses the root as the card view. It returns a holder with six view fields or throws, naming
 * the first id it could not find.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class RenderTypeTextBgtvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout glideSliderBackground;

  /**
   * Holds the root object itself, not a separately found child, so it matches getRoot.
   */
  @NonNull
  public final RelativeLayout glideSliderCardView;

  @NonNull
  public final AppCompatTextView glideSliderDescription;

  /**
   * Found separately from glideSliderDescription, so callers can reach both the text and the
   * layout that holds it.
   */
  @NonNull
  public final LinearLayout glideSliderDescriptionLayout;

  @NonNull
  public final AppCompatImageView glideSliderImage;

  @NonNull
  public final ProgressBar glideSliderLoadingBar;

  private RenderTypeTextBgtvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout glideSliderBackground, @NonNull RelativeLayout glideSliderCardView,
      @NonNull AppCompatTextView glideSliderDescription,
      @NonNull LinearLayout glideSliderDescriptionLayout,
      @NonNull AppCompatImageView glideSliderImage, @NonNull ProgressBar glideSliderLoadingBar) {
    this.rootView = rootView;
    this.glideSliderBackground = glideSliderBackground;
    this.glideSliderCardView = glideSliderCardView;
    this.glideSliderDescription = glideSliderDescription;
    this.glideSliderDescriptionLayout = glideSliderDescriptionLayout;
    this.glideSliderImage = glideSliderImage;
    this.glideSliderLoadingBar = glideSliderLoadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenderTypeTextBgtvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenderTypeTextBgtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, with the add done by hand afterwards.
    View root = inflater.inflate(R.layout.render_type_text_bgtv, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenderTypeTextBgtvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.glide_slider_background;
      RelativeLayout glideSliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderBackground == null) {
        break missingId;
      }

      // The card view is the root, so it is not searched and id keeps
      // R.id.glide_slider_background. This step cannot cause the missing-view exception, but the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout glideSliderCardView = (RelativeLayout) rootView;

      // If the description text is absent, id becomes R.id.glide_slider_description and the
      // layout, image and loading bar are never searched.
      id = R.id.glide_slider_description;
      AppCompatTextView glideSliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderDescription == null) {
        break missingId;
      }

      id = R.id.glide_slider_description_layout;
      LinearLayout glideSliderDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.glide_slider_image;
      AppCompatImageView glideSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderImage == null) {
        break missingId;
      }

      // The last required child. A layout lacking only this view still fails, and the exception
      // names the loading bar.
      id = R.id.glide_slider_loading_bar;
      ProgressBar glideSliderLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderLoadingBar == null) {
        break missingId;
      }

      // The root is passed twice, as root and as card view, so both fields point to the same
      // RelativeLayout.
      return new RenderTypeTextBgtvBinding((RelativeLayout) rootView, glideSliderBackground,
          glideSliderCardView, glideSliderDescription, glideSliderDescriptionLayout, glideSliderImage,
          glideSliderLoadingBar);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
