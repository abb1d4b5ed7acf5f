/*
 * Binds the main tab layout, whose root is a ConstraintLayout holding two image views and an inner
 * LinearLayout. Both inflate methods funnel into bind, and bind can also wrap a view tree built
 * elsewhere. bind resolves the three children by id in a fixed order and either returns the holder
 * or throws, naming the first missing id.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class LayoutTabMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonTabLive;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final LinearLayout layoutTabMainList;

  private LayoutTabMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonTabLive, @NonNull ImageView imageBg,
      @NonNull LinearLayout layoutTabMainList) {
    this.rootView = rootView;
    this.buttonTabLive = buttonTabLive;
    this.imageBg = imageBg;
    this.layoutTabMainList = layoutTabMainList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.layout_tab_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If buttonTabLive and imageBg are found but layoutTabMainList is not, id ends as
      // R.id.layoutTabMainList and the exception names that view.
      id = R.id.buttonTabLive;
      ImageView buttonTabLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonTabLive == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutTabMainList;
      LinearLayout layoutTabMainList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabMainList == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast needs a ConstraintLayout root and
      // throws ClassCastException for anything else.
      return new LayoutTabMainBinding((ConstraintLayout) rootView, buttonTabLive, imageBg,
          layoutTabMainList);
    }
    // The int id left by the break is mapped back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
