/*
 * Gives typed access to the views of the fragment_player_ads layout: the skip and learn-more
 * texts, the ad image, the player view and its frame, the loading indicator and the time text.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up each
 * required child by id and only then builds the instance through the private constructor. A
 * returned binding therefore holds a non-null reference to every one of those views, and getRoot
 * returns the RelativeLayout that callers attach or show.
 */
package vn.galnodex.adsextension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.adsextension.R;
import vn.galnodex.adsextension.loadingIndicator.LoadingIndicatorView;

public final class FragmentPlayerAdsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonLearnMore;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final PlayerView playerViewAds;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView textAdsTime;

  private FragmentPlayerAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLearnMore, @NonNull TextView buttonSkip,
      @NonNull FrameLayout framePlayer, @NonNull ImageView imageAds,
      @NonNull PlayerView playerViewAds, @NonNull LoadingIndicatorView progressBar,
      @NonNull TextView textAdsTime) {
    this.rootView = rootView;
    this.buttonLearnMore = buttonLearnMore;
    this.buttonSkip = buttonSkip;
    this.framePlayer = framePlayer;
    this.imageAds = imageAds;
    this.playerViewAds = playerViewAds;
    this.progressBar = progressBar;
    this.textAdsTime = textAdsTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is a
    // separate step, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still names the
    // view that was not found; lookups stop at the first miss, so with buttonSkip absent the error
    // names buttonSkip even if later views are absent too.
    missingId: {
      id = R.id.buttonLearnMore;
      TextView buttonLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnMore == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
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

      id = R.id.textAdsTime;
      TextView textAdsTime = ViewBindings.findChildViewById(rootView, id);
      if (textAdsTime == null) {
        break missingId;
      }

      return new FragmentPlayerAdsBinding((RelativeLayout) rootView, buttonLearnMore, buttonSkip,
          framePlayer, imageAds, playerViewAds, progressBar, textAdsTime);
    }
    // getResourceName turns the int id into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
