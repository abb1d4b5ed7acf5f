/*
 * Wraps the item_currency_price row: an icon and five texts for the code, money, name, sell and
 * transfer values. inflate builds the views and hands the root to bind, which looks each id up
 * once and keeps the results in final fields. If any lookup returns nothing, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding. getRoot
 * returns the outer LinearLayout.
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
 * Typed references to the views of item_currency_price, found once in bind.
 */
public final class ItemCurrencyPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSell;

  @NonNull
  public final TextView textTransfer;

  /**
   * Private, so the only way to get an instance is through bind, after all six views were found.
   */
  private ItemCurrencyPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView textCode, @NonNull TextView textMoney, @NonNull TextView textName,
      @NonNull TextView textSell, @NonNull TextView textTransfer) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textCode = textCode;
    this.textMoney = textMoney;
    this.textName = textName;
    this.textSell = textSell;
    this.textTransfer = textTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result, while a given parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_currency_price, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Six lookups in the order imageIcon, textCode, textMoney, textName, textSell, textTransfer;
    // each null breaks out at once, leaving later ids unchecked.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSell;
      TextView textSell = ViewBindings.findChildViewById(rootView, id);
      if (textSell == null) {
        break missingId;
      }

      id = R.id.textTransfer;
      TextView textTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textTransfer == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a LinearLayout for the cast.
      return new ItemCurrencyPriceBinding((LinearLayout) rootView, imageIcon, textCode, textMoney,
          textName, textSell, textTransfer);
    }
    // Example: with textSell missing, id holds R.id.textSell and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
