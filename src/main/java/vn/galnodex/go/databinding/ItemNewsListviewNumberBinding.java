/*
 * Holds typed references to the item_news_listview_number layout, whose root is a CardView that
 * also fills the layoutContainerView field. Both inflate methods end in bind, which resolves six
 * child ids in order, takes the root itself for the container, and passes everything to the
 * private constructor. An absent child stops construction with an exception naming its id, so a
 * finished instance has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Only bind creates instances, and the references do not change after construction.
 */
public final class ItemNewsListviewNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * The same object as rootView, so layoutContainerView and getRoot() return one CardView.
   */
  @NonNull
  public final CardView layoutContainerView;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textCategoryTitle;

  /**
   * Its own TextView, separate from textTitle and textTime; bind requires it like every other
   * child.
   */
  @NonNull
  public final TextView textNumberOrder;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemNewsListviewNumberBinding(@NonNull CardView rootView,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull CardView layoutContainerView, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textCategoryTitle, @NonNull TextView textNumberOrder,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutContainerView = layoutContainerView;
    this.layoutImage = layoutImage;
    this.textCategoryTitle = textCategoryTitle;
    this.textNumberOrder = textNumberOrder;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListviewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes wait until the
    // view joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListviewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the item root; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_news_listview_number, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListviewNumberBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports the first missing child. For
      // example, a layout without textNumberOrder passes the first four lookups, and then id is
      // R.id.textNumberOrder when the block is left.
      id = R.id.imagePlayThumbnail;
      ImageView imagePlayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayThumbnail == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a CardView throws
      // ClassCastException here, before the remaining lookups.
      CardView layoutContainerView = (CardView) rootView;

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textNumberOrder;
      TextView textNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOrder == null) {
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

      // Reached only when all six lookups succeeded.
      return new ItemNewsListviewNumberBinding((CardView) rootView, imagePlayThumbnail,
          imageThumbnail, layoutContainerView, layoutImage, textCategoryTitle, textNumberOrder,
          textTime, textTitle);
    }
    // The resource name, of the form package:id/entry, tells which child of this layout was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
