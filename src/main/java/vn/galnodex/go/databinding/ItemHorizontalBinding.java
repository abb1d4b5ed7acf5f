/*
 * Wraps the item_horizontal card layout and exposes its fifteen child views as typed fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view to bind. Both paths end in bind, which finds every child by id and only then calls the
 * private constructor. A binding therefore never exists with a missing child, because bind throws
 * instead. The object holds nothing but these final view references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Holds one final reference per bound view. The root stays private behind getRoot, while the
 * children are public for direct use.
 */
public final class ItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonComment;

  @NonNull
  public final TextView buttonLike;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final TextView buttonShareFb;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null as
   * the annotations promise.
   */
  private ItemHorizontalBinding(@NonNull CardView rootView, @NonNull TextView buttonComment,
      @NonNull TextView buttonLike, @NonNull TextView buttonShare, @NonNull TextView buttonShareFb,
      @NonNull TextView buttonView, @NonNull ImageView imagePlayThumbnail,
      @NonNull ImageView imageThumbnail, @NonNull LinearLayout layoutButton,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutInfo,
      @NonNull TextView textCategoryTitle, @NonNull TextView textDescription,
      @NonNull TextView textDuration, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonComment = buttonComment;
    this.buttonLike = buttonLike;
    this.buttonShare = buttonShare;
    this.buttonShareFb = buttonShareFb;
    this.buttonView = buttonView;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutButton = layoutButton;
    this.layoutImage = layoutImage;
    this.layoutInfo = layoutInfo;
    this.textCategoryTitle = textCategoryTitle;
    this.textDescription = textDescription;
    this.textDuration = textDuration;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root typed as CardView, so callers can use card-specific methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to resolve against and
   * the view stays detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static ItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false lets the inflater build the root's layout params
   * for that parent without adding it. With attachToParent true, parent must be non-null because
   * it is dereferenced.
   */
  @NonNull
  public static ItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below. This way bind receives
    // the inflated root itself rather than the parent, which the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that already holds the item_horizontal hierarchy. rootView must be a CardView or
   * the final cast throws ClassCastException, and an absent child id ends in a
   * NullPointerException naming it.
   */
  @NonNull
  public static ItemHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first one
      // checked is reported. With both buttonLike and textTitle absent, id is still
      // R.id.buttonLike at the break and the message names it.
      id = R.id.buttonComment;
      TextView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      TextView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonShareFb;
      TextView buttonShareFb = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareFb == null) {
        break missingId;
      }

      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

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

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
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

      // Reached only when all fifteen lookups succeeded; the root is cast here, after every child
      // check.
      return new ItemHorizontalBinding((CardView) rootView, buttonComment, buttonLike, buttonShare,
          buttonShareFb, buttonView, imagePlayThumbnail, imageThumbnail, layoutButton, layoutImage,
          layoutInfo, textCategoryTitle, textDescription, textDuration, textTime, textTitle);
    }
    // id holds the child that failed, and getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
