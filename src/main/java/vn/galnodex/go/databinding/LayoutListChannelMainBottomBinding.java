/*
 * Binds the layout_list_channel_main_bottom layout, a LinearLayout root holding an
 * AnimatedRecyclerView and a bottom spacer view. bind receives the root from inflate or from a
 * caller and searches for the two children by id. It exposes the root twice: through getRoot and
 * through the layoutListChannelMainBottom field.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import vn.galnodex.go.R;

public final class LayoutListChannelMainBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListChannelMainBottom;

  @NonNull
  public final AnimatedRecyclerView recyclerView;

  @NonNull
  public final View viewSpaceBottom;

  private LayoutListChannelMainBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListChannelMainBottom, @NonNull AnimatedRecyclerView recyclerView,
      @NonNull View viewSpaceBottom) {
    this.rootView = rootView;
    this.layoutListChannelMainBottom = layoutListChannelMainBottom;
    this.recyclerView = recyclerView;
    this.viewSpaceBottom = viewSpaceBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListChannelMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListChannelMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root here because attachToParent is false. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_list_channel_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListChannelMainBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field is the root view itself, so it is cast rather than searched for, and no
      // missing-view check applies to it. It always refers to the same object as rootView.
      LinearLayout layoutListChannelMainBottom = (LinearLayout) rootView;

      // The lookups run recyclerView then viewSpaceBottom. If both are absent, the error names
      // recyclerView, because the first failure ends the block.
      id = R.id.recyclerView;
      AnimatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewSpaceBottom;
      View viewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceBottom == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time here, so a root of another type would
      // already have thrown ClassCastException at the first cast, before any lookup.
      return new LayoutListChannelMainBottomBinding((LinearLayout) rootView,
          layoutListChannelMainBottom, recyclerView, viewSpaceBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
