/*
 * Wraps the fragment_qr_code_result layout, which has a LinearLayout root, in an object of typed
 * references to three named views. Both inflate overloads hand the inflated view to bind, the sole
 * caller of the private constructor. bind looks up the ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_qr_code_result: the back button, the progress bar and the
 * frame of the typed result.
 */
public final class FragmentQrCodeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  /**
   * Typed as NestedScrollView; a view with this id of another class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView frameLayoutContent;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentQrCodeResultBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull NestedScrollView frameLayoutContent, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.frameLayoutContent = frameLayoutContent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the returned view; addView attaches it only when asked, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_qr_code_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeResultBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return means all three lookups passed; any break skips to the error path with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.frameLayoutContent;
      NestedScrollView frameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentQrCodeResultBinding((LinearLayout) rootView, buttonBack,
          frameLayoutContent, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
