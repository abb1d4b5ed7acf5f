/*
 * Maps the fragment_tab_menu layout to typed fields: text buttons for prices, weather, login and
 * registration, a logout icon, user details, two section headers, a list, a loading indicator and
 * a notice text. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up all sixteen child IDs in a fixed order and returns a binding only when none is missing. The
 * first absent ID stops the lookups and is reported in a NullPointerException. Fields are final
 * and set once by the private constructor, so a binding always refers to the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentTabMenuBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is not one of the looked-up children, since the child
   * search never matches the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCarPrice;

  @NonNull
  public final TextView buttonGoldPrice;

  @NonNull
  public final TextView buttonLogin;

  /**
   * Unlike the other button fields this one is an ImageView, so the layout must give buttonLogout
   * an ImageView or subclass.
   */
  @NonNull
  public final ImageView buttonLogout;

  @NonNull
  public final TextView buttonRegister;

  @NonNull
  public final TextView buttonWeather;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCategoryHeader;

  @NonNull
  public final TextView textChangePassword;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textUtilityHeader;

  private FragmentTabMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCarPrice, @NonNull TextView buttonGoldPrice,
      @NonNull TextView buttonLogin, @NonNull ImageView buttonLogout,
      @NonNull TextView buttonRegister, @NonNull TextView buttonWeather,
      @NonNull ImageView imageAvatar, @NonNull LinearLayout layoutLogin,
      @NonNull RelativeLayout layoutUser, @NonNull LoadingIndicatorView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCategoryHeader,
      @NonNull TextView textChangePassword, @NonNull TextView textFullName,
      @NonNull TextView textNotify, @NonNull TextView textUtilityHeader) {
    this.rootView = rootView;
    this.buttonCarPrice = buttonCarPrice;
    this.buttonGoldPrice = buttonGoldPrice;
    this.buttonLogin = buttonLogin;
    this.buttonLogout = buttonLogout;
    this.buttonRegister = buttonRegister;
    this.buttonWeather = buttonWeather;
    this.imageAvatar = imageAvatar;
    this.layoutLogin = layoutLogin;
    this.layoutUser = layoutUser;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textCategoryHeader = textCategoryHeader;
    this.textChangePassword = textChangePassword;
    this.textFullName = textFullName;
    this.textNotify = textNotify;
    this.textUtilityHeader = textUtilityHeader;
  }

  /**
   * Returns the instance bind received, so callers get the same view they passed in or that
   * inflate created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back instead of parent; parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_tab_menu, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, because it is used
      // here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the ID that failed.
    int id;
    missingId: {
      id = R.id.buttonCarPrice;
      // findChildViewById searches rootView's child subtrees; a view of the wrong type under this
      // ID throws ClassCastException on assignment rather than taking the break.
      TextView buttonCarPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonCarPrice == null) {
        break missingId;
      }

      id = R.id.buttonGoldPrice;
      TextView buttonGoldPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoldPrice == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      TextView buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      ImageView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      TextView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonWeather;
      TextView buttonWeather = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeather == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // LoadingIndicatorView is the app's own view class; the view under progressBar must be that
      // class or a subclass.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCategoryHeader;
      TextView textCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryHeader == null) {
        break missingId;
      }

      id = R.id.textChangePassword;
      TextView textChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (textChangePassword == null) {
        break missingId;
      }

      id = R.id.textFullName;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textUtilityHeader;
      TextView textUtilityHeader = ViewBindings.findChildViewById(rootView, id);
      if (textUtilityHeader == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups pass, so a non-RelativeLayout root
      // with a missing child still reports the missing ID first.
      return new FragmentTabMenuBinding((RelativeLayout) rootView, buttonCarPrice, buttonGoldPrice,
          buttonLogin, buttonLogout, buttonRegister, buttonWeather, imageAvatar, layoutLogin,
          layoutUser, progressBar, recyclerView, textCategoryHeader, textChangePassword,
          textFullName, textNotify, textUtilityHeader);
    }
    // The name has the package:type/entry form, for example "vn.galnodex.go:id/textFullName",
    // which is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here, so the message names the first missing ID in lookup order,
    // buttonCarPrice first and textUtilityHeader last; later IDs go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
