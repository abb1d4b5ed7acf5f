/*
 * Binds fragment_user_info: bind looks up nine required child views in a fixed order, wraps the
 * included action bar in a LayoutActionbarBinding, and takes viewRoot to be the root view itself.
 * Both inflate overloads inflate the layout and hand its root to bind, so every entry point runs
 * the same checks. The first lookup that returns null stops the sequence, and the exception names
 * that view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of fragment_user_info. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored as viewRoot, since bind passes the same root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonChangeAvatar;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final TextView textPhoneCountLength;

  /**
   * Same object as getRoot(): bind fills it from the root view rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonChangeAvatar, @NonNull TextView buttonSubmit,
      @NonNull EditText editEmail, @NonNull EditText editFullName, @NonNull EditText editPhone,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageBg,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull TextView textPhoneCountLength,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonChangeAvatar = buttonChangeAvatar;
    this.buttonSubmit = buttonSubmit;
    this.editEmail = editEmail;
    this.editFullName = editFullName;
    this.editPhone = editPhone;
    this.imageAvatar = imageAvatar;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.textPhoneCountLength = textPhoneCountLength;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the throw at the end names whichever lookup failed.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if editEmail and imageBg are both absent, only
      // editEmail appears in the message.
      id = R.id.buttonChangeAvatar;
      TextView buttonChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeAvatar == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      TextView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFullName;
      EditText editFullName = ViewBindings.findChildViewById(rootView, id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The action bar include gets its own binding from its found root; an exception from that
      // bind propagates out of this one.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.textPhoneCountLength;
      TextView textPhoneCountLength = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCountLength == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing view is reported before
      // a root of the wrong type fails with ClassCastException.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentUserInfoBinding((RelativeLayout) rootView, buttonChangeAvatar,
          buttonSubmit, editEmail, editFullName, editPhone, imageAvatar, imageBg,
          binding_layoutActionbar, textPhoneCountLength, viewRoot);
    }
    // Reached only through a break; the failed id is turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
