/*
 * Binds item_media_list, a LinearLayout row holding an ImageView (imagePlaying) and a TextView
 * (textTitle). inflate builds the row and hands it to bind, which checks both ids in order and
 * stops at the first one that is missing.
 */
package vn.galnodex.go.databinding;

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

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_media_list. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemMediaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePlaying;

  @NonNull
  public final TextView textTitle;

  private ItemMediaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePlaying,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePlaying = imagePlaying;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the row's root are ignored and the row takes whatever params it is later added with.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagePlaying;
      ImageView imagePlaying = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaying == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; any other root type fails
      // here with ClassCastException, after both lookups have passed.
      return new ItemMediaListBinding((LinearLayout) rootView, imagePlaying, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a package:type/name string, for example one ending in
    // id/textTitle when only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
