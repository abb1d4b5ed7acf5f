package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.layout_result_button_bottom, the scanned picture, raw text and
 * copy/share buttons under every result.
 */
public final class LayoutResultButtonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCopy;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final ImageView imageResult;

  @NonNull
  public final TextView textRawData;

  private LayoutResultButtonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCopy, @NonNull TextView buttonShare, @NonNull ImageView imageResult,
      @NonNull TextView textRawData) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonShare = buttonShare;
    this.imageResult = imageResult;
    this.textRawData = textRawData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultButtonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_result_button_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultButtonBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCopy;
      TextView buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.imageResult;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      id = R.id.textRawData;
      TextView textRawData = ViewBindings.findChildViewById(rootView, id);
      if (textRawData == null) {
        break missingId;
      }

      return new LayoutResultButtonBottomBinding((LinearLayout) rootView, buttonCopy, buttonShare,
          imageResult, textRawData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
