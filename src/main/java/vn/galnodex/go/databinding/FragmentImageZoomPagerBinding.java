/*
 * Binds the layout fragment_image_zoom_pager, a close button, a position text and a ViewPager2, to
 * typed fields. Inflate builds the tree and calls bind, which looks up the three children in order
 * and returns a full holder, or throws naming the first one that is absent.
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

public final class FragmentImageZoomPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView textCurrentPosition;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentImageZoomPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TextView textCurrentPosition,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textCurrentPosition = textCurrentPosition;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageZoomPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageZoomPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's root is returned; attaching is done afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_zoom_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageZoomPagerBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so after a break it still names the view that was missing;
    // remaining lookups are skipped.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textCurrentPosition;
      TextView textCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPosition == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragmentImageZoomPagerBinding((RelativeLayout) rootView, buttonClose,
          textCurrentPosition, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
