/*
 * Binds the item_left_menu_child layout, a RelativeLayout root with one title TextView. The root
 * is exposed twice, through getRoot and as layoutRoot. Only the title needs an id lookup, so bind
 * can fail on that single id alone.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemLeftMenuChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textLeftMenuChildTitle;

  private ItemLeftMenuChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textLeftMenuChildTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textLeftMenuChildTitle = textLeftMenuChildTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the item root; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_left_menu_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated item_left_menu_child view. Nothing is cached, so each call makes a
   * new binding over the same views.
   */
  @NonNull
  public static ItemLeftMenuChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Cast instead of looked up, because the child search would not match the root. A root of
      // any other type throws ClassCastException here, before the title lookup.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textLeftMenuChildTitle;
      TextView textLeftMenuChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLeftMenuChildTitle == null) {
        break missingId;
      }

      return new ItemLeftMenuChildBinding((RelativeLayout) rootView, layoutRoot,
          textLeftMenuChildTitle);
    }
    // Here id can only be textLeftMenuChildTitle, the one lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
