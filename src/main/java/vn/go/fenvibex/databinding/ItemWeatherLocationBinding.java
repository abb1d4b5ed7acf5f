/*
 * Binds item_weather_location's two text views, buttonDelete and textName, to final fields. Both
 * inflate overloads end in bind, which looks the two ids up below the root and throws on the first
 * one missing.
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
 * Typed references to the views of item_weather_location, found once in bind.
 */
public final class ItemWeatherLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView. No click listener is set here, so any click handling must be added by the
   * binding's owner.
   */
  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final TextView textName;

  private ItemWeatherLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDelete,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_weather_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // If buttonDelete is absent, the block breaks before textName is searched. Only buttonDelete
    // is reported, even when both are missing.
    missingId: {
      id = R.id.buttonDelete;
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast; another root type throws ClassCastException.
      return new ItemWeatherLocationBinding((LinearLayout) rootView, buttonDelete, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
