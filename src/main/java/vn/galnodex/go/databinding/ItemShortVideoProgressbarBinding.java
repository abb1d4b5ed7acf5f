/*
 * Wraps the item_short_video_progressbar layout, whose root is itself a ProgressBar, so the
 * binding holds that one view under two names. The inflate overloads inflate the layout and
 * delegate to bind. Because bind searches for no children, it only checks for null and casts.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.galnodex.go.R;

public final class ItemShortVideoProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Holds the same object as rootView, since the layout's root is the progress bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemShortVideoProgressbarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent only shapes the layout params, and the addView
    // below throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_short_video_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoProgressbarBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no lookups to fail first; without this check a null
    // root would pass the cast, since casting null succeeds, and would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the progress bar; a root of any other view type makes this cast
    // throw ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ItemShortVideoProgressbarBinding((ProgressBar) rootView, progressBar);
  }
}
