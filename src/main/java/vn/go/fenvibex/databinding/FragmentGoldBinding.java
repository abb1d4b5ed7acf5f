/*
 * Inflates or wraps the fragment_gold layout and returns one object that holds a typed reference
 * to each of its twelve named views plus the root. Both inflate overloads end in bind, so every
 * instance is built by bind. bind looks up each id under the given root in a fixed order and calls
 * the private constructor only after all of them are found. The first absent id stops the search
 * and raises a NullPointerException naming it, so a returned instance never holds a null field.
 * Callers then reach views through the public final fields and hand getRoot to the framework.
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

import com.google.android.material.tabs.TabLayout;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_gold, found once in bind.
 */
public final class FragmentGoldBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the inflated root to that class;
   * getRoot is its only reader here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayout layoutHeaderContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textBuy;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textSell;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpdateTime;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way in, and bind has already checked every argument against
   * null; the constructor just stores them.
   */
  private FragmentGoldBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull RelativeLayout layoutActionbar, @NonNull LinearLayout layoutHeaderContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull TextView textBuy,
      @NonNull TextView textName, @NonNull TextView textNotify, @NonNull TextView textSell,
      @NonNull TextView textTitle, @NonNull TextView textUpdateTime,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutActionbar = layoutActionbar;
    this.layoutHeaderContent = layoutHeaderContent;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.textBuy = textBuy;
    this.textName = textName;
    this.textNotify = textNotify;
    this.textSell = textSell;
    this.textTitle = textTitle;
    this.textUpdateTime = textUpdateTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build the root's layout
    // params while root stays the returned view. Attaching is then done by hand with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // The labelled block turns every failed lookup into one jump to the error path below; reaching
    // the return inside it means all twelve lookups succeeded.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutHeaderContent;
      LinearLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById is generic, so a view with this id that is not a TabLayout fails the
      // assignment with ClassCastException rather than returning null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textBuy;
      TextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textSell;
      TextView textSell = ViewBindings.findChildViewById(rootView, id);
      if (textSell == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; passing any other view to bind, even
      // one holding all the ids, fails here with ClassCastException.
      return new FragmentGoldBinding((LinearLayout) rootView, buttonBack, layoutActionbar,
          layoutHeaderContent, progressBar, tabLayout, textBuy, textName, textNotify, textSell,
          textTitle, textUpdateTime, viewPager);
    }
    // Example: if textBuy is absent, the first five lookups pass, id holds R.id.textBuy, and the
    // message ends with that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
