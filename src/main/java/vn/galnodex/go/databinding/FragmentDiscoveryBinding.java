/*
 * Binds the layout fragment_discovery, a background image, a loading indicator, a notice text and
 * a ViewPager2, to typed fields. Inflate builds the tree and calls bind, which looks up the four
 * children in order and either returns a complete holder or throws on the first one absent.
 * viewRoot and getRoot both return the root view.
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

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  /**
   * The lookup's generic result is cast to LoadingIndicatorView on assignment, so another view
   * type under R.id.progressBar throws ClassCastException in bind.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBg,
      @NonNull LoadingIndicatorView progressBar, @NonNull TextView textNotify,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imageBg = imageBg;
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
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is this layout's root; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report exactly which view broke
    // the chain.
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, because findChildViewById only searches the root's
      // descendants; this cast and the next one both fail if it is not a RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentDiscoveryBinding((RelativeLayout) rootView, imageBg, progressBar, textNotify,
          viewPager, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
