/*
 * Binds the item_tab_tv_image layout: a LinearLayout root with an icon image and a title text, the
 * root also being stored as layoutRoot. bind searches for icon and then title by id and throws an
 * exception with the first missing id's resource name. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, and then call bind.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemTabTvImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same view as rootView; bind casts the root into it instead of searching for a child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView title;

  private ItemTabTvImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout layoutRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutRoot = layoutRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabTvImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabTvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root comes back; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tab_tv_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabTvImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before title is searched.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // id is reassigned only here, so a missing title leaves it at R.id.title for the message,
      // while a missing icon leaves it at R.id.icon.
      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ItemTabTvImageBinding((LinearLayout) rootView, icon, layoutRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
