/*
 * Wraps the fragment_qr_code_result_geo_point layout in one object holding five TextViews and a
 * nested binding for the view with id layoutResultButtonBottom. Unlike the email and event result
 * bindings, every text field here is a TextView, not an EditText. Both inflate overloads end in
 * bind, the only caller of the private constructor. bind looks up six ids in order, converts the
 * bar's view into a LayoutResultButtonBottomBinding and builds the object only when none is
 * absent. The first missing id raises a NullPointerException that names it.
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
 * Holds the views of R.layout.fragment_qr_code_result_geo_point. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultGeoPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDirections;

  @NonNull
  public final TextView buttonMap;

  /**
   * Holds the result of LayoutResultButtonBottomBinding.bind on the view found by that id, not the
   * view itself.
   */
  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textLatitude;

  @NonNull
  public final TextView textLongitude;

  @NonNull
  public final TextView textParam;

  /**
   * Called only from bind after all six lookups succeeded; it stores each argument unchanged.
   */
  private FragmentQrCodeResultGeoPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDirections, @NonNull TextView buttonMap,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textLatitude, @NonNull TextView textLongitude,
      @NonNull TextView textParam) {
    this.rootView = rootView;
    this.buttonDirections = buttonDirections;
    this.buttonMap = buttonMap;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textLatitude = textLatitude;
    this.textLongitude = textLongitude;
    this.textParam = textParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultGeoPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultGeoPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the returned view; addView attaches it only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_geo_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultGeoPointBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonDirections;
      TextView buttonDirections = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirections == null) {
        break missingId;
      }

      id = R.id.buttonMap;
      TextView buttonMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonMap == null) {
        break missingId;
      }

      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // Runs before the three remaining TextView lookups; if this call throws, those lookups and
      // the error path below are skipped.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textLatitude;
      TextView textLatitude = ViewBindings.findChildViewById(rootView, id);
      if (textLatitude == null) {
        break missingId;
      }

      id = R.id.textLongitude;
      TextView textLongitude = ViewBindings.findChildViewById(rootView, id);
      if (textLongitude == null) {
        break missingId;
      }

      id = R.id.textParam;
      TextView textParam = ViewBindings.findChildViewById(rootView, id);
      if (textParam == null) {
        break missingId;
      }

      // Example: with buttonMap absent, only buttonDirections is found before the break, and the
      // message names buttonMap. On success the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentQrCodeResultGeoPointBinding((LinearLayout) rootView, buttonDirections,
          buttonMap, binding_layoutResultButtonBottom, textLatitude, textLongitude, textParam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
