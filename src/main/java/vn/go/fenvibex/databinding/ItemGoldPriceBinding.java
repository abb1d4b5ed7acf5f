/*
 * Both inflate overloads defer to bind, which collects the buy, name and sell text views under the
 * root. It builds the binding only when all three are present. The fields are final, so one
 * binding keeps pointing at the same views for its whole life.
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
 * Typed references to the views of item_gold_price, found once in bind.
 */
public final class ItemGoldPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBuy;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSell;

  private ItemGoldPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView textBuy,
      @NonNull TextView textName, @NonNull TextView textSell) {
    this.rootView = rootView;
    this.textBuy = textBuy;
    this.textName = textName;
    this.textSell = textSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself. When attachToParent is true the code adds the
    // view to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_gold_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.textBuy;
      // The target type is inferred from the variable. A view with this id that is not a TextView
      // throws ClassCastException here and does not yield null.
      TextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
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

      return new ItemGoldPriceBinding((LinearLayout) rootView, textBuy, textName, textSell);
    }
    // Only a break reaches here, so id holds the first id that was not found. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
