/*
 * Maps item_menu onto fields so callers can fill its title, background image, two text buttons and
 * list without repeated lookups. inflate creates the views and calls bind, and bind alone can wrap
 * a view tree inflated elsewhere. bind resolves the ids one after another and constructs the
 * binding only when each was found, so no field of an existing instance is null.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of item_menu, found once in bind.
 */
public final class ItemMenuBinding implements ViewBinding {
  /**
   * This is the inflated root itself. layoutRoot below is a separate FrameLayout found among its
   * descendants, not this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConvertDate;

  @NonNull
  public final TextView buttonViewMonth;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * Only the reference is kept. No adapter or layout manager is set here, so the owner must supply
   * them before the list shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonConvertDate,
      @NonNull TextView buttonViewMonth, @NonNull ImageView imageBackground,
      @NonNull LinearLayout layoutCalendar, @NonNull FrameLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonConvertDate = buttonConvertDate;
    this.buttonViewMonth = buttonViewMonth;
    this.imageBackground = imageBackground;
    this.layoutCalendar = layoutCalendar;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout params, while the optional
    // addView below does the attaching. Setting attachToParent to true with a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Order decides the error. Suppose every view is present except layoutCalendar and textTitle:
    // the block breaks at layoutCalendar, so that id is reported and layoutRoot, recyclerView and
    // textTitle are not searched.
    missingId: {
      id = R.id.buttonConvertDate;
      TextView buttonConvertDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvertDate == null) {
        break missingId;
      }

      id = R.id.buttonViewMonth;
      TextView buttonViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMonth == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      LinearLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // A view with id layoutRoot whose type is not FrameLayout throws ClassCastException here,
      // before the null check is reached.
      FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after every lookup passed. The cast then requires item_menu's root to be a
      // LinearLayout.
      return new ItemMenuBinding((LinearLayout) rootView, buttonConvertDate, buttonViewMonth,
          imageBackground, layoutCalendar, layoutRoot, recyclerView, textTitle);
    }
    // id still holds the lookup that failed. Its resource name becomes the tail of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
