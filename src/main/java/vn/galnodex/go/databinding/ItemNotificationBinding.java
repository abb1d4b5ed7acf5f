/*
 * Connects the item_notification layout to typed fields. inflate builds the view tree and passes
 * it to bind. bind resolves seven children by ID, in declaration order, and stops at the first one
 * that is missing. The RelativeLayout root is stored twice, as rootView and as layoutRoot, so
 * callers can reach it under either name. The resulting object gives callers the thumbnail images,
 * the title and description text, the divider view and the nested layouts to fill in.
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

import vn.galnodex.go.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutMainRoot;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances exist only after bind has resolved every child. rootView and layoutRoot
   * receive the same object.
   */
  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutMainRoot,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.layoutMainRoot = layoutMainRoot;
    this.layoutRoot = layoutRoot;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether this method calls addView. The inflater is always told
    // not to attach, so root is the item view and not the parent. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. The first null breaks out of the block, so only one missing
    // ID is reported even when several are absent.
    missingId: {
      id = R.id.imagePlayThumbnail;
      // findChildViewById is generic and its result is cast to the declared type. A view with the
      // right ID but a different class throws ClassCastException instead of breaking out of the
      // block.
      ImageView imagePlayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayThumbnail == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutMainRoot;
      LinearLayout layoutMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainRoot == null) {
        break missingId;
      }

      // layoutRoot is the root itself, so there is no lookup and no null check. This cast throws
      // ClassCastException before any of the later lookups run if the layout root is not a
      // RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The same root is passed twice: once typed as rootView for getRoot, and once as the public
      // layoutRoot field.
      return new ItemNotificationBinding((RelativeLayout) rootView, imagePlayThumbnail,
          imageThumbnail, layoutImage, layoutMainRoot, layoutRoot, textDescription, textTitle,
          viewLine);
    }
    // Reads id as left by the last assignment before the break. If viewLine is missing, for
    // example, the message names the id/viewLine entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
