/*
 * Wraps the item_covid_province row: five text views, with no image or inner container. inflate
 * creates the row and bind finds the texts by id and stores them with the root. The lookups run in
 * a fixed order and stop at the first missing view, which is reported by name in a
 * NullPointerException, so a returned binding has every field set.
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
 * Typed references to the views of item_covid_province, found once in bind.
 */
public final class ItemCovidProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDie;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOrder;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textYesterday;

  /**
   * Private, so instances are built only by bind after each text view has been found.
   */
  private ItemCovidProvinceBinding(@NonNull LinearLayout rootView, @NonNull TextView textDie,
      @NonNull TextView textName, @NonNull TextView textOrder, @NonNull TextView textTotal,
      @NonNull TextView textYesterday) {
    this.rootView = rootView;
    this.textDie = textDie;
    this.textName = textName;
    this.textOrder = textOrder;
    this.textTotal = textTotal;
    this.textYesterday = textYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCovidProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCovidProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root; the parent, when passed, only shapes its
    // layout params here.
    View root = inflater.inflate(R.layout.item_covid_province, parent, false);
    // A null parent with attachToParent true fails here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCovidProvinceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Order is textDie, textName, textOrder, textTotal, textYesterday; if several are missing, the
    // earliest in this order is reported.
    missingId: {
      id = R.id.textDie;
      TextView textDie = ViewBindings.findChildViewById(rootView, id);
      if (textDie == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOrder;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textYesterday;
      TextView textYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textYesterday == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ItemCovidProvinceBinding((LinearLayout) rootView, textDie, textName, textOrder,
          textTotal, textYesterday);
    }
    // Example: if only textYesterday is missing, id still holds R.id.textYesterday here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
