/*
 * Gives typed access to fragment_currency, a LinearLayout root with twenty-two required
 * descendants. These include two EditTexts, two ImageViews, a TabLayout, a ViewPager2, a
 * RecyclerView, two ProgressBars and one untyped View. inflate creates the tree and hands it to
 * bind. bind looks up every id in alphabetical order and builds an instance only when all are
 * present. Otherwise it throws a NullPointerException whose message names the first missing id.
 * All references are final and set once, so the binding does not change after creation.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_currency, found once in bind.
 */
public final class FragmentCurrencyBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its declared type fixes the layout's root element to LinearLayout,
   * enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final EditText editNumberFrom;

  @NonNull
  public final EditText editNumberTo;

  @NonNull
  public final ImageView imageIconFrom;

  @NonNull
  public final ImageView imageIconTo;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutHeaderContent;

  @NonNull
  public final LinearLayout layoutTo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCalculator;

  @NonNull
  public final RecyclerView recyclerViewAutoScroll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textCodeFrom;

  @NonNull
  public final TextView textCodeTo;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textNotifyCalculator;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpdateTime;

  /**
   * Declared as plain View, so callers get no subtype methods. The lookup in bind accepts any view
   * class for this id.
   */
  @NonNull
  public final View viewLineCalculator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches bind's lookup order, alphabetical by id name. Reordering here without
   * changing the call in bind would swap same-typed views silently, for example the two EditTexts
   * or the many TextViews.
   */
  private FragmentCurrencyBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull EditText editNumberFrom, @NonNull EditText editNumberTo,
      @NonNull ImageView imageIconFrom, @NonNull ImageView imageIconTo,
      @NonNull RelativeLayout layoutActionbar, @NonNull LinearLayout layoutFrom,
      @NonNull LinearLayout layoutHeaderContent, @NonNull LinearLayout layoutTo,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarCalculator,
      @NonNull RecyclerView recyclerViewAutoScroll, @NonNull TabLayout tabLayout,
      @NonNull TextView textCodeFrom, @NonNull TextView textCodeTo, @NonNull TextView textNotify,
      @NonNull TextView textNotifyCalculator, @NonNull TextView textSource,
      @NonNull TextView textTitle, @NonNull TextView textUpdateTime,
      @NonNull View viewLineCalculator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.editNumberFrom = editNumberFrom;
    this.editNumberTo = editNumberTo;
    this.imageIconFrom = imageIconFrom;
    this.imageIconTo = imageIconTo;
    this.layoutActionbar = layoutActionbar;
    this.layoutFrom = layoutFrom;
    this.layoutHeaderContent = layoutHeaderContent;
    this.layoutTo = layoutTo;
    this.progressBar = progressBar;
    this.progressBarCalculator = progressBarCalculator;
    this.recyclerViewAutoScroll = recyclerViewAutoScroll;
    this.tabLayout = tabLayout;
    this.textCodeFrom = textCodeFrom;
    this.textCodeTo = textCodeTo;
    this.textNotify = textNotify;
    this.textNotifyCalculator = textNotifyCalculator;
    this.textSource = textSource;
    this.textTitle = textTitle;
    this.textUpdateTime = textUpdateTime;
    this.viewLineCalculator = viewLineCalculator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The inflated root is left detached,
    // without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still lets the inflater
    // build the root's layout params. When attachToParent is true, parent must be non-null before
    // addView is called.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Twenty-two lookups run in sequence, each storing its id before searching, so the break
    // leaves id naming the failed view. Lookups that come after a failure are never attempted.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // editNumberFrom and editNumberTo share a type, so only the id distinguishes them. Each id
      // is searched separately below the root.
      id = R.id.editNumberFrom;
      EditText editNumberFrom = ViewBindings.findChildViewById(rootView, id);
      if (editNumberFrom == null) {
        break missingId;
      }

      id = R.id.editNumberTo;
      EditText editNumberTo = ViewBindings.findChildViewById(rootView, id);
      if (editNumberTo == null) {
        break missingId;
      }

      id = R.id.imageIconFrom;
      ImageView imageIconFrom = ViewBindings.findChildViewById(rootView, id);
      if (imageIconFrom == null) {
        break missingId;
      }

      id = R.id.imageIconTo;
      ImageView imageIconTo = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTo == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutHeaderContent;
      LinearLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
        break missingId;
      }

      id = R.id.layoutTo;
      LinearLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCalculator;
      ProgressBar progressBarCalculator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCalculator == null) {
        break missingId;
      }

      id = R.id.recyclerViewAutoScroll;
      RecyclerView recyclerViewAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAutoScroll == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textCodeFrom;
      TextView textCodeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textCodeFrom == null) {
        break missingId;
      }

      id = R.id.textCodeTo;
      TextView textCodeTo = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTo == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textNotifyCalculator;
      TextView textNotifyCalculator = ViewBindings.findChildViewById(rootView, id);
      if (textNotifyCalculator == null) {
        break missingId;
      }

      id = R.id.textSource;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUpdateTime;
      TextView textUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTime == null) {
        break missingId;
      }

      // findChildViewById is generic, so any View subtype satisfies this lookup.
      id = R.id.viewLineCalculator;
      View viewLineCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCalculator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      // Argument order must line up with the constructor's parameters.
      return new FragmentCurrencyBinding((LinearLayout) rootView, buttonBack, editNumberFrom,
          editNumberTo, imageIconFrom, imageIconTo, layoutActionbar, layoutFrom,
          layoutHeaderContent, layoutTo, progressBar, progressBarCalculator, recyclerViewAutoScroll,
          tabLayout, textCodeFrom, textCodeTo, textNotify, textNotifyCalculator, textSource,
          textTitle, textUpdateTime, viewLineCalculator, viewPager);
    }
    // The exception is a NullPointerException carrying the resource name. For example, a layout
    // lacking textSource but containing every earlier id reports textSource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
