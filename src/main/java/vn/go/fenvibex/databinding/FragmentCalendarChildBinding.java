/*
 * Attaches typed references to the fragment_calendar_child view tree, a FrameLayout with three
 * required children. inflate builds the tree detached from any parent, optionally adds it, and
 * then delegates to bind. bind resolves imageBackground, progressBar and viewPager in that order
 * and builds the holder only when all three are present.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_calendar_child: the background image, the vertical pager of
 * days or months and the progress bar.
 */
public final class FragmentCalendarChildBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a holder exists only after bind has found every view.
   */
  private FragmentCalendarChildBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageBackground, @NonNull ProgressBar progressBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot stays false, so this call returns
    // the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_calendar_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts without a check; the layout root has to be a FrameLayout or this throws
      // ClassCastException.
      return new FragmentCalendarChildBinding((FrameLayout) rootView, imageBackground, progressBar,
          viewPager);
    }
    // Runs only after a break; id then holds the first absent view, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
