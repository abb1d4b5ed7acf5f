/*
 * Wraps an inflated item_short_video_player layout in an object that holds typed references to
 * twenty-one child views found by id, plus the root, which is stored twice as rootView and
 * viewRoot. Callers then reach each view through a field instead of repeated lookups. Every
 * instance comes from bind: the inflate overloads inflate the layout and pass the resulting root
 * to bind, which searches for each child in a fixed order and only then calls the private
 * constructor. A layout missing any searched id makes bind throw rather than return a partly
 * filled binding, so every public field is non-null once an instance exists. The fields are final
 * and set once.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class ItemShortVideoPlayerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as the public viewRoot field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageView buttonFullScreen;

  @NonNull
  public final ImageView buttonLike;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonSave;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LinearLayout layoutButtonRight;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutSeekBarTimeTouch;

  /**
   * Typed as the app's LoadingIndicatorView, so the assignment in bind casts the found view to
   * that class, and a layout holding another view type under this id throws ClassCastException
   * there.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textSeekCurrent;

  @NonNull
  public final TextView textSeekMax;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Bound to the root view itself rather than to a child, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null when it arrives.
   */
  private ItemShortVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonComment, @NonNull ImageView buttonFullScreen,
      @NonNull ImageView buttonLike, @NonNull ImageView buttonPlayPause,
      @NonNull ImageView buttonSave, @NonNull ImageView buttonShare,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageThumbnail,
      @NonNull LinearLayout layoutButtonRight, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutSeekBarTimeTouch, @NonNull LoadingIndicatorView progressBar,
      @NonNull SeekBar seekBarTime, @NonNull TextView textCategoryTitle,
      @NonNull TextView textComment, @NonNull TextView textDescription, @NonNull TextView textLike,
      @NonNull TextView textSeekCurrent, @NonNull TextView textSeekMax, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonComment = buttonComment;
    this.buttonFullScreen = buttonFullScreen;
    this.buttonLike = buttonLike;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.frameLayout = frameLayout;
    this.imageThumbnail = imageThumbnail;
    this.layoutButtonRight = layoutButtonRight;
    this.layoutInfo = layoutInfo;
    this.layoutSeekBarTimeTouch = layoutSeekBarTimeTouch;
    this.progressBar = progressBar;
    this.seekBarTime = seekBarTime;
    this.textCategoryTitle = textCategoryTitle;
    this.textComment = textComment;
    this.textDescription = textDescription;
    this.textLike = textLike;
    this.textSeekCurrent = textSeekCurrent;
    this.textSeekMax = textSeekMax;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so that inflate returns the layout's own root rather than
    // the parent; the parent is still passed so the root's layout params are created for that
    // parent's type.
    View root = inflater.inflate(R.layout.item_short_video_player, parent, false);
    // Attaches by hand when asked; with attachToParent true and a null parent, this call throws
    // NullPointerException, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in the outer variable before its lookup, so after a break it still names
      // the view that failed; for example, if buttonComment is found but buttonFullScreen is not,
      // the block is left with id equal to R.id.buttonFullScreen, and the error names that view.
      id = R.id.buttonComment;
      ImageView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonFullScreen;
      ImageView buttonFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullScreen == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      ImageView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      ImageView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutButtonRight;
      LinearLayout layoutButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonRight == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarTimeTouch;
      LinearLayout layoutSeekBarTimeTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarTimeTouch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      SeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textLike;
      TextView textLike = ViewBindings.findChildViewById(rootView, id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.textSeekCurrent;
      TextView textSeekCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textSeekCurrent == null) {
        break missingId;
      }

      id = R.id.textSeekMax;
      TextView textSeekMax = ViewBindings.findChildViewById(rootView, id);
      if (textSeekMax == null) {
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

      // The root is cast rather than searched for because viewRoot is the top-level view; a root
      // that is not a RelativeLayout makes this cast throw ClassCastException.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // Reached only when all twenty-one lookups returned a view; the same root object is passed
      // both as rootView and as viewRoot.
      return new ItemShortVideoPlayerBinding((RelativeLayout) rootView, buttonComment,
          buttonFullScreen, buttonLike, buttonPlayPause, buttonSave, buttonShare, frameLayout,
          imageThumbnail, layoutButtonRight, layoutInfo, layoutSeekBarTimeTouch, progressBar,
          seekBarTime, textCategoryTitle, textComment, textDescription, textLike, textSeekCurrent,
          textSeekMax, textTime, textTitle, viewRoot);
    }
    // Turns the numeric id into its resource name so the message shows the layout's id name rather
    // than a raw integer; only a break reaches this line, so id is always one of the ids assigned
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
