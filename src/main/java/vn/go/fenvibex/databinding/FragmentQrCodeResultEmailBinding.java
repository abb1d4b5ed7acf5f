/*
 * Wraps the fragment_qr_code_result_email layout in an object of typed references: a confirm
 * TextView, three EditTexts and a nested binding. bind is reached directly or from either inflate
 * overload and looks up each id in order. The view with id layoutResultButtonBottom is found like
 * the others and then handed to LayoutResultButtonBottomBinding.bind, and the binding that call
 * returns is stored instead of the raw view. The first absent id raises a NullPointerException
 * naming it.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_qr_code_result_email; the fields are editable. The bottom
 * bar is held as its own binding.
 */
public final class FragmentQrCodeResultEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Holds the binding built from the view with id layoutResultButtonBottom, so callers reach that
   * view's children through it; the view itself is not kept as a separate field here.
   */
  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final EditText textContent;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final EditText textSubject;

  private FragmentQrCodeResultEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonConfirm,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull EditText textContent, @NonNull EditText textEmail, @NonNull EditText textSubject) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textContent = textContent;
    this.textEmail = textEmail;
    this.textSubject = textSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the returned view; addView attaches it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // Runs before textContent, textEmail and textSubject are looked up, so if this call throws,
      // those lookups never happen and the error path below is not reached.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textContent;
      EditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textEmail;
      EditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textSubject;
      EditText textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; all five checks have passed by this point.
      return new FragmentQrCodeResultEmailBinding((LinearLayout) rootView, buttonConfirm,
          binding_layoutResultButtonBottom, textContent, textEmail, textSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
