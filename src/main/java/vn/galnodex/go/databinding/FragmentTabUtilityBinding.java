/*
 * Wraps the fragment_tab_utility layout, which exposes no child views: inflate builds the tree and
 * bind only checks its root and casts it to RelativeLayout.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.galnodex.go.R;

public final class FragmentTabUtilityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTabUtilityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabUtilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters at inflation; attaching happens afterwards, and
   * needs a non-null parent when requested.
   */
  @NonNull
  public static FragmentTabUtilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_utility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabUtilityBinding bind(@NonNull View rootView) {
    // With no children to look up, the root is the only thing checked; a null root fails here with
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new FragmentTabUtilityBinding((RelativeLayout) rootView);
  }
}
