/*
 * Wraps the podcast detail screen's layout: seven transport buttons, artwork, a media3 PlayerView,
 * a WaveformSeekBar, two loading indicators, five text views, three container layouts and a nested
 * action bar binding. Both inflate overloads produce the tree and pass its root to bind. bind
 * finds twenty-two children by ID in field order, wraps the action bar in LayoutActionbarBinding
 * and casts the root to RelativeLayout. It then builds the instance through the private
 * constructor, so every field is non-null once an instance exists. The root is exposed twice,
 * through getRoot() and viewRoot, as the same object.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.masoudss.lib.WaveformSeekBar;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentPodcastDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonForward;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final ImageView buttonRepeat;

  @NonNull
  public final ImageView buttonRewind;

  @NonNull
  public final ImageView buttonShuffle;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * A nested binding rather than a View, so the action bar's children are reached through it.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final PlayerView playerControlView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  /**
   * A separate LoadingIndicatorView found by its own ID, R.id.progressBarWaveForm, independent of
   * progressBar.
   */
  @NonNull
  public final LoadingIndicatorView progressBarWaveForm;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Same object as rootView; bind passes one cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final WaveformSeekBar waveForm;

  /**
   * Arguments are matched purely by position. With seven ImageView and five TextView parameters in
   * a row, swapping two of them would still compile but bind the wrong views, so the order must
   * follow bind's call.
   */
  private FragmentPodcastDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonForward, @NonNull ImageView buttonNext,
      @NonNull ImageView buttonPlay, @NonNull ImageView buttonPrevious,
      @NonNull ImageView buttonRepeat, @NonNull ImageView buttonRewind,
      @NonNull ImageView buttonShuffle, @NonNull ImageView imageBg,
      @NonNull ImageView imageThumbnail, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutController,
      @NonNull LinearLayout layoutTime, @NonNull PlayerView playerControlView,
      @NonNull LoadingIndicatorView progressBar,
      @NonNull LoadingIndicatorView progressBarWaveForm, @NonNull TextView textCategoryTitle,
      @NonNull TextView textNotify, @NonNull TextView textSpeed, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull RelativeLayout viewRoot,
      @NonNull WaveformSeekBar waveForm) {
    this.rootView = rootView;
    this.buttonForward = buttonForward;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonPrevious = buttonPrevious;
    this.buttonRepeat = buttonRepeat;
    this.buttonRewind = buttonRewind;
    this.buttonShuffle = buttonShuffle;
    this.imageBg = imageBg;
    this.imageThumbnail = imageThumbnail;
    this.layoutActionbar = layoutActionbar;
    this.layoutContent = layoutContent;
    this.layoutController = layoutController;
    this.layoutTime = layoutTime;
    this.playerControlView = playerControlView;
    this.progressBar = progressBar;
    this.progressBarWaveForm = progressBarWaveForm;
    this.textCategoryTitle = textCategoryTitle;
    this.textNotify = textNotify;
    this.textSpeed = textSpeed;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewRoot = viewRoot;
    this.waveForm = waveForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind requires, while
    // parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_podcast_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the view just searched,
    // skipping the return and reaching the throw. For example, if buttonPlay is missing,
    // buttonForward and buttonNext passed, nothing after buttonPlay was searched, and
    // R.id.buttonPlay is reported.
    missingId: {
      id = R.id.buttonForward;
      // The generic lookup takes its type from the variable, so a view with this ID but another
      // class throws ClassCastException here instead of the missing-view message.
      ImageView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      ImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.buttonRepeat;
      ImageView buttonRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeat == null) {
        break missingId;
      }

      id = R.id.buttonRewind;
      ImageView buttonRewind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewind == null) {
        break missingId;
      }

      id = R.id.buttonShuffle;
      ImageView buttonShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffle == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so any exception from
      // LayoutActionbarBinding.bind propagates before layoutContent and the later children are
      // checked.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutController;
      LinearLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarWaveForm;
      LoadingIndicatorView progressBarWaveForm = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaveForm == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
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

      // This cast runs before the waveForm lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when waveForm is also missing.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      id = R.id.waveForm;
      // The last lookup: if it fails, id equals R.id.waveForm, and all twenty-one earlier lookups
      // and the root cast have already succeeded.
      WaveformSeekBar waveForm = ViewBindings.findChildViewById(rootView, id);
      if (waveForm == null) {
        break missingId;
      }

      // rootView is cast again here, so the same RelativeLayout is passed for both rootView and
      // viewRoot.
      return new FragmentPodcastDetailBinding((RelativeLayout) rootView, buttonForward, buttonNext,
          buttonPlay, buttonPrevious, buttonRepeat, buttonRewind, buttonShuffle, imageBg,
          imageThumbnail, binding_layoutActionbar, layoutContent, layoutController, layoutTime,
          playerControlView, progressBar, progressBarWaveForm, textCategoryTitle, textNotify,
          textSpeed, textTime, textTitle, viewRoot, waveForm);
    }
    // Reached only through a break; getResourceName converts the integer ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
