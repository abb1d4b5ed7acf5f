/*
 * Binds the item_slide_image layout, a RelativeLayout root that holds one thumbnail image. bind
 * finds the image by id, reuses the root as layoutRoot, and throws an exception naming the id if
 * the image is missing. Both inflate overloads end in bind, so the thumbnail field is non-null on
 * any returned binding.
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

import vn.galnodex.go.R;

public final class ItemSlideImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * Holds the same object as rootView; bind casts the root into it.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  private ItemSlideImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_slide_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideImageBinding bind(@NonNull View rootView) {
    // id must be assigned before the labeled block can be left, so the code after the block can
    // name the missing view; here the assignment sits inside the lookup's argument list, and Java
    // evaluates it before the call.
    int id;
    missingId: {
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id = R.id.imageThumbnail);
      if (imageThumbnail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, after the
      // thumbnail was found.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new ItemSlideImageBinding((RelativeLayout) rootView, imageThumbnail, layoutRoot);
    }
    // Only a missing thumbnail leads here, so id is always R.id.imageThumbnail at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
