/*
 * Gives typed access to fragment_covid_vn, a LinearLayout root with thirteen required descendants.
 * One of them is an AnyChartView, and one, layoutCovidGeneral, is bound into its own
 * LayoutCovidGeneralBinding rather than stored as a plain view. inflate builds the tree and passes
 * the root to bind. bind resolves each id in alphabetical order and stops at the first one
 * missing, so a successful result always holds a non-null reference for every field.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anychart.AnyChartView;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_covid_vn, found once in bind.
 */
public final class FragmentCovidVnBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final AnyChartView chartView;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayout layoutChart;

  @NonNull
  public final NestedScrollView layoutContent;

  /**
   * Unlike the other fields, this holds a nested binding object, not a view. Children of the
   * included block are reached through it.
   */
  @NonNull
  public final LayoutCovidGeneralBinding layoutCovidGeneral;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarChart;

  @NonNull
  public final RecyclerView recyclerViewProvince;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewMoreProvince;

  /**
   * Only bind calls this constructor, so each argument has already been checked for null. The
   * nested binding is passed in place of its root view.
   */
  private FragmentCovidVnBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull AnyChartView chartView, @NonNull RelativeLayout layoutActionbar,
      @NonNull LinearLayout layoutChart, @NonNull NestedScrollView layoutContent,
      @NonNull LayoutCovidGeneralBinding layoutCovidGeneral, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarChart, @NonNull RecyclerView recyclerViewProvince,
      @NonNull TextView textNotify, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull TextView textViewMoreProvince) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.chartView = chartView;
    this.layoutActionbar = layoutActionbar;
    this.layoutChart = layoutChart;
    this.layoutContent = layoutContent;
    this.layoutCovidGeneral = layoutCovidGeneral;
    this.progressBar = progressBar;
    this.progressBarChart = progressBarChart;
    this.recyclerViewProvince = recyclerViewProvince;
    this.textNotify = textNotify;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textViewMoreProvince = textViewMoreProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCovidVnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The root gets no layout params from a container, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCovidVnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is controlled solely by the check below.
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_covid_vn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCovidVnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still
    // pointing at the absent view. The success path returns from inside the block.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.chartView;
      AnyChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      LinearLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The included block is first found as a plain View and null-checked like the others. Only
      // then is it wrapped.
      id = R.id.layoutCovidGeneral;
      View layoutCovidGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutCovidGeneral == null) {
        break missingId;
      }
      // Only the included root is checked here. The wrapper is built before the remaining lookups
      // run, so it is created even when a later id turns out to be missing.
      LayoutCovidGeneralBinding binding_layoutCovidGeneral = LayoutCovidGeneralBinding.bind(layoutCovidGeneral);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarChart;
      ProgressBar progressBarChart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChart == null) {
        break missingId;
      }

      id = R.id.recyclerViewProvince;
      RecyclerView recyclerViewProvince = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProvince == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewMoreProvince;
      TextView textViewMoreProvince = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreProvince == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. binding_layoutCovidGeneral, not
      // the raw view, goes into the constructor.
      return new FragmentCovidVnBinding((LinearLayout) rootView, buttonBack, chartView,
          layoutActionbar, layoutChart, layoutContent, binding_layoutCovidGeneral, progressBar,
          progressBarChart, recyclerViewProvince, textNotify, textTime, textTitle,
          textViewMoreProvince);
    }
    // getResourceName maps the failed id back to its resource name so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
