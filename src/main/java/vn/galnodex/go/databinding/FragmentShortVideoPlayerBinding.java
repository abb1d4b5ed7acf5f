/*
 * Binds the short-video player screen (R.layout.fragment_short_video_player) to typed fields. bind
 * finds the background image, the included action bar (wrapped in its own LayoutActionbarBinding),
 * a LoadingIndicatorView, a TextView and a ViewPager2, then builds the binding. Any child not
 * found makes bind throw a NullPointerException naming its id. viewRoot is filled from the root
 * view itself rather than looked up.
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
import androidx.viewpager2.widget.ViewPager2;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentShortVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  /**
   * A nested binding wrapping the view found under R.id.layoutActionbar, so that view's children
   * are reached through it.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentShortVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBg, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull LoadingIndicatorView progressBar, @NonNull TextView textNotify,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.progressBar = progressBar;
    this.textNotify = textNotify;
    this.viewPager = viewPager;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the inflated root rather than the parent, which only
    // supplies LayoutParams. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_short_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The nested bind runs before the progressBar lookup, so any exception it throws surfaces
      // first.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentShortVideoPlayerBinding((RelativeLayout) rootView, imageBg,
          binding_layoutActionbar, progressBar, textNotify, viewPager, viewRoot);
    }
    // Example: if viewPager is absent, the first four lookups pass and id holds R.id.viewPager.
    // The message then ends with that id's full package:id/viewPager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
