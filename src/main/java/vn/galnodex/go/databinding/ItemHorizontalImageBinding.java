/*
 * Binds the item_horizontal_image layout to an ImageView, a RelativeLayout named layoutLive and a
 * PulsatorLayout from the pulsator4droid library. As in the other bindings, bind checks each child
 * id in turn and throws naming the first missing one. The root RelativeLayout also serves as the
 * layoutImage2 field.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import vn.galnodex.go.R;

public final class ItemHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutImage2;

  @NonNull
  public final RelativeLayout layoutLive;

  /**
   * Requires the view with id pulsing to be a PulsatorLayout; any other type fails at the
   * assignment in bind.
   */
  @NonNull
  public final PulsatorLayout pulsing;

  private ItemHorizontalImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull RelativeLayout layoutImage2,
      @NonNull RelativeLayout layoutLive, @NonNull PulsatorLayout pulsing) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage2 = layoutImage2;
    this.layoutLive = layoutLive;
    this.pulsing = pulsing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always receives the item's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the child search does not match rootView
      // itself. A root that is not a RelativeLayout throws here, after imageThumbnail has already
      // been found.
      RelativeLayout layoutImage2 = (RelativeLayout) rootView;

      id = R.id.layoutLive;
      RelativeLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.pulsing;
      PulsatorLayout pulsing = ViewBindings.findChildViewById(rootView, id);
      if (pulsing == null) {
        break missingId;
      }

      return new ItemHorizontalImageBinding((RelativeLayout) rootView, imageThumbnail,
          layoutImage2, layoutLive, pulsing);
    }
    // Reports whichever of imageThumbnail, layoutLive or pulsing was missing, by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
