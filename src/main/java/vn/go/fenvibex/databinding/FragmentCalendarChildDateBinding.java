/*
 * Resolves the twelve named children of the fragment_calendar_child_date layout and exposes them
 * as final fields together with the LinearLayout root. inflate creates the tree detached, adds it
 * to a parent only on request, and hands it to bind. bind searches for each child id in a fixed
 * sequence and stops at the first absent one with a NullPointerException that names it. A holder
 * is only ever built with every field set.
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
 * Holds the views of R.layout.fragment_calendar_child_date, one day page; layoutRoot is the root
 * itself.
 */
public final class FragmentCalendarChildDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDayCenter;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textIdiom;

  @NonNull
  public final TextView textLunarDate;

  @NonNull
  public final TextView textLunarDateStr;

  @NonNull
  public final TextView textLunarHourStr;

  @NonNull
  public final TextView textLunarMonth;

  @NonNull
  public final TextView textLunarMonthStr;

  @NonNull
  public final TextView textMonthYear;

  @NonNull
  public final TextView textYearStr;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as layoutRoot.
   */
  private FragmentCalendarChildDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDayCenter, @NonNull LinearLayout layoutRoot,
      @NonNull TextView textAuthor, @NonNull TextView textDate, @NonNull TextView textDay,
      @NonNull TextView textIdiom, @NonNull TextView textLunarDate,
      @NonNull TextView textLunarDateStr, @NonNull TextView textLunarHourStr,
      @NonNull TextView textLunarMonth, @NonNull TextView textLunarMonthStr,
      @NonNull TextView textMonthYear, @NonNull TextView textYearStr) {
    this.rootView = rootView;
    this.layoutDayCenter = layoutDayCenter;
    this.layoutRoot = layoutRoot;
    this.textAuthor = textAuthor;
    this.textDate = textDate;
    this.textDay = textDay;
    this.textIdiom = textIdiom;
    this.textLunarDate = textLunarDate;
    this.textLunarDateStr = textLunarDateStr;
    this.textLunarHourStr = textLunarHourStr;
    this.textLunarMonth = textLunarMonth;
    this.textLunarMonthStr = textLunarMonthStr;
    this.textMonthYear = textMonthYear;
    this.textYearStr = textYearStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarChildDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarChildDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the returned view is always the
    // layout root, which is what bind receives.
    View root = inflater.inflate(R.layout.fragment_calendar_child_date, parent, false);
    // Throws NullPointerException when true with a null parent, because addView is called on the
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarChildDateBinding bind(@NonNull View rootView) {
    // Set before each lookup; once a break leaves the block, it identifies the missing view.
    int id;
    missingId: {
      // Lookups run from layoutDayCenter through textYearStr; only the first absent id in this
      // order is ever reported.
      id = R.id.layoutDayCenter;
      LinearLayout layoutDayCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayCenter == null) {
        break missingId;
      }

      id = R.id.textAuthor;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDay;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.textIdiom;
      TextView textIdiom = ViewBindings.findChildViewById(rootView, id);
      if (textIdiom == null) {
        break missingId;
      }

      id = R.id.textLunarDate;
      TextView textLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (textLunarDate == null) {
        break missingId;
      }

      id = R.id.textLunarDateStr;
      TextView textLunarDateStr = ViewBindings.findChildViewById(rootView, id);
      if (textLunarDateStr == null) {
        break missingId;
      }

      id = R.id.textLunarHourStr;
      TextView textLunarHourStr = ViewBindings.findChildViewById(rootView, id);
      if (textLunarHourStr == null) {
        break missingId;
      }

      id = R.id.textLunarMonth;
      TextView textLunarMonth = ViewBindings.findChildViewById(rootView, id);
      if (textLunarMonth == null) {
        break missingId;
      }

      id = R.id.textLunarMonthStr;
      TextView textLunarMonthStr = ViewBindings.findChildViewById(rootView, id);
      if (textLunarMonthStr == null) {
        break missingId;
      }

      id = R.id.textMonthYear;
      TextView textMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textMonthYear == null) {
        break missingId;
      }

      id = R.id.textYearStr;
      TextView textYearStr = ViewBindings.findChildViewById(rootView, id);
      if (textYearStr == null) {
        break missingId;
      }

      // layoutRoot is not searched like the others: the child lookup only walks the root's
      // descendants, so the root's own id would not be found there.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // The cast above has already thrown ClassCastException by this point if the root is not a
      // LinearLayout.
      return new FragmentCalendarChildDateBinding((LinearLayout) rootView, layoutDayCenter,
          layoutRoot, textAuthor, textDate, textDay, textIdiom, textLunarDate, textLunarDateStr,
          textLunarHourStr, textLunarMonth, textLunarMonthStr, textMonthYear, textYearStr);
    }
    // Example: if textIdiom were missing, the four lookups before it succeed, the fifth breaks,
    // and the message ends with textIdiom's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
