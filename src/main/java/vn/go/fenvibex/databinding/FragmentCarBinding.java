/*
 * Gives typed access to the views of the fragment_car layout. inflate builds the tree from
 * R.layout.fragment_car and passes its root to bind. bind looks up eight required children under
 * that root and either builds an instance holding them or throws, naming the first child it could
 * not find. Every field is final and set once by the private constructor, so instances only come
 * from inflate or bind, with all references already non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_car, found once in bind.
 */
public final class FragmentCarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final LinearLayout buttonSelectBrand;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance has passed bind's null checks. Arguments follow bind's lookup
   * order, which is alphabetical by id name.
   */
  private FragmentCarBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull LinearLayout buttonSelectBrand, @NonNull RelativeLayout layoutActionbar,
      @NonNull ProgressBar progressBar, @NonNull TextView textBrand, @NonNull TextView textNotify,
      @NonNull TextView textTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSelectBrand = buttonSelectBrand;
    this.layoutActionbar = layoutActionbar;
    this.progressBar = progressBar;
    this.textBrand = textBrand;
    this.textNotify = textNotify;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose, so the inflater never attaches the view itself. parent only
    // supplies layout params here, and attaching is done below with addView. When attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Each null lookup breaks out of this block and skips the constructor call, leaving id set to
    // the view that was missing. For example, if textBrand and viewPager are both absent, the
    // exception names textBrand, because it is checked first.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSelectBrand;
      LinearLayout buttonSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectBrand == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textBrand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even if every child was found.
      return new FragmentCarBinding((LinearLayout) rootView, buttonBack, buttonSelectBrand,
          layoutActionbar, progressBar, textBrand, textNotify, textTitle, viewPager);
    }
    // Reached only through break. getResourceName turns the numeric id back into its full
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
