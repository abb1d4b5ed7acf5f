/*
 * Gives typed access to the views of the phone result screen. The two-argument inflate overload
 * builds the view tree from the layout and passes its root to bind. bind looks up the call and SMS
 * buttons, the bottom bar and the phone text by id, and wraps them in one object whose fields
 * cannot be reassigned. A view that cannot be found stops construction with an exception naming
 * its resource, so a caller never receives a partly filled binding.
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
 * Holds the views of R.layout.fragment_qr_code_result_phone. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one, or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCall;

  @NonNull
  public final TextView buttonSms;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textPhone;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private FragmentQrCodeResultPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCall, @NonNull TextView buttonSms,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textPhone) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonSms = buttonSms;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching happens separately below, so bind receives the layout's own root rather than the
    // parent. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first one that finds nothing breaks out with id
    // still holding that view's resource id. For example, if buttonSms is absent, id is
    // R.id.buttonSms and the later views are never searched.
    missingId: {
      id = R.id.buttonCall;
      TextView buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonSms;
      TextView buttonSms = ViewBindings.findChildViewById(rootView, id);
      if (buttonSms == null) {
        break missingId;
      }

      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // The bottom bar is bound as its own binding as soon as it is found, so any exception from
      // that nested bind propagates before textPhone is looked up.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      return new FragmentQrCodeResultPhoneBinding((LinearLayout) rootView, buttonCall, buttonSms,
          binding_layoutResultButtonBottom, textPhone);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
