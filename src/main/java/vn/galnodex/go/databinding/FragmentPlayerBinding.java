/*
 * Wraps the player screen's layout, exposing a bar visualizer, a frame, a media3 PlayerView and a
 * loading indicator as typed final fields. Both inflate overloads create the tree from
 * R.layout.fragment_player and pass its root to bind. bind checks each of the four children, casts
 * the root to RelativeLayout and builds the instance through the private constructor. This layout
 * has no viewRoot field, so the root is reachable only through getRoot().
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarVisualizer barVisualizer;

  @NonNull
  public final FrameLayout framePlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  private FragmentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull BarVisualizer barVisualizer, @NonNull FrameLayout framePlayer,
      @NonNull PlayerView playerView, @NonNull LoadingIndicatorView progressBar) {
    this.rootView = rootView;
    this.barVisualizer = barVisualizer;
    this.framePlayer = framePlayer;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, while
    // parent still supplies layout params; attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that view. The lookups run barVisualizer,
    // framePlayer, playerView, progressBar, so if framePlayer and progressBar are both missing,
    // only framePlayer is reported.
    missingId: {
      id = R.id.barVisualizer;
      BarVisualizer barVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (barVisualizer == null) {
        break missingId;
      }

      id = R.id.framePlayer;
      FrameLayout framePlayer = ViewBindings.findChildViewById(rootView, id);
      if (framePlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a root that is not a RelativeLayout would throw ClassCastException.
      return new FragmentPlayerBinding((RelativeLayout) rootView, barVisualizer, framePlayer,
          playerView, progressBar);
    }
    // Reached only through a break; the message names the resource, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
