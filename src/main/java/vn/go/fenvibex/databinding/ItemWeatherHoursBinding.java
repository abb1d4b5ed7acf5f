/*
 * Binds item_weather_hours: a container, a list and a title text view. bind resolves them in that
 * order from below the root and constructs the binding only when all three exist. inflate just
 * creates the tree and forwards it to bind, optionally adding it to a parent.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of item_weather_hours, found once in bind.
 */
public final class ItemWeatherHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under rootView, so it is a different view from getRoot() even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Bound without an adapter or layout manager. The owner sets them before items can be shown.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textBoxTitle;

  private ItemWeatherHoursBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textBoxTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textBoxTitle = textBoxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below means a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_weather_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherHoursBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // If recyclerView is missing, id is R.id.recyclerView at the break, textBoxTitle is not
    // searched, and that id is reported.
    missingId: {
      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textBoxTitle;
      TextView textBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBoxTitle == null) {
        break missingId;
      }

      return new ItemWeatherHoursBinding((LinearLayout) rootView, layoutRoot, recyclerView,
          textBoxTitle);
    }
    // id still holds the unresolved resource. getResourceName gives its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
