/*
 * Binds item_channel_new, a RelativeLayout root holding one looked-up ImageView. bind finds
 * imageThumbnail below the root and then exposes the root twice, as getRoot and as layoutRoot, so
 * both refer to one view instance.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_channel_new. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemChannelNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * layoutRoot and rootView receive the same object from bind, so changes made through either,
   * such as padding or listeners, show on the other.
   */
  private ItemChannelNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only after inflation finishes, and only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_channel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // The root carries the layoutRoot ID, and the child search does not examine the root itself,
      // so the root is cast instead of searched.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new ItemChannelNewBinding((RelativeLayout) rootView, imageThumbnail, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
