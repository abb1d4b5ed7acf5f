/*
 * Gives typed access to the fragment_calendar_child_month views, a LinearLayout root with a
 * RecyclerView and a TextView. bind looks both up among the root's descendants, recyclerView
 * first. It either returns a complete holder or throws a NullPointerException naming the missing
 * id.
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
 * Holds the views of R.layout.fragment_calendar_child_month: the month title and its 7-column
 * grid.
 */
public final class FragmentCalendarChildMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMonthYear;

  /**
   * Only reached from bind, which guarantees both children are non-null.
   */
  private FragmentCalendarChildMonthBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textMonthYear) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textMonthYear = textMonthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarChildMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarChildMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent argument, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_calendar_child_month, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarChildMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textMonthYear;
      TextView textMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textMonthYear == null) {
        break missingId;
      }

      // The root cast is unchecked, so the layout's top element has to be a LinearLayout.
      return new FragmentCalendarChildMonthBinding((LinearLayout) rootView, recyclerView,
          textMonthYear);
    }
    // Example: with recyclerView present but textMonthYear absent, id equals R.id.textMonthYear
    // here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
