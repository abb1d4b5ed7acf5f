/*
 * Binds the item_tab_main layout, a LinearLayout root with an icon image and a title text. bind
 * searches for the two children by id, throws an exception naming the first one that is missing,
 * and otherwise builds the binding. The inflate overloads inflate the layout without attaching,
 * add it to the parent if asked, and then call bind.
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

public final class ItemTabMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  private ItemTabMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; with attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The assignment in the argument list records the id before the search; if imageIcon is
      // missing, id equals R.id.imageIcon when the block is left, and textTitle is never searched.
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id = R.id.imageIcon);
      if (imageIcon == null) {
        break missingId;
      }

      TextView textTitle = ViewBindings.findChildViewById(rootView, id = R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new ItemTabMainBinding((LinearLayout) rootView, imageIcon, textTitle);
    }
    // Only a break reaches this line, so id is R.id.imageIcon or R.id.textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
