/*
 * Gives typed access to the views of the SMS result screen: the SMS button, the bottom bar, the
 * message text and the phone text. inflate creates the view tree and hands its root to bind. bind
 * can also be called on a root that was inflated elsewhere. bind searches for each view in turn
 * and returns a filled binding only when all of them are present. Otherwise it throws with the
 * name of the first id it could not find.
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
 * Holds the views of R.layout.fragment_qr_code_result_sms. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultSmsBinding implements ViewBinding {
  /**
   * The cast in bind puts a LinearLayout here, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSms;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textPhone;

  /**
   * Only bind calls this, and only once every argument has been found non-null.
   */
  private FragmentQrCodeResultSmsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSms,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textContent, @NonNull TextView textPhone) {
    this.rootView = rootView;
    this.buttonSms = buttonSms;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textContent = textContent;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without a container's layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. A given parent only shapes the layout params, and
    // the explicit addView below does the attaching. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultSmsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to the view that was missing. Because of the
    // order, a layout lacking both textContent and textPhone reports textContent.
    missingId: {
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
      // The nested bottom-bar binding is built from the found view before textContent and
      // textPhone are searched, so an exception thrown there comes first.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      return new FragmentQrCodeResultSmsBinding((LinearLayout) rootView, buttonSms,
          binding_layoutResultButtonBottom, textContent, textPhone);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
