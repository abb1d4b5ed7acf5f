/*
 * Binds item_home_box_header, a RelativeLayout root with two TextViews, buttonMore and textName.
 * bind looks them up in that order and builds the binding only when both are present. Otherwise it
 * throws, naming the first missing ID. Both inflate overloads end in bind.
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

/**
 * Typed handles to the views of item_home_box_header. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemHomeBoxHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonMore is typed TextView, so the view in the layout with this ID must be a TextView or a
   * subclass. Any other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final TextView textName;

  private ItemHomeBoxHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonMore,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBoxHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBoxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent. The root is attached with addView
    // only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_home_box_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBoxHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonMore;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemHomeBoxHeaderBinding((RelativeLayout) rootView, buttonMore, textName);
    }
    // Example: a tree with buttonMore but no textName leaves id set to textName, so the message
    // ends with id/textName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
