/*
 * Binds fragment_video_box_detail: bind looks up eight required child views one by one, and the
 * first that comes back null ends the sequence with an exception naming it. The inflate overloads
 * inflate the layout and pass its root to bind. The layout has no include to bind and the root
 * gets no field of its own, so getRoot is the only handle on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

/**
 * Typed handles to the views of fragment_video_box_detail. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class FragmentVideoBoxDetailBinding implements ViewBinding {
  /**
   * The binding's only reference to the root; it is also the ancestor every field was found under.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonComment;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final LinearLayout layoutButtonInfo;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  private FragmentVideoBoxDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonComment,
      @NonNull ImageView buttonFavorite, @NonNull ImageView buttonShare,
      @NonNull LinearLayout layoutButtonInfo, @NonNull LoadingIndicatorView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonComment = buttonComment;
    this.buttonFavorite = buttonFavorite;
    this.buttonShare = buttonShare;
    this.layoutButtonInfo = layoutButtonInfo;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBoxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is what bind receives;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_video_box_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBoxDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonComment;
      ImageView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.layoutButtonInfo;
      LinearLayout layoutButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The found view is cast to this LoadingIndicatorView on assignment, so a view of another
      // class throws ClassCastException; a subclass such as the adsextension LoadingIndicatorView
      // passes.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups have passed; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new FragmentVideoBoxDetailBinding((RelativeLayout) rootView, buttonBack, buttonComment,
          buttonFavorite, buttonShare, layoutButtonInfo, progressBar, recyclerView, textNotify);
    }
    // The message carries the full resource name, for example one ending in id/textNotify when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
