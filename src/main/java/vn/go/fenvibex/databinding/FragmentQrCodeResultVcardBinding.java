/*
 * Gives typed access to the views of the contact-card result screen: the bottom bar and twelve
 * text views for the card's fields. inflate creates the view tree and passes its root to bind.
 * bind looks up the bottom bar first and binds it as a nested binding. It then searches for the
 * text views one by one in the order of the fields. Every view is required, and the first one
 * missing ends bind with an exception naming its resource id. On success, bind returns a single
 * binding that holds all thirteen references.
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
 * Holds the views of R.layout.fragment_qr_code_result_vcard. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultVcardBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textFax;

  @NonNull
  public final TextView textJob;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textPhoneWork;

  @NonNull
  public final TextView textWebsite;

  /**
   * Takes the root, the nested bottom-bar binding and twelve text views in the field order. Only
   * bind calls it, once every view has been found.
   */
  private FragmentQrCodeResultVcardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textAddress, @NonNull TextView textBirthday, @NonNull TextView textCompany,
      @NonNull TextView textEmail, @NonNull TextView textFax, @NonNull TextView textJob,
      @NonNull TextView textMobile, @NonNull TextView textName, @NonNull TextView textNickName,
      @NonNull TextView textNote, @NonNull TextView textPhoneWork, @NonNull TextView textWebsite) {
    this.rootView = rootView;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textAddress = textAddress;
    this.textBirthday = textBirthday;
    this.textCompany = textCompany;
    this.textEmail = textEmail;
    this.textFax = textFax;
    this.textJob = textJob;
    this.textMobile = textMobile;
    this.textName = textName;
    this.textNickName = textNickName;
    this.textNote = textNote;
    this.textPhoneWork = textPhoneWork;
    this.textWebsite = textWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultVcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultVcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching, so the value returned is the layout's own
    // root. A non-null parent only contributes layout params. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultVcardBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in a fixed order, and each sets id before searching. For example, if
    // textFax and textWebsite are both absent, the checks for the bottom bar and for textAddress
    // through textEmail pass, textFax fails, id stays R.id.textFax, and textWebsite is never
    // searched.
    missingId: {
      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // The nested bind runs before any text view is searched, so an exception from it comes
      // before every later check.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textBirthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textCompany;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFax;
      TextView textFax = ViewBindings.findChildViewById(rootView, id);
      if (textFax == null) {
        break missingId;
      }

      id = R.id.textJob;
      TextView textJob = ViewBindings.findChildViewById(rootView, id);
      if (textJob == null) {
        break missingId;
      }

      id = R.id.textMobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNickName;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textPhoneWork;
      TextView textPhoneWork = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneWork == null) {
        break missingId;
      }

      id = R.id.textWebsite;
      TextView textWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textWebsite == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded, so a root that is not a
      // LinearLayout throws ClassCastException only when every view is present.
      return new FragmentQrCodeResultVcardBinding((LinearLayout) rootView,
          binding_layoutResultButtonBottom, textAddress, textBirthday, textCompany, textEmail,
          textFax, textJob, textMobile, textName, textNickName, textNote, textPhoneWork,
          textWebsite);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
