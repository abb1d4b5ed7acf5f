/*
 * Connects the item_podcast layout to typed fields: a CardView root and nine children. Those
 * children are the background image, two thumbnail images, a content ConstraintLayout, an image
 * RelativeLayout and four text views for category, duration, time and title. Either inflate method
 * builds the tree and hands it to bind. bind resolves each child by ID in field order and throws
 * on the first one it cannot find. Callers then set images and text through the public final
 * fields and show getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so the only way to get a binding is bind, after each of the nine lookups has produced
   * a non-null view.
   */
  private ItemPodcastBinding(@NonNull CardView rootView, @NonNull ImageView imageBg,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull ConstraintLayout layoutContent, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textCategoryTitle, @NonNull TextView textDuration,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutContent = layoutContent;
    this.layoutImage = layoutImage;
    this.textCategoryTitle = textCategoryTitle;
    this.textDuration = textDuration;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. Layout attributes on the CardView root that
    // depend on a parent are not resolved for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the item root itself. If
    // attachToParent is true, this method attaches the view explicitly with addView, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, then breaks out on null. After the block, id identifies
    // exactly which child was missing.
    missingId: {
      id = R.id.imageBg;
      // The generic lookup casts to ImageView at assignment. A view of another class with this ID
      // throws ClassCastException rather than taking the missing-ID path.
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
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

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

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

      // Reached only after all nine lookups succeed. The cast to CardView throws
      // ClassCastException if the layout's root element is some other type.
      return new ItemPodcastBinding((CardView) rootView, imageBg, imagePlayThumbnail, imageThumbnail,
          layoutContent, layoutImage, textCategoryTitle, textDuration, textTime, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing textDuration yields a message ending in id/textDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
