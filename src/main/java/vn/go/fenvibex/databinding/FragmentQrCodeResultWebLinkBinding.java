/*
 * Gives typed access to the views of the web-link result screen: the open button, the bottom bar
 * and the link text. inflate creates the view tree and hands its root to bind. bind searches for
 * the three views in that order and binds the bottom bar as its own nested binding. It returns a
 * binding only when all three views exist, and otherwise throws naming the first one that is
 * absent.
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
 * Holds the views of R.layout.fragment_qr_code_result_web_link. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultWebLinkBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonOpen;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textContent;

  /**
   * Reached only through bind, with every argument already checked for null.
   */
  private FragmentQrCodeResultWebLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonOpen,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate and done by addView below, so bind always sees the
    // layout's own root. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_web_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultWebLinkBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view. For example, a layout
    // without buttonOpen reports R.id.buttonOpen even if textContent is also missing.
    missingId: {
      id = R.id.buttonOpen;
      TextView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // The nested bind runs before textContent is searched, and any exception from it propagates
      // straight out.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new FragmentQrCodeResultWebLinkBinding((LinearLayout) rootView, buttonOpen,
          binding_layoutResultButtonBottom, textContent);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
