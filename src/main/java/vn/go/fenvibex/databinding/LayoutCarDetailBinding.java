/*
 * Gives typed access to the views of layout_car_detail: the buttonClose text view, an image, a
 * NestedScrollView and thirteen further text views. Either inflate overload creates the tree and
 * forwards its root to bind, which resolves the ids one by one in declaration order below the
 * root. The first id that cannot be found ends the search and is reported in a
 * NullPointerException. Otherwise each view and the root go to the private constructor, so all
 * final fields are non-null for the life of the instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of layout_car_detail, found once in bind.
 */
public final class LayoutCarDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. The other views are found among its
   * descendants, never this view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView. The binding registers no listener on it, so click handling belongs to its
   * owner.
   */
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final ImageView imageIcon;

  /**
   * A NestedScrollView from androidx.core. The lookup casts to this type, so a view with this id
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textEngine;

  @NonNull
  public final TextView textGear;

  @NonNull
  public final TextView textGroundClearance;

  @NonNull
  public final TextView textMoment;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOrigin;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceSell;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTankCapacity;

  @NonNull
  public final TextView textType;

  private LayoutCarDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonClose,
      @NonNull ImageView imageIcon, @NonNull NestedScrollView scrollView,
      @NonNull TextView textBrand, @NonNull TextView textEngine, @NonNull TextView textGear,
      @NonNull TextView textGroundClearance, @NonNull TextView textMoment,
      @NonNull TextView textName, @NonNull TextView textOrigin, @NonNull TextView textPower,
      @NonNull TextView textPrice, @NonNull TextView textPriceSell, @NonNull TextView textSize,
      @NonNull TextView textTankCapacity, @NonNull TextView textType) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageIcon = imageIcon;
    this.scrollView = scrollView;
    this.textBrand = textBrand;
    this.textEngine = textEngine;
    this.textGear = textGear;
    this.textGroundClearance = textGroundClearance;
    this.textMoment = textMoment;
    this.textName = textName;
    this.textOrigin = textOrigin;
    this.textPower = textPower;
    this.textPrice = textPrice;
    this.textPriceSell = textPriceSell;
    this.textSize = textSize;
    this.textTankCapacity = textTankCapacity;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and parent only supplies layout params. The manual
    // addView below runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Order sets what gets reported. If textEngine and textPrice are both missing, the block
    // breaks at textEngine, the lookups from textGear onward are skipped, and only textEngine
    // appears in the message.
    missingId: {
      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textBrand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textEngine;
      TextView textEngine = ViewBindings.findChildViewById(rootView, id);
      if (textEngine == null) {
        break missingId;
      }

      id = R.id.textGear;
      TextView textGear = ViewBindings.findChildViewById(rootView, id);
      if (textGear == null) {
        break missingId;
      }

      id = R.id.textGroundClearance;
      TextView textGroundClearance = ViewBindings.findChildViewById(rootView, id);
      if (textGroundClearance == null) {
        break missingId;
      }

      id = R.id.textMoment;
      TextView textMoment = ViewBindings.findChildViewById(rootView, id);
      if (textMoment == null) {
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

      id = R.id.textPower;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      // textPrice and textPriceSell are separate ids, each checked on its own. A layout that has
      // only one of them still fails at the other.
      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textPriceSell;
      TextView textPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSell == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.textTankCapacity;
      TextView textTankCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textTankCapacity == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, each of the sixteen child views has been found.
      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The root cast assumes layout_car_detail starts with a LinearLayout; another root class
      // throws ClassCastException here.
      return new LayoutCarDetailBinding((LinearLayout) rootView, buttonClose, imageIcon, scrollView,
          textBrand, textEngine, textGear, textGroundClearance, textMoment, textName, textOrigin,
          textPower, textPrice, textPriceSell, textSize, textTankCapacity, textType);
    }
    // Reached only by a break, so id names the first missing view. getResourceName expands it to
    // package:type/name for the message, and the NullPointerException propagates to whoever called
    // bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
