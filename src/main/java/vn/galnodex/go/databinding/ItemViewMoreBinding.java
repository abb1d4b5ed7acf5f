/*
 * Binds item_view_more, a RelativeLayout holding one LinearLayout, layoutButtonMore. inflate
 * creates the layout and passes it to bind, which needs only that one lookup to succeed before it
 * builds the binding.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_view_more. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemViewMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutButtonMore;

  private ItemViewMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutButtonMore) {
    this.rootView = rootView;
    this.layoutButtonMore = layoutButtonMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view comes back with no LayoutParams from a parent, and
    // nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single required view, the label decides the outcome: a missing layoutButtonMore
    // breaks out with id set to R.id.layoutButtonMore, and the message ends in
    // id/layoutButtonMore.
    missingId: {
      id = R.id.layoutButtonMore;
      LinearLayout layoutButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonMore == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example a view inflated
      // from a layout whose root has another type.
      return new ItemViewMoreBinding((RelativeLayout) rootView, layoutButtonMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
