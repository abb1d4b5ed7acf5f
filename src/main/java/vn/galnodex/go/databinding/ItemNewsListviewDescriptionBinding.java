/*
 * Holds typed references to the item_news_listview_description layout, whose root is a CardView
 * with eight child views. Callers get an instance through either inflate method or by passing an
 * already inflated root to bind. bind resolves the children one by one and throws, naming the
 * first absent id, rather than build a partial object. Once built, the fields are fixed to the
 * views found at bind time.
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
 * Created only through bind; there is no other way to construct it.
 */
public final class ItemNewsListviewDescriptionBinding implements ViewBinding {
  /**
   * The CardView that bind received, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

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

  private ItemNewsListviewDescriptionBinding(@NonNull CardView rootView,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout layoutImage, @NonNull TextView textCategoryTitle,
      @NonNull TextView textDescription, @NonNull TextView textDuration, @NonNull TextView textTime,
      @NonNull TextView textTitle) {
    // Stores references only; bind makes sure each is non-null before calling.
    this.rootView = rootView;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.textCategoryTitle = textCategoryTitle;
    this.textDescription = textDescription;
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
  public static ItemNewsListviewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the returned view is the item
    // root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.item_news_listview_description, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListviewDescriptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both textDuration and textTitle are
      // missing, only textDuration is named, because the break happens at the first failure.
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

      // The cast to CardView is checked only here, after all eight lookups have succeeded.
      return new ItemNewsListviewDescriptionBinding((CardView) rootView, imagePlayThumbnail,
          imageThumbnail, layoutImage, textCategoryTitle, textDescription, textDuration, textTime,
          textTitle);
    }
    // The id is turned into its resource name, of the form package:id/entry, so the message says
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null in any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
