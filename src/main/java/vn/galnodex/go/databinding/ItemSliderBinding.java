/*
 * Binds the item_slider layout: a RelativeLayout root with a thumbnail image and four text views,
 * one of them named buttonWatch. bind searches for each child by id in field order and stops at
 * the first one that is absent, throwing an exception with that id's resource name. Only when all
 * five children are found does it call the private constructor. Both inflate overloads inflate the
 * layout without attaching and then rely on bind, so every field of a returned binding is
 * non-null.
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

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonWatch;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemSliderBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonWatch,
      @NonNull ImageView imageThumbnail, @NonNull TextView textCategoryTitle,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonWatch = buttonWatch;
    this.imageThumbnail = imageThumbnail;
    this.textCategoryTitle = textCategoryTitle;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is bound; addView below does the
    // attaching and throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here sets which id is reported when several are absent; for example, a layout
      // missing imageThumbnail and textTime reports imageThumbnail, because the block is left at
      // the second lookup and id is never reassigned.
      id = R.id.buttonWatch;
      TextView buttonWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatch == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root cast throws
      // ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new ItemSliderBinding((RelativeLayout) rootView, buttonWatch, imageThumbnail,
          textCategoryTitle, textTime, textTitle);
    }
    // id still holds the id assigned just before the failed lookup, and its resource name makes up
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
