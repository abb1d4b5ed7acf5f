/*
 * Binds the layout fragment_login, its text fields, buttons, remember checkbox, images and texts,
 * to typed fields, and wraps the action bar section in its own LayoutActionbarBinding. Inflate
 * builds the tree and calls bind, which looks up fifteen children in field order; the action bar
 * view is found like the others and then handed to LayoutActionbarBinding.bind, so the nested
 * binding is built on that same view. Bind returns a complete holder or throws naming the first
 * missing view, so no public field is null.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final ImageView buttonLoginFacebook;

  @NonNull
  public final ImageView buttonLoginGoogle;

  @NonNull
  public final TextView buttonSubtitle;

  @NonNull
  public final AppCompatCheckBox checkboxRemember;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editFulName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imageBg;

  /**
   * Holds a nested binding rather than a View: bind wraps the view found under
   * R.id.layoutActionbar, so callers use that binding's own fields instead of a raw view.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final RelativeLayout layoutRemember;

  @NonNull
  public final TextView textHeaderSubTitle;

  @NonNull
  public final TextView textOrLoginTitle;

  /**
   * The root view itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private; only bind calls it, after every lookup and the nested bind have finished.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonConfirm,
      @NonNull TextView buttonForgotPassword, @NonNull ImageView buttonLoginFacebook,
      @NonNull ImageView buttonLoginGoogle, @NonNull TextView buttonSubtitle,
      @NonNull AppCompatCheckBox checkboxRemember, @NonNull EditText editConfirmPassword,
      @NonNull EditText editFulName, @NonNull EditText editPassword, @NonNull EditText editPhone,
      @NonNull ImageView imageBg, @NonNull LayoutActionbarBinding layoutActionbar,
      @NonNull RelativeLayout layoutRemember, @NonNull TextView textHeaderSubTitle,
      @NonNull TextView textOrLoginTitle, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonLoginFacebook = buttonLoginFacebook;
    this.buttonLoginGoogle = buttonLoginGoogle;
    this.buttonSubtitle = buttonSubtitle;
    this.checkboxRemember = checkboxRemember;
    this.editConfirmPassword = editConfirmPassword;
    this.editFulName = editFulName;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.layoutRemember = layoutRemember;
    this.textHeaderSubTitle = textHeaderSubTitle;
    this.textOrLoginTitle = textOrLoginTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root for bind; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed; lookups run top to
    // bottom and stop at the first gap.
    missingId: {
      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonForgotPassword;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.buttonLoginFacebook;
      ImageView buttonLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginFacebook == null) {
        break missingId;
      }

      id = R.id.buttonLoginGoogle;
      ImageView buttonLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginGoogle == null) {
        break missingId;
      }

      id = R.id.buttonSubtitle;
      TextView buttonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubtitle == null) {
        break missingId;
      }

      id = R.id.checkboxRemember;
      // The lookup's generic result is cast to AppCompatCheckBox on assignment, so a view of
      // another type under this id throws ClassCastException.
      AppCompatCheckBox checkboxRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRemember == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
      EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editFulName;
      EditText editFulName = ViewBindings.findChildViewById(rootView, id);
      if (editFulName == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built on the next line.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Called only once the action bar view is known to exist; should it throw, layoutRemember
      // and the later views are never looked up.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutRemember;
      RelativeLayout layoutRemember = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemember == null) {
        break missingId;
      }

      id = R.id.textHeaderSubTitle;
      TextView textHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.textOrLoginTitle;
      TextView textOrLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOrLoginTitle == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so viewRoot is the root cast directly; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // The nested binding, not the raw action bar view, is passed, matching the layoutActionbar
      // field type.
      return new FragmentLoginBinding((RelativeLayout) rootView, buttonConfirm, buttonForgotPassword,
          buttonLoginFacebook, buttonLoginGoogle, buttonSubtitle, checkboxRemember,
          editConfirmPassword, editFulName, editPassword, editPhone, imageBg, binding_layoutActionbar,
          layoutRemember, textHeaderSubTitle, textOrLoginTitle, viewRoot);
    }
    // The message carries the full resource name, e.g. "vn.galnodex.go:id/editPhone", for the
    // first missing view of this layout only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
