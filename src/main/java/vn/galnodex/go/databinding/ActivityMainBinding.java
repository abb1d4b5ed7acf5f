/*
 * Binds activity_main by looking up its required views in a fixed order and wrapping the included
 * tab layout in its own LayoutTabMainBinding. Both inflate overloads end in bind, so all three
 * entry points run the same checks. The root itself is the DrawerLayout, reachable both through
 * getRoot and the drawerLayout field.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of activity_main. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final LayoutTabMainBinding layoutTabMainRoot;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewRoot;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageBg, @NonNull ImageView imageHeader,
      @NonNull LayoutTabMainBinding layoutTabMainRoot, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutTabMainRoot = layoutTabMainRoot;
    this.viewPager = viewPager;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout's own root
    // rather than the parent, then adds it by hand; parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing view can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layoutTabMainRoot;
      View layoutTabMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabMainRoot == null) {
        break missingId;
      }
      // The include gets its own binding from its found root; an exception thrown by that bind
      // propagates out of this one.
      LayoutTabMainBinding binding_layoutTabMainRoot = LayoutTabMainBinding.bind(layoutTabMainRoot);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      RelativeLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imageBg, imageHeader,
          binding_layoutTabMainRoot, viewPager, viewRoot);
    }
    // Only reached through a break; the id becomes its full resource name, so a missing viewPager
    // gives a message ending in a name of the form package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
