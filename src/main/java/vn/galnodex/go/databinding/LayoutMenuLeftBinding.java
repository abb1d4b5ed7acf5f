/*
 * Binds the layout_menu_left layout, whose RelativeLayout root holds a back button, two tab
 * labels, a background image, a tab container and a ViewPager. inflate creates the tree without
 * attaching it and passes the root to bind. bind finds six children by id in declaration order and
 * takes one field straight from the root. A binding is returned only when all six lookups succeed.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import vn.galnodex.go.R;

/**
 * Every public field is set from bind's results and none can be null, since the private
 * constructor is reached only after all lookups pass.
 */
public final class LayoutMenuLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBackMenu;

  @NonNull
  public final TextView buttonTabCategory;

  @NonNull
  public final TextView buttonTabPersonal;

  @NonNull
  public final ImageView imageBackgroundLeftMenu;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final RelativeLayout layoutMenuTab;

  @NonNull
  public final ViewPager pagerMenuLeft;

  /**
   * rootView and layoutBackground receive the same object from bind, so changes made through
   * either reference affect the same view.
   */
  private LayoutMenuLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBackMenu, @NonNull TextView buttonTabCategory,
      @NonNull TextView buttonTabPersonal, @NonNull ImageView imageBackgroundLeftMenu,
      @NonNull RelativeLayout layoutBackground, @NonNull RelativeLayout layoutMenuTab,
      @NonNull ViewPager pagerMenuLeft) {
    this.rootView = rootView;
    this.buttonBackMenu = buttonBackMenu;
    this.buttonTabCategory = buttonTabCategory;
    this.buttonTabPersonal = buttonTabPersonal;
    this.imageBackgroundLeftMenu = imageBackgroundLeftMenu;
    this.layoutBackground = layoutBackground;
    this.layoutMenuTab = layoutMenuTab;
    this.pagerMenuLeft = pagerMenuLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of parent depends on attachToParent being false in this
    // call. The manual addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six ids are checked in order: buttonBackMenu, buttonTabCategory, buttonTabPersonal,
    // imageBackgroundLeftMenu, layoutMenuTab, pagerMenuLeft. The first one not found ends the
    // block with id set to it. For example, a tree missing only pagerMenuLeft fails after five
    // successful lookups and reports R.id.pagerMenuLeft.
    missingId: {
      id = R.id.buttonBackMenu;
      ImageView buttonBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackMenu == null) {
        break missingId;
      }

      id = R.id.buttonTabCategory;
      // Both tab fields are assigned as TextView, so a view with this id of an unrelated type
      // throws ClassCastException rather than the missing-view error.
      TextView buttonTabCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonTabCategory == null) {
        break missingId;
      }

      id = R.id.buttonTabPersonal;
      TextView buttonTabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (buttonTabPersonal == null) {
        break missingId;
      }

      id = R.id.imageBackgroundLeftMenu;
      ImageView imageBackgroundLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundLeftMenu == null) {
        break missingId;
      }

      // layoutBackground is the root itself, so it is cast rather than looked up. It has no
      // missing-view check, and id is left unchanged here.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.layoutMenuTab;
      RelativeLayout layoutMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTab == null) {
        break missingId;
      }

      id = R.id.pagerMenuLeft;
      ViewPager pagerMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (pagerMenuLeft == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new LayoutMenuLeftBinding((RelativeLayout) rootView, buttonBackMenu,
          buttonTabCategory, buttonTabPersonal, imageBackgroundLeftMenu, layoutBackground,
          layoutMenuTab, pagerMenuLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
