/*
 * Gives typed access to the views of the plain-text result screen, which are the bottom bar and
 * the content text. inflate builds the layout and passes its root to bind. bind finds both views
 * by id, binds the bottom bar as a nested binding, and returns them together. If either view is
 * absent, bind throws an exception naming the missing id instead of returning.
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
 * Holds the views of R.layout.fragment_qr_code_result_text. The bottom bar is held as its own
 * binding.
 */
public final class FragmentQrCodeResultTextBinding implements ViewBinding {
  /**
   * Holds the cast root, so the layout's top element has to be a LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutResultButtonBottomBinding layoutResultButtonBottom;

  @NonNull
  public final TextView textContent;

  /**
   * Private; bind is the only path here, and it passes only views it has found.
   */
  private FragmentQrCodeResultTextBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutResultButtonBottomBinding layoutResultButtonBottom,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.layoutResultButtonBottom = layoutResultButtonBottom;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind always gets the layout's own root. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_qr_code_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultTextBinding bind(@NonNull View rootView) {
    int id;
    // The bottom bar is checked before textContent, so if both are absent, the bottom bar's id is
    // reported.
    missingId: {
      id = R.id.layoutResultButtonBottom;
      View layoutResultButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultButtonBottom == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before textContent is looked up.
      LayoutResultButtonBottomBinding binding_layoutResultButtonBottom = LayoutResultButtonBottomBinding.bind(layoutResultButtonBottom);

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new FragmentQrCodeResultTextBinding((LinearLayout) rootView,
          binding_layoutResultButtonBottom, textContent);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
