/*
 * Connects the item_short_video_ads layout to typed fields. A RelativeLayout root holds learn-more
 * and skip text buttons, a FrameLayout, an ad image, a LoadingIndicatorView progress view, a
 * SeekBar for time and a title. inflate builds the tree and passes it to bind. bind resolves the
 * seven children by ID and then takes the root itself as viewRoot. Callers use the fields to wire
 * up clicks and progress, and use getRoot() to attach the item.
 */
package vn.galnodex.go.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class ItemShortVideoAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonLearnMore;

  @NonNull
  public final TextView buttonSkipAds;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so every instance comes from bind. rootView and viewRoot are the same RelativeLayout.
   */
  private ItemShortVideoAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLearnMore, @NonNull TextView buttonSkipAds,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageAds,
      @NonNull LoadingIndicatorView progressBar, @NonNull SeekBar seekBarTime,
      @NonNull TextView textTitle, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonLearnMore = buttonLearnMore;
    this.buttonSkipAds = buttonSkipAds;
    this.frameLayout = frameLayout;
    this.imageAds = imageAds;
    this.progressBar = progressBar;
    this.seekBarTime = seekBarTime;
    this.textTitle = textTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the ad item itself. If attachToParent
    // is true, this method calls addView on parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.item_short_video_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing ID. id then identifies that view for the exception message
    // after the block.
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageAds;
      ImageView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts to the project's LoadingIndicatorView. A differently typed view
      // with this ID throws ClassCastException and does not produce the missing-ID message.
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

      // Unlike the children, the root is not looked up and cannot be missing. It is cast only
      // after all seven children are found, so a non-RelativeLayout root fails here with
      // ClassCastException.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // The same root is passed twice: once as rootView for getRoot and once as the public
      // viewRoot field.
      return new ItemShortVideoAdsBinding((RelativeLayout) rootView, buttonLearnMore, buttonSkipAds,
          frameLayout, imageAds, progressBar, seekBarTime, textTitle, viewRoot);
    }
    // The missing ID is turned into its resource name. For example, a missing seekBarTime gives a
    // message ending in id/seekBarTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
