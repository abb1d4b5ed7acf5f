/*
 * Wraps item_calendar_month: inflate creates the cell and bind finds its date and lunar date
 * texts, keeping both with the root in final fields. Unlike those two, layoutRoot is not searched
 * for: bind reuses the root view itself, so rootView and layoutRoot refer to the same object. A
 * missing text ends bind with a NullPointerException naming its id.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.item_calendar_month, one cell of the month grid; layoutRoot is the
 * root itself.
 */
public final class ItemCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLunarDate;

  private ItemCalendarMonthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull TextView textDate, @NonNull TextView textLunarDate) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textDate = textDate;
    this.textLunarDate = textLunarDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the cell's root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_month, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMonthBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name the view that
    // was missing.
    int id;
    missingId: {
      // Only these two children are required; if both are absent, the error names textDate because
      // it is checked first.
      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textLunarDate;
      TextView textLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (textLunarDate == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step needs no id and cannot break out of
      // the block; only a root that is not a LinearLayout fails, with a ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ItemCalendarMonthBinding((LinearLayout) rootView, layoutRoot, textDate,
          textLunarDate);
    }
    // Example: with textLunarDate missing, id holds R.id.textLunarDate and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
