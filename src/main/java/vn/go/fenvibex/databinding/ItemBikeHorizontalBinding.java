/*
 * Wraps the item_bike_horizontal layout. inflate creates the views and bind finds imageIcon,
 * layoutRoot, textBrand, textName and textPrice by id, storing them next to the root. getRoot
 * gives back the outer LinearLayout. Construction is all-or-nothing: the first id not found ends
 * bind with a NullPointerException naming it, so every field of a returned binding is set.
 */
package vn.go.fenvibex.databinding;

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

import vn.go.fenvibex.R;

/**
 * Typed references to the views of item_bike_horizontal, found once in bind.
 */
public final class ItemBikeHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after every view has
   * been found.
   */
  private ItemBikeHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull LinearLayout layoutRoot, @NonNull TextView textBrand, @NonNull TextView textName,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutRoot = layoutRoot;
    this.textBrand = textBrand;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; passing false keeps the returned view the
    // layout root, and attachment is done separately below.
    View root = inflater.inflate(R.layout.item_bike_horizontal, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Five lookups in a fixed order; a null result breaks out at once and leaves the later views
    // unsearched.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.textBrand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Runs only once all five views are present; a root that is not a LinearLayout fails this
      // cast.
      return new ItemBikeHorizontalBinding((LinearLayout) rootView, imageIcon, layoutRoot,
          textBrand, textName, textPrice);
    }
    // Example: if textBrand is missing, id was last set to R.id.textBrand, so getResourceName
    // turns it into a name such as package:id/textBrand for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
