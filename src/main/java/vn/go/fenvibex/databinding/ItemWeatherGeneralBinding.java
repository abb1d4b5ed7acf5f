/*
 * Binds item_weather_general's icon, its layoutRoot container and nine text views into final
 * fields. inflate builds the tree and passes it to bind, and bind may also be called on a tree
 * inflated elsewhere. bind looks the ids up in declaration order and leaves at the first failure
 * to report that id. Otherwise it hands each view plus the root to the private constructor, so an
 * instance never holds a null field.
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
 * Typed references to the views of item_weather_general, found once in bind.
 */
public final class ItemWeatherGeneralBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * This is not the same view as rootView. findChildViewById searches only below rootView, so
   * layoutRoot is a descendant LinearLayout distinct from getRoot().
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textAirQuality;

  @NonNull
  public final TextView textAirQualityDescription;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHumidity;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textTemperatureMinMax;

  @NonNull
  public final TextView textUV;

  @NonNull
  public final TextView textUVDescription;

  @NonNull
  public final TextView textWind;

  private ItemWeatherGeneralBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull LinearLayout layoutRoot, @NonNull TextView textAirQuality,
      @NonNull TextView textAirQualityDescription, @NonNull TextView textDescription,
      @NonNull TextView textHumidity, @NonNull TextView textTemperature,
      @NonNull TextView textTemperatureMinMax, @NonNull TextView textUV,
      @NonNull TextView textUVDescription, @NonNull TextView textWind) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutRoot = layoutRoot;
    this.textAirQuality = textAirQuality;
    this.textAirQualityDescription = textAirQualityDescription;
    this.textDescription = textDescription;
    this.textHumidity = textHumidity;
    this.textTemperature = textTemperature;
    this.textTemperatureMinMax = textTemperatureMinMax;
    this.textUV = textUV;
    this.textUVDescription = textUVDescription;
    this.textWind = textWind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true the root is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_weather_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherGeneralBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Worked case: if textHumidity is missing, id equals R.id.textHumidity at the break. The
    // lookups from textTemperature to textWind are skipped, and the message reports textHumidity
    // even if later views are missing too.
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

      id = R.id.textAirQuality;
      // The result type comes from the variable, so a non-TextView with this id fails with
      // ClassCastException before the null check.
      TextView textAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (textAirQuality == null) {
        break missingId;
      }

      id = R.id.textAirQualityDescription;
      TextView textAirQualityDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAirQualityDescription == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textHumidity;
      TextView textHumidity = ViewBindings.findChildViewById(rootView, id);
      if (textHumidity == null) {
        break missingId;
      }

      id = R.id.textTemperature;
      TextView textTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textTemperature == null) {
        break missingId;
      }

      id = R.id.textTemperatureMinMax;
      TextView textTemperatureMinMax = ViewBindings.findChildViewById(rootView, id);
      if (textTemperatureMinMax == null) {
        break missingId;
      }

      id = R.id.textUV;
      TextView textUV = ViewBindings.findChildViewById(rootView, id);
      if (textUV == null) {
        break missingId;
      }

      id = R.id.textUVDescription;
      TextView textUVDescription = ViewBindings.findChildViewById(rootView, id);
      if (textUVDescription == null) {
        break missingId;
      }

      id = R.id.textWind;
      // This is the last check. Passing it means all eleven child views were found, and the
      // constructor below can rely on none being null.
      TextView textWind = ViewBindings.findChildViewById(rootView, id);
      if (textWind == null) {
        break missingId;
      }

      // The root cast assumes item_weather_general is rooted in a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ItemWeatherGeneralBinding((LinearLayout) rootView, imageIcon, layoutRoot,
          textAirQuality, textAirQualityDescription, textDescription, textHumidity, textTemperature,
          textTemperatureMinMax, textUV, textUVDescription, textWind);
    }
    // Only a break reaches this line, so id is the first unresolved id. Its resource name becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
