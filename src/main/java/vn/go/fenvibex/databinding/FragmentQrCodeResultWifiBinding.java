/*
 * Gives typed access to the views of the Wi-Fi result screen: the bottom bar and text views for
 * the hidden flag, the name, the password and the type. inflate builds the layout and passes its
 * root to bind. bind searches for the bottom bar first and binds it as a nested binding. It then
 * looks up the four text views in field order. Each view is required, and the first absent one
 * makes bind throw with its resource name, so a returned binding always has every field set.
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
 * Holds the views of R.layout.fragment_qr_code_result_wifi. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultWifiBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textHidden;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textType;

  /**
   * Private; bind supplies the nested bottom-bar binding and four text views, all of them already
   * found.
   */
  private FragmentQrCodeResultWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textHidden, @NonNull TextView textName, @NonNull TextView textPassword,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textHidden = textHidden;
    this.textName = textName;
    this.textPassword = textPassword;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so bind receives the layout's root, and a non-null parent
    // only shapes its layout params. Passing attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultWifiBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If textName and textType are missing, the checks for
    // the bottom bar and textHidden pass, textName fails first, and textPassword and textType are
    // never searched.
    missingId: {
      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // The bottom bar is bound before any text view is searched, so an exception from the nested
      // bind comes before those checks.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textHidden;
      TextView textHidden = ViewBindings.findChildViewById(rootView, id);
      if (textHidden == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPassword;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root of the wrong type shows up as
      // ClassCastException and never as a missing-id error.
      return new FragmentQrCodeResultWifiBinding((LinearLayout) rootView,
          binding_layoutResultButtonBottom, textHidden, textName, textPassword, textType);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
