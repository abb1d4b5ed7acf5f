/*
 * Binds the twenty child views of the exo_playback_control_view layout to typed fields, so player
 * control code can use them directly. The inflate overloads build the layout and pass its root to
 * bind, and bind can also wrap a tree built elsewhere. bind searches for each id in field order
 * and stops at the first one absent, throwing with its resource name. Otherwise it passes every
 * view and the RelativeLayout root to the private constructor. Besides platform and media widgets,
 * the fields use the app's own ExtendedTimeBar and VerticalRangeSeekBar types.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.util.ExtendedTimeBar;
import vn.galnodex.go.verticalRangeSeekBar.VerticalRangeSeekBar;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the root it receives to RelativeLayout before storing
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artworkThumbnail;

  @NonNull
  public final ImageView buttonFullScreen;

  @NonNull
  public final ImageView buttonMediaList;

  @NonNull
  public final ImageView buttonPlayCenter;

  @NonNull
  public final ImageView buttonResizeMode;

  @NonNull
  public final ImageView buttonSeekBarVolume;

  @NonNull
  public final ImageView buttonSelectQuality;

  /**
   * Fields named exo-something map to snake_case exo_ ids, so exoFfwd reads R.id.exo_ffwd and
   * exoRepeatToggle reads R.id.exo_repeat_toggle.
   */
  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoNext;

  /**
   * Declared as ImageButton here, while the audio binding types the same exo_play_pause id as
   * ImageView; each binding follows its own layout, so the two bindings cannot be swapped.
   */
  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  /**
   * Typed as the app's ExtendedTimeBar, not as the media3 DefaultTimeBar used by the audio and
   * podcast bindings; the exo_progress view in this layout must be of that class.
   */
  @NonNull
  public final ExtendedTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoShuffle;

  @NonNull
  public final RelativeLayout layoutPlayerControllerBottom;

  @NonNull
  public final LinearLayout layoutSeekbarVolume;

  @NonNull
  public final LinearLayout layoutTimeBar;

  /**
   * Typed as VerticalRangeSeekBar, so bind throws ClassCastException if the seekBarVolume view in
   * the layout has any other class.
   */
  @NonNull
  public final VerticalRangeSeekBar seekBarVolume;

  /**
   * Takes the root and twenty views in the same order that bind finds them; it is private so that
   * only bind, after its null checks, can call it.
   */
  private ExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artworkThumbnail, @NonNull ImageView buttonFullScreen,
      @NonNull ImageView buttonMediaList, @NonNull ImageView buttonPlayCenter,
      @NonNull ImageView buttonResizeMode, @NonNull ImageView buttonSeekBarVolume,
      @NonNull ImageView buttonSelectQuality, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoNext, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull ExtendedTimeBar exoProgress, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoRew, @NonNull ImageButton exoShuffle,
      @NonNull RelativeLayout layoutPlayerControllerBottom,
      @NonNull LinearLayout layoutSeekbarVolume, @NonNull LinearLayout layoutTimeBar,
      @NonNull VerticalRangeSeekBar seekBarVolume) {
    this.rootView = rootView;
    this.artworkThumbnail = artworkThumbnail;
    this.buttonFullScreen = buttonFullScreen;
    this.buttonMediaList = buttonMediaList;
    this.buttonPlayCenter = buttonPlayCenter;
    this.buttonResizeMode = buttonResizeMode;
    this.buttonSeekBarVolume = buttonSeekBarVolume;
    this.buttonSelectQuality = buttonSelectQuality;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.exoShuffle = exoShuffle;
    this.layoutPlayerControllerBottom = layoutPlayerControllerBottom;
    this.layoutSeekbarVolume = layoutSeekbarVolume;
    this.layoutTimeBar = layoutTimeBar;
    this.seekBarVolume = seekBarVolume;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than the ViewBinding method
   * so no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; a given parent still
    // shapes that root's layout params.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Twenty checks, each breaking to the error path on a null result. Once one fails, the later
    // lookups never run, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.artworkThumbnail;
      ImageView artworkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (artworkThumbnail == null) {
        break missingId;
      }

      id = R.id.buttonFullScreen;
      ImageView buttonFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullScreen == null) {
        break missingId;
      }

      id = R.id.buttonMediaList;
      ImageView buttonMediaList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMediaList == null) {
        break missingId;
      }

      id = R.id.buttonPlayCenter;
      ImageView buttonPlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayCenter == null) {
        break missingId;
      }

      id = R.id.buttonResizeMode;
      ImageView buttonResizeMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResizeMode == null) {
        break missingId;
      }

      id = R.id.buttonSeekBarVolume;
      ImageView buttonSeekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeekBarVolume == null) {
        break missingId;
      }

      id = R.id.buttonSelectQuality;
      ImageView buttonSelectQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectQuality == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      // The result is cast to ExtendedTimeBar on assignment, so a plain time bar with this id
      // throws ClassCastException rather than being reported as missing.
      id = R.id.exo_progress;
      ExtendedTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, id);
      if (exoShuffle == null) {
        break missingId;
      }

      id = R.id.layoutPlayerControllerBottom;
      RelativeLayout layoutPlayerControllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerControllerBottom == null) {
        break missingId;
      }

      id = R.id.layoutSeekbarVolume;
      LinearLayout layoutSeekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarVolume == null) {
        break missingId;
      }

      id = R.id.layoutTimeBar;
      LinearLayout layoutTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeBar == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      VerticalRangeSeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast to RelativeLayout throws if
      // rootView is some other class.
      return new ExoPlaybackControlViewBinding((RelativeLayout) rootView, artworkThumbnail,
          buttonFullScreen, buttonMediaList, buttonPlayCenter, buttonResizeMode, buttonSeekBarVolume,
          buttonSelectQuality, exoFfwd, exoNext, exoPlayPause, exoPosition, exoPrev, exoProgress,
          exoRepeatToggle, exoRew, exoShuffle, layoutPlayerControllerBottom, layoutSeekbarVolume,
          layoutTimeBar, seekBarVolume);
    }
    // getResourceName gives the failed id's package:type/name form, so the message identifies
    // which of the twenty views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
