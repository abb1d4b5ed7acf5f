/*
 * Gathers the fifteen required child views of the layout_home_actionbar layout, whose root is a
 * RelativeLayout, into one object whose final fields callers use instead of repeated findViewById
 * calls. Both inflate overloads create the view tree and pass its root to bind. bind searches for
 * each child by id in the order the fields are declared and builds the binding only when all
 * fifteen are present. Otherwise it throws and names the first missing id.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Instances come only from bind, because the constructor is private, and bind constructs one only
 * after every lookup has returned a view. So no public field of a returned binding is null.
 */
public final class LayoutHomeActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonLogout;

  @NonNull
  public final ImageView buttonNotification;

  @NonNull
  public final ImageView buttonRightSearch;

  @NonNull
  public final ImageView buttonSearch;

  @NonNull
  public final ImageView buttonSetting;

  @NonNull
  public final ImageView buttonUser;

  @NonNull
  public final ImageView imageLogoActionbar;

  @NonNull
  public final ImageView imageWeather;

  @NonNull
  public final LinearLayout layoutActionbarLeftButton;

  @NonNull
  public final LinearLayout layoutActionbarRightButton;

  @NonNull
  public final LinearLayout layoutWeather;

  @NonNull
  public final TextView textActionBarTitle;

  @NonNull
  public final TextView textNumberUnread;

  @NonNull
  public final TextView textShortNewsTitle;

  @NonNull
  public final TextView textWeather;

  /**
   * Arguments arrive in the order bind finds them. There are eight ImageViews, three LinearLayouts
   * and four TextViews, so swapping two arguments of the same type still compiles but silently
   * binds the wrong view to a field.
   */
  private LayoutHomeActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonLogout, @NonNull ImageView buttonNotification,
      @NonNull ImageView buttonRightSearch, @NonNull ImageView buttonSearch,
      @NonNull ImageView buttonSetting, @NonNull ImageView buttonUser,
      @NonNull ImageView imageLogoActionbar, @NonNull ImageView imageWeather,
      @NonNull LinearLayout layoutActionbarLeftButton,
      @NonNull LinearLayout layoutActionbarRightButton, @NonNull LinearLayout layoutWeather,
      @NonNull TextView textActionBarTitle, @NonNull TextView textNumberUnread,
      @NonNull TextView textShortNewsTitle, @NonNull TextView textWeather) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonNotification = buttonNotification;
    this.buttonRightSearch = buttonRightSearch;
    this.buttonSearch = buttonSearch;
    this.buttonSetting = buttonSetting;
    this.buttonUser = buttonUser;
    this.imageLogoActionbar = imageLogoActionbar;
    this.imageWeather = imageWeather;
    this.layoutActionbarLeftButton = layoutActionbarLeftButton;
    this.layoutActionbarRightButton = layoutActionbarRightButton;
    this.layoutWeather = layoutWeather;
    this.textActionBarTitle = textActionBarTitle;
    this.textNumberUnread = textNumberUnread;
    this.textShortNewsTitle = textShortNewsTitle;
    this.textWeather = textWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was given to bind, which is the view a caller adds to a
    // window or parent container.
    return rootView;
  }

  @NonNull
  public static LayoutHomeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and the root
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the new root rather than parent, so bind
    // always searches the action bar's own tree. The optional attach happens afterwards and needs
    // a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_home_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActionbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that breaking out of this block leaves it holding the
    // id that failed. If buttonLogout through layoutWeather are found but textActionBarTitle is
    // not, the block exits with id equal to R.id.textActionBarTitle, and textNumberUnread,
    // textShortNewsTitle and textWeather are never looked up.
    missingId: {
      id = R.id.buttonLogout;
      ImageView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonNotification;
      ImageView buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.buttonRightSearch;
      ImageView buttonRightSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightSearch == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      ImageView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.buttonUser;
      ImageView buttonUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonUser == null) {
        break missingId;
      }

      id = R.id.imageLogoActionbar;
      ImageView imageLogoActionbar = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoActionbar == null) {
        break missingId;
      }

      id = R.id.imageWeather;
      ImageView imageWeather = ViewBindings.findChildViewById(rootView, id);
      if (imageWeather == null) {
        break missingId;
      }

      id = R.id.layoutActionbarLeftButton;
      LinearLayout layoutActionbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbarLeftButton == null) {
        break missingId;
      }

      id = R.id.layoutActionbarRightButton;
      LinearLayout layoutActionbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbarRightButton == null) {
        break missingId;
      }

      id = R.id.layoutWeather;
      LinearLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.textActionBarTitle;
      TextView textActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textNumberUnread;
      TextView textNumberUnread = ViewBindings.findChildViewById(rootView, id);
      if (textNumberUnread == null) {
        break missingId;
      }

      id = R.id.textShortNewsTitle;
      TextView textShortNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShortNewsTitle == null) {
        break missingId;
      }

      id = R.id.textWeather;
      TextView textWeather = ViewBindings.findChildViewById(rootView, id);
      if (textWeather == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException after all the child lookups have succeeded.
      return new LayoutHomeActionbarBinding((RelativeLayout) rootView, buttonLogout,
          buttonNotification, buttonRightSearch, buttonSearch, buttonSetting, buttonUser,
          imageLogoActionbar, imageWeather, layoutActionbarLeftButton, layoutActionbarRightButton,
          layoutWeather, textActionBarTitle, textNumberUnread, textShortNewsTitle, textWeather);
    }
    // getResourceName turns the saved integer id into its full resource name for the message. The
    // method throws a NullPointerException, so a caller catching a different exception type will
    // not intercept a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
