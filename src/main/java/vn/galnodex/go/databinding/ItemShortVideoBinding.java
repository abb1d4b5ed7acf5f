/*
 * Connects the item_short_video layout to typed fields. A RelativeLayout root holds mute and
 * play/pause images, next and previous controls, a FrameLayout for the player, four LinearLayouts
 * and three text views for category, time and title. inflate builds the tree and passes it to
 * bind. bind resolves all twelve children by ID in field order and throws on the first one that is
 * missing. Callers use the fields to drive playback controls and show the video's details.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonMute;

  /**
   * Declared as plain View, so the layout can use any widget class for this control without
   * causing a cast failure in bind.
   */
  @NonNull
  public final View buttonNext;

  @NonNull
  public final ImageView buttonPlayPause;

  /**
   * Also a plain View, for the same reason as buttonNext.
   */
  @NonNull
  public final View buttonPrevious;

  @NonNull
  public final FrameLayout frameLayoutPlayer;

  @NonNull
  public final LinearLayout layoutDurationList;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfoCategory;

  @NonNull
  public final LinearLayout layoutRightButton;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so construction happens only in bind, after all twelve children have been found.
   */
  private ItemShortVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonMute,
      @NonNull View buttonNext, @NonNull ImageView buttonPlayPause, @NonNull View buttonPrevious,
      @NonNull FrameLayout frameLayoutPlayer, @NonNull LinearLayout layoutDurationList,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutInfoCategory,
      @NonNull LinearLayout layoutRightButton, @NonNull TextView textCategoryTitle,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonMute = buttonMute;
    this.buttonNext = buttonNext;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPrevious = buttonPrevious;
    this.frameLayoutPlayer = frameLayoutPlayer;
    this.layoutDurationList = layoutDurationList;
    this.layoutInfo = layoutInfo;
    this.layoutInfoCategory = layoutInfoCategory;
    this.layoutRightButton = layoutRightButton;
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
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Layout attributes on the root that depend on a parent are not
    // applied to any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the video item itself. Attaching, when requested, is
    // done by the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. The first null breaks out of the labeled
    // block, so the exception after it reports exactly one missing ID, the first in field order.
    missingId: {
      id = R.id.buttonMute;
      // The result is cast to ImageView at assignment. A view with this ID but another type throws
      // ClassCastException instead of the missing-ID exception.
      ImageView buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      // The target type is View, so any view class with this ID passes. Only a missing ID takes
      // the break path.
      View buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      View buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.frameLayoutPlayer;
      FrameLayout frameLayoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPlayer == null) {
        break missingId;
      }

      id = R.id.layoutDurationList;
      LinearLayout layoutDurationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDurationList == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutInfoCategory;
      LinearLayout layoutInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoCategory == null) {
        break missingId;
      }

      id = R.id.layoutRightButton;
      LinearLayout layoutRightButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightButton == null) {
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

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemShortVideoBinding((RelativeLayout) rootView, buttonMute, buttonNext,
          buttonPlayPause, buttonPrevious, frameLayoutPlayer, layoutDurationList, layoutInfo,
          layoutInfoCategory, layoutRightButton, textCategoryTitle, textTime, textTitle);
    }
    // Resolves the last ID tried to its resource name. For example, if layoutRightButton is
    // absent, the message ends in id/layoutRightButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
