/*
 * Holds typed references to the views of the fragment_tv layout: two loading indicators, a
 * RecyclerView, a horizontally scrolling date row with its inner LinearLayout, content containers,
 * a schedule text button and two notice texts. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and pass the root to bind. bind resolves ten
 * children in a fixed order; it throws at the first absent one and otherwise hands all ten to the
 * private constructor. Fields are final and public, so callers read the views directly for the
 * life of the binding.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentTvBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCalendarSchedule;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutListDate;

  /**
   * progressBarSchedule and progressBarTV are bound from two separate ids, so each indicator can
   * be shown or hidden on its own.
   */
  @NonNull
  public final LoadingIndicatorView progressBarSchedule;

  @NonNull
  public final LoadingIndicatorView progressBarTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollViewListDate;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textNotifySchedule;

  /**
   * Private so that instances come only from bind, which passes a value for a field only after the
   * lookup for it has returned non-null.
   */
  private FragmentTvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCalendarSchedule, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutListDate,
      @NonNull LoadingIndicatorView progressBarSchedule,
      @NonNull LoadingIndicatorView progressBarTV, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollViewListDate, @NonNull TextView textNotify,
      @NonNull TextView textNotifySchedule) {
    this.rootView = rootView;
    this.buttonCalendarSchedule = buttonCalendarSchedule;
    this.frameLayout = frameLayout;
    this.layoutContent = layoutContent;
    this.layoutListDate = layoutListDate;
    this.progressBarSchedule = progressBarSchedule;
    this.progressBarTV = progressBarTV;
    this.recyclerView = recyclerView;
    this.scrollViewListDate = scrollViewListDate;
    this.textNotify = textNotify;
    this.textNotifySchedule = textNotifySchedule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflated root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv, parent, false);
    // Attaching is done here rather than by the inflater so that root stays the layout's own view;
    // a true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; breaking out of this block leaves id on the view that
    // returned null, and skips all later lookups.
    missingId: {
      id = R.id.buttonCalendarSchedule;
      // findChildViewById is generic, so a view under this id of an incompatible class raises
      // ClassCastException at this assignment rather than taking the break.
      TextView buttonCalendarSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendarSchedule == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutListDate;
      LinearLayout layoutListDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutListDate == null) {
        break missingId;
      }

      id = R.id.progressBarSchedule;
      LoadingIndicatorView progressBarSchedule = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSchedule == null) {
        break missingId;
      }

      // Example: if progressBarSchedule is found but progressBarTV is not, control jumps to the
      // error with id equal to R.id.progressBarTV, and the five later lookups never run.
      id = R.id.progressBarTV;
      LoadingIndicatorView progressBarTV = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTV == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollViewListDate;
      HorizontalScrollView scrollViewListDate = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewListDate == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textNotifySchedule;
      TextView textNotifySchedule = ViewBindings.findChildViewById(rootView, id);
      if (textNotifySchedule == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every field of the binding is set.
      return new FragmentTvBinding((RelativeLayout) rootView, buttonCalendarSchedule, frameLayout,
          layoutContent, layoutListDate, progressBarSchedule, progressBarTV, recyclerView,
          scrollViewListDate, textNotify, textNotifySchedule);
    }
    // Converts the failing id into its resource name, in package:type/entry form, so the
    // NullPointerException message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
