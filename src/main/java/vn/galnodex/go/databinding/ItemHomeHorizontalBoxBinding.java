/*
 * Binds item_home_horizontal_box, a RelativeLayout root wrapping one ViewPager2. inflate creates
 * the tree and calls bind, which finds the pager by ID and returns the binding. If no descendant
 * has that ID, bind throws a NullPointerException naming viewPager.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_home_horizontal_box. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemHomeHorizontalBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this reference. Configuring the pager is left to the code holding the
   * binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ItemHomeHorizontalBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHorizontalBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_horizontal_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      // The lookup is generic, so a view with this ID that is not a ViewPager2 throws
      // ClassCastException here rather than yielding null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the RelativeLayout root of this layout.
      return new ItemHomeHorizontalBoxBinding((RelativeLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
