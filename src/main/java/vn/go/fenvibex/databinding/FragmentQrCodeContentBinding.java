/*
 * Wraps the fragment_qr_code_content layout in an object holding its FrameLayout root and the
 * single QRCodeView found under it. Either inflate overload passes the inflated view to bind,
 * which returns a binding only when that view is present. Otherwise bind throws a
 * NullPointerException naming the id.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.fragment.qrcode.core.QRCodeView;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_qr_code_content, the scanner view.
 */
public final class FragmentQrCodeContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's QRCodeView; a view with this id of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final QRCodeView barcodeView;

  private FragmentQrCodeContentBinding(@NonNull FrameLayout rootView,
      @NonNull QRCodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.barcodeView;
      QRCodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // Also requires the root to be a FrameLayout; any other class fails this cast.
      return new FragmentQrCodeContentBinding((FrameLayout) rootView, barcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
