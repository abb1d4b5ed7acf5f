/*
 * Wraps the fragment_qr_code_result_event layout in one object holding a confirm TextView, five
 * EditTexts and a nested binding for the view with id layoutResultButtonBottom. Every instance
 * comes from bind, either directly or through an inflate overload. bind looks up the seven ids in
 * alphabetical order of their names and passes the bar's view to
 * LayoutResultButtonBottomBinding.bind, keeping that result. It builds the object only after every
 * lookup succeeds. A missing id ends bind with a NullPointerException that names it.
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
 * Holds the views of R.layout.fragment_qr_code_result_event; the fields are editable. The bottom
 * bar is held as its own binding.
 */
public final class FragmentQrCodeResultEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Stored as a binding rather than a View, so the bar's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  /**
   * A plain EditText; nothing here reads, checks or parses the text entered into it or into the
   * start field.
   */
  @NonNull
  public final EditText textDateEnd;

  @NonNull
  public final EditText textDateStart;

  @NonNull
  public final EditText textDescription;

  @NonNull
  public final EditText textLocation;

  @NonNull
  public final EditText textTitle;

  private FragmentQrCodeResultEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonConfirm,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull EditText textDateEnd, @NonNull EditText textDateStart,
      @NonNull EditText textDescription, @NonNull EditText textLocation,
      @NonNull EditText textTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textDateEnd = textDateEnd;
    this.textDateStart = textDateStart;
    this.textDescription = textDescription;
    this.textLocation = textLocation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the returned view; addView attaches it only when asked, and
    // a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultEventBinding bind(@NonNull View rootView) {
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
      // Called as soon as the bar view is found, before the five EditText lookups; if it throws,
      // those lookups never run.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textDateEnd;
      EditText textDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (textDateEnd == null) {
        break missingId;
      }

      id = R.id.textDateStart;
      EditText textDateStart = ViewBindings.findChildViewById(rootView, id);
      if (textDateStart == null) {
        break missingId;
      }

      id = R.id.textDescription;
      EditText textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textLocation;
      EditText textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // Last lookup: reaching past it means all seven views, the bar binding included, are in
      // hand.
      id = R.id.textTitle;
      EditText textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Example: if only textLocation is missing, the break after its lookup skips this line and
      // the message names textLocation; otherwise the root must still be a LinearLayout for the
      // cast.
      return new FragmentQrCodeResultEventBinding((LinearLayout) rootView, buttonConfirm,
          binding_layoutResultButtonBottom, textDateEnd, textDateStart, textDescription,
          textLocation, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
