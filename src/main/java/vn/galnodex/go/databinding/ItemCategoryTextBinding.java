/*
 * Binds item_category_text, whose RelativeLayout root contains a single required TextView,
 * textTitle. inflate builds the view tree and passes it to bind. bind returns the binding when
 * textTitle is found and otherwise throws a NullPointerException naming that ID.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_category_text. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemCategoryTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItemCategoryTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not build layout params for the root from a container,
    // so layout attributes set on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's RelativeLayout root. Any other view type
      // throws ClassCastException before a binding exists.
      return new ItemCategoryTextBinding((RelativeLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
