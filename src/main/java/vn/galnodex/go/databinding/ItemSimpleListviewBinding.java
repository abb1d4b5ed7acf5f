/*
 * Binds the item_simple_listview layout: a RelativeLayout root with a check image and a title
 * text. bind searches for the two children by id and reuses the root for layoutRoot, so layoutRoot
 * and getRoot return the same view. The inflate overloads inflate the layout without attaching,
 * add it to the parent if asked, and then go through bind.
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

import vn.galnodex.go.R;

public final class ItemSimpleListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  /**
   * Not a child view: bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  private ItemSimpleListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChecked, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageChecked = imageChecked;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's root; a true attachToParent with a null
    // parent fails at addView below with NullPointerException.
    View root = inflater.inflate(R.layout.item_simple_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleListviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searches for imageChecked first and then textTitle; if both are absent, the message names
      // imageChecked, since the block is left at the first failure.
      id = R.id.imageChecked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      // This cast runs before textTitle is searched, so a root that is not a RelativeLayout throws
      // ClassCastException even if textTitle is also missing.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemSimpleListviewBinding((RelativeLayout) rootView, imageChecked, layoutRoot,
          textTitle);
    }
    // Only a break reaches this line, so id is R.id.imageChecked or R.id.textTitle, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
