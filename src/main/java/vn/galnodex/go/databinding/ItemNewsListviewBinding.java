/*
 * Binds item_news_listview, a RelativeLayout row with the same thumbnail and text views as
 * ItemNewsBinding, plus a buttonPlayAudio TextView and without layoutContentGrid. The inflate
 * overloads produce the row and hand it to bind. bind looks up the seven ids, starting with
 * buttonPlayAudio, and stops at the first one it cannot find, so a binding exists only when the
 * row has all seven.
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
 * Typed handles to the views of item_news_listview. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemNewsListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView, so TextView methods such as setText are available on it without a cast.
   */
  @NonNull
  public final TextView buttonPlayAudio;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemNewsListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonPlayAudio, @NonNull ImageView imagePlayThumbnail,
      @NonNull ImageView imageThumbnail, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textDuration, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonPlayAudio = buttonPlayAudio;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.textDuration = textDuration;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the row's own layout_
    // attributes have no parent to be read against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives proper LayoutParams while still returning the
    // inflated row; with true, inflate would return parent instead, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.item_news_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListviewBinding bind(@NonNull View rootView) {
    int id;
    // If buttonPlayAudio is missing, the block breaks on its first check, so the message names
    // buttonPlayAudio even when other views are also absent.
    missingId: {
      id = R.id.buttonPlayAudio;
      TextView buttonPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAudio == null) {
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

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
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

      // Arguments follow the constructor's parameter order, so each public field receives the view
      // found for the id of the same name.
      return new ItemNewsListviewBinding((RelativeLayout) rootView, buttonPlayAudio,
          imagePlayThumbnail, imageThumbnail, layoutImage, textDuration, textTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
