/*
 * Gives typed access to the views of the fragment_player_ads_short layout. These are the
 * learn-more text, the skip-ads text, the player view and its frame, the ad image, the loading
 * indicator, a seek bar and a title text. It follows the same path as FragmentPlayerAdsBinding,
 * with a SeekBar and title text in place of the time text. inflate inflates the layout and hands
 * the root to bind. bind resolves all eight children by id before the private constructor runs, so
 * a binding exists only when every view was found.
 */
package vn.galnodex.adsextension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.adsextension.R;
import vn.galnodex.adsextension.loadingIndicator.LoadingIndicatorView;

public final class FragmentPlayerAdsShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so callers read them directly and
   * they stay bound to this inflated hierarchy.
   */
  @NonNull
  public final TextView buttonLearnMore;

  @NonNull
  public final TextView buttonSkipAds;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final PlayerView playerViewAds;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView textTitle;

  private FragmentPlayerAdsShortBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLearnMore, @NonNull TextView buttonSkipAds,
      @NonNull FrameLayout framePlayer, @NonNull ImageView imageAds,
      @NonNull PlayerView playerViewAds, @NonNull LoadingIndicatorView progressBar,
      @NonNull SeekBar seekBarTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonLearnMore = buttonLearnMore;
    this.buttonSkipAds = buttonSkipAds;
    this.framePlayer = framePlayer;
    this.imageAds = imageAds;
    this.playerViewAds = playerViewAds;
    this.progressBar = progressBar;
    this.seekBarTime = seekBarTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerAdsShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerAdsShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout params; the root is
    // added afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_ads_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerAdsShortBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup: each step stores its id,
    // then checks for null, so a break leaves id equal to the first missing view. For example, if
    // seekBarTime is absent, the six earlier lookups succeed, and the block exits with id set to
    // R.id.seekBarTime.
    missingId: {
      id = R.id.buttonLearnMore;
      TextView buttonLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnMore == null) {
        break missingId;
      }

      id = R.id.buttonSkipAds;
      TextView buttonSkipAds = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipAds == null) {
        break missingId;
      }

      id = R.id.framePlayer;
      FrameLayout framePlayer = ViewBindings.findChildViewById(rootView, id);
      if (framePlayer == null) {
        break missingId;
      }

      id = R.id.imageAds;
      ImageView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.playerViewAds;
      PlayerView playerViewAds = ViewBindings.findChildViewById(rootView, id);
      if (playerViewAds == null) {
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

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentPlayerAdsShortBinding((RelativeLayout) rootView, buttonLearnMore,
          buttonSkipAds, framePlayer, imageAds, playerViewAds, progressBar, seekBarTime, textTitle);
    }
    // Turns the missing id into its resource name so the thrown NullPointerException names the
    // view, instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
