/*
 * Holds typed references to the views of the item_news_listview_cardview layout, whose root is a
 * RelativeLayout that contains a CardView child. Both inflate methods and direct callers reach
 * bind. bind looks up eleven child ids in order, takes the root itself for layoutRoot, and builds
 * the instance. Any absent child stops construction with an exception that names its resource id.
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
 * Instances exist only through bind, and every field keeps the view found at bind time.
 */
public final class ItemNewsListviewCardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonComment;

  @NonNull
  public final TextView buttonShareFacebook;

  @NonNull
  public final TextView buttonView;

  /**
   * Here the CardView is a child found by id, while the root is the RelativeLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutInfo;

  /**
   * This is the same object as rootView, so layoutRoot and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textTitle;

  private ItemNewsListviewCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonComment, @NonNull TextView buttonShareFacebook,
      @NonNull TextView buttonView, @NonNull CardView cardView,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout layoutButton,
      @NonNull RelativeLayout layoutInfo, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView textCategoryTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonComment = buttonComment;
    this.buttonShareFacebook = buttonShareFacebook;
    this.buttonView = buttonView;
    this.cardView = cardView;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutBottom = layoutBottom;
    this.layoutButton = layoutButton;
    this.layoutInfo = layoutInfo;
    this.layoutRoot = layoutRoot;
    this.textCategoryTitle = textCategoryTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, so layout-specific calls on the root need no cast.
    return rootView;
  }

  @NonNull
  public static ItemNewsListviewCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes stay
    // unresolved until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListviewCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the item root; attaching, when
    // requested, happens below.
    View root = inflater.inflate(R.layout.item_news_listview_cardview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListviewCardviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break carries the failing id. For
      // example, if the layout lacks buttonView, buttonComment and buttonShareFacebook are found,
      // id becomes R.id.buttonView, and the block exits there.
      id = R.id.buttonComment;
      TextView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonShareFacebook;
      TextView buttonShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareFacebook == null) {
        break missingId;
      }

      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // Resolving this CardView fails with ClassCastException rather than a missing-view error if
      // a different class sits at this id.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, before the remaining lookups.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded.
      return new ItemNewsListviewCardviewBinding((RelativeLayout) rootView, buttonComment,
          buttonShareFacebook, buttonView, cardView, imagePlayThumbnail, imageThumbnail,
          layoutBottom, layoutButton, layoutInfo, layoutRoot, textCategoryTitle, textTitle);
    }
    // The resulting name, e.g. vn.galnodex.go:id/cardView, is easier to trace in a crash report
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a returned binding never has an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
