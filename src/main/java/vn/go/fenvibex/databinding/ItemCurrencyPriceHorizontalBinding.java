/*
 * Wraps the item_currency_price_horizontal layout, which binds only a code text and a sell text.
 * inflate creates the views, bind finds the two texts by id and stores them with the root, and a
 * missing one ends bind with a NullPointerException naming it.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of item_currency_price_horizontal, found once in bind.
 */
public final class ItemCurrencyPriceHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textSell;

  /**
   * Private, so instances come only from bind after both texts were found.
   */
  private ItemCurrencyPriceHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCode, @NonNull TextView textSell) {
    this.rootView = rootView;
    this.textCode = textCode;
    this.textSell = textSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root, and the parent, when given, only sets its layout
    // params.
    View root = inflater.inflate(R.layout.item_currency_price_horizontal, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyPriceHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      // textCode is checked first, so it is the id reported when both texts are missing.
      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textSell;
      TextView textSell = ViewBindings.findChildViewById(rootView, id);
      if (textSell == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; any other root type fails the cast.
      return new ItemCurrencyPriceHorizontalBinding((LinearLayout) rootView, textCode, textSell);
    }
    // Example: if textSell is missing, id holds R.id.textSell, which getResourceName turns into a
    // name such as package:id/textSell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
