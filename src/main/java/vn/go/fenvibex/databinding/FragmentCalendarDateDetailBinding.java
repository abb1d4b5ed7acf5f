/*
 * Resolves the eleven child views of fragment_calendar_date_detail into final fields alongside its
 * LinearLayout root. Creation runs through inflate, which inflates detached and optionally adds
 * the tree to a parent. It then goes through bind, which searches the root's descendants for each
 * id in a fixed order. The holder is built only when every search returns a view; the first
 * failure leaves the labeled block and raises a NullPointerException naming that id.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_calendar_date_detail, the sheet of one day's lunar details.
 */
public final class FragmentCalendarDateDetailBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, which is declared to return LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as RecyclerView; the generic lookup in bind casts whatever view holds this id, so a view
   * of another class there throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerViewZodiacHour;

  @NonNull
  public final TextView textEvent;

  @NonNull
  public final TextView textLunar;

  @NonNull
  public final TextView textLunarDateStr;

  @NonNull
  public final TextView textLunarHourStr;

  @NonNull
  public final TextView textLunarMonthStr;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textZodiac;

  /**
   * Private; bind calls it only after all eleven lookups succeed, which is why every field can be
   * marked non-null.
   */
  private FragmentCalendarDateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonBack, @NonNull LinearLayout layoutEvent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewZodiacHour,
      @NonNull TextView textEvent, @NonNull TextView textLunar, @NonNull TextView textLunarDateStr,
      @NonNull TextView textLunarHourStr, @NonNull TextView textLunarMonthStr,
      @NonNull TextView textTitle, @NonNull TextView textZodiac) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutEvent = layoutEvent;
    this.progressBar = progressBar;
    this.recyclerViewZodiacHour = recyclerViewZodiacHour;
    this.textEvent = textEvent;
    this.textLunar = textLunar;
    this.textLunarDateStr = textLunarDateStr;
    this.textLunarHourStr = textLunarHourStr;
    this.textLunarMonthStr = textLunarMonthStr;
    this.textTitle = textTitle;
    this.textZodiac = textZodiac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root and not the parent, and
    // bind searches that root.
    View root = inflater.inflate(R.layout.fragment_calendar_date_detail, parent, false);
    // When true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDateDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path below knows which id was missing.
    int id;
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.layoutEvent;
      LinearLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewZodiacHour;
      RecyclerView recyclerViewZodiacHour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZodiacHour == null) {
        break missingId;
      }

      id = R.id.textEvent;
      TextView textEvent = ViewBindings.findChildViewById(rootView, id);
      if (textEvent == null) {
        break missingId;
      }

      id = R.id.textLunar;
      TextView textLunar = ViewBindings.findChildViewById(rootView, id);
      if (textLunar == null) {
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

      id = R.id.textLunarMonthStr;
      TextView textLunarMonthStr = ViewBindings.findChildViewById(rootView, id);
      if (textLunarMonthStr == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textZodiac;
      TextView textZodiac = ViewBindings.findChildViewById(rootView, id);
      if (textZodiac == null) {
        break missingId;
      }

      // The root cast is unchecked; a root other than LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      return new FragmentCalendarDateDetailBinding((LinearLayout) rootView, buttonBack, layoutEvent,
          progressBar, recyclerViewZodiacHour, textEvent, textLunar, textLunarDateStr,
          textLunarHourStr, textLunarMonthStr, textTitle, textZodiac);
    }
    // Example: with textLunar absent, the five lookups before it pass, the sixth breaks, and the
    // message names textLunar; later ids such as textZodiac are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
