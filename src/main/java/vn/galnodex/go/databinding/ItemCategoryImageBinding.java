/*
 * Binds item_category_image: a RelativeLayout root, a thumbnail ImageView and a title TextView.
 * bind looks up imageThumbnail and textTitle by ID and throws, naming whichever is missing first.
 * layoutImage needs no lookup because it is the root itself. inflate always goes through bind, so
 * the same checks apply to freshly inflated views.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_category_image. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemCategoryImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textTitle;

  private ItemCategoryImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent's type without adding the view twice.
    View root = inflater.inflate(R.layout.item_category_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the ID carried by the root
      // is taken by casting the root. layoutImage and getRoot therefore return the same view.
      RelativeLayout layoutImage = (RelativeLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemCategoryImageBinding((RelativeLayout) rootView, imageThumbnail, layoutImage,
          textTitle);
    }
    // Reached only through a break. id then holds imageThumbnail or textTitle, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
