/*
 * Wraps the item_car row layout with eight looked-up views: an icon, an inner layoutRoot container
 * and six texts, including separate price and sell-price fields. inflate builds the tree and hands
 * the root to bind, which searches each id in turn and keeps the results in final fields. The
 * first id not found ends bind with a NullPointerException naming it, so a returned binding has
 * all eight views. getRoot returns the outer LinearLayout, not the layoutRoot child.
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
 * Typed references to the views of item_car, found once in bind.
 */
public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textEngine;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOrigin;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceSell;

  @NonNull
  public final TextView textType;

  /**
   * Private, reached only from bind once every one of the eight views has been found.
   */
  private ItemCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull LinearLayout layoutRoot, @NonNull TextView textEngine, @NonNull TextView textName,
      @NonNull TextView textOrigin, @NonNull TextView textPrice, @NonNull TextView textPriceSell,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutRoot = layoutRoot;
    this.textEngine = textEngine;
    this.textName = textName;
    this.textOrigin = textOrigin;
    this.textPrice = textPrice;
    this.textPriceSell = textPriceSell;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so container layout params are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; the parent, if given, only supplies layout
    // params at this step.
    View root = inflater.inflate(R.layout.item_car, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Eight lookups in a fixed order; each null result breaks out immediately, so later ids are
    // never searched once one fails.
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

      id = R.id.textEngine;
      TextView textEngine = ViewBindings.findChildViewById(rootView, id);
      if (textEngine == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOrigin;
      TextView textOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textOrigin == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // textPriceSell is required alongside textPrice; a layout with only one of the two fails
      // bind.
      id = R.id.textPriceSell;
      TextView textPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSell == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ItemCarBinding((LinearLayout) rootView, imageIcon, layoutRoot, textEngine,
          textName, textOrigin, textPrice, textPriceSell, textType);
    }
    // Example: with textOrigin missing but the four earlier views present, id holds
    // R.id.textOrigin and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
