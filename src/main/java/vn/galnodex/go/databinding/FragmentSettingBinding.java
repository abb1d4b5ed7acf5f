/*
 * Binds the settings screen's layout (R.layout.fragment_setting) to typed fields. inflate builds
 * the tree, and bind resolves twenty-one child views by id, in the same order as the fields,
 * before passing them to the private constructor. Every child is required: the first one not found
 * makes bind throw a NullPointerException naming it, so no binding exists with a missing view.
 * Unlike the search and short-video bindings here, the action bar is held as a plain
 * RelativeLayout rather than a nested binding, and no public field aliases the root.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView buttonShareApp;

  @NonNull
  public final ImageView imageBg;

  /**
   * A plain RelativeLayout found by id. Its children, if any, are not bound here.
   */
  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final RelativeLayout layoutLanguage;

  @NonNull
  public final RelativeLayout layoutReceiveNotification;

  @NonNull
  public final RelativeLayout layoutTheme;

  @NonNull
  public final RelativeLayout layoutVersion;

  /**
   * Only the group itself is exposed; any radio buttons inside it are not separate fields of this
   * binding.
   */
  @NonNull
  public final RadioGroup radioGroupPickTheme;

  @NonNull
  public final SwitchCompat switchReceiveNotification;

  @NonNull
  public final TextView textActionBarTitle;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textLeftMenuHeaderActivity;

  @NonNull
  public final TextView textLeftMenuHeaderCustom;

  @NonNull
  public final TextView textReceiveNotification;

  @NonNull
  public final TextView textSavedNews;

  @NonNull
  public final TextView textTheme;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textVersionValue;

  @NonNull
  public final TextView textViewedNews;

  /**
   * Private, so instances come only from bind, which has checked all twenty-one child references
   * for null before calling here.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonBack,
      @NonNull TextView buttonShareApp, @NonNull ImageView imageBg,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout layoutLanguage,
      @NonNull RelativeLayout layoutReceiveNotification, @NonNull RelativeLayout layoutTheme,
      @NonNull RelativeLayout layoutVersion, @NonNull RadioGroup radioGroupPickTheme,
      @NonNull SwitchCompat switchReceiveNotification, @NonNull TextView textActionBarTitle,
      @NonNull TextView textComment, @NonNull TextView textLanguage,
      @NonNull TextView textLeftMenuHeaderActivity, @NonNull TextView textLeftMenuHeaderCustom,
      @NonNull TextView textReceiveNotification, @NonNull TextView textSavedNews,
      @NonNull TextView textTheme, @NonNull TextView textVersion,
      @NonNull TextView textVersionValue, @NonNull TextView textViewedNews) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonShareApp = buttonShareApp;
    this.imageBg = imageBg;
    this.layoutActionbar = layoutActionbar;
    this.layoutLanguage = layoutLanguage;
    this.layoutReceiveNotification = layoutReceiveNotification;
    this.layoutTheme = layoutTheme;
    this.layoutVersion = layoutVersion;
    this.radioGroupPickTheme = radioGroupPickTheme;
    this.switchReceiveNotification = switchReceiveNotification;
    this.textActionBarTitle = textActionBarTitle;
    this.textComment = textComment;
    this.textLanguage = textLanguage;
    this.textLeftMenuHeaderActivity = textLeftMenuHeaderActivity;
    this.textLeftMenuHeaderCustom = textLeftMenuHeaderCustom;
    this.textReceiveNotification = textReceiveNotification;
    this.textSavedNews = textSavedNews;
    this.textTheme = textTheme;
    this.textVersion = textVersion;
    this.textVersionValue = textVersionValue;
    this.textViewedNews = textViewedNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment, so the parent only supplies LayoutParams. inflate then returns
    // the inflated root itself, which is what bind must receive, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_setting. After all lookups succeed, the cast to
   * RelativeLayout in the return throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    // id is declared before the block so the throw after it can still read which lookup failed.
    // The block ends in a return, so only a break reaches that throw.
    missingId: {
      id = R.id.buttonBack;
      // findChildViewById returns a generic type that is cast at each assignment. A view of a
      // different class under this id therefore fails with ClassCastException here, not with the
      // NullPointerException below.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonShareApp;
      TextView buttonShareApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareApp == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      RelativeLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutReceiveNotification;
      RelativeLayout layoutReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveNotification == null) {
        break missingId;
      }

      id = R.id.layoutTheme;
      RelativeLayout layoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.radioGroupPickTheme;
      RadioGroup radioGroupPickTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPickTheme == null) {
        break missingId;
      }

      id = R.id.switchReceiveNotification;
      // Typed as SwitchCompat, so the view under this id must be that class or a subclass for the
      // assignment's cast to succeed.
      SwitchCompat switchReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiveNotification == null) {
        break missingId;
      }

      id = R.id.textActionBarTitle;
      TextView textActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textLeftMenuHeaderActivity;
      TextView textLeftMenuHeaderActivity = ViewBindings.findChildViewById(rootView, id);
      if (textLeftMenuHeaderActivity == null) {
        break missingId;
      }

      id = R.id.textLeftMenuHeaderCustom;
      TextView textLeftMenuHeaderCustom = ViewBindings.findChildViewById(rootView, id);
      if (textLeftMenuHeaderCustom == null) {
        break missingId;
      }

      id = R.id.textReceiveNotification;
      TextView textReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (textReceiveNotification == null) {
        break missingId;
      }

      id = R.id.textSavedNews;
      TextView textSavedNews = ViewBindings.findChildViewById(rootView, id);
      if (textSavedNews == null) {
        break missingId;
      }

      id = R.id.textTheme;
      TextView textTheme = ViewBindings.findChildViewById(rootView, id);
      if (textTheme == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.textVersionValue;
      TextView textVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (textVersionValue == null) {
        break missingId;
      }

      id = R.id.textViewedNews;
      TextView textViewedNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewedNews == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours are TextViews, so
      // swapping two of them would still compile and silently bind the wrong views to the fields.
      return new FragmentSettingBinding((RelativeLayout) rootView, buttonBack, buttonShareApp,
          imageBg, layoutActionbar, layoutLanguage, layoutReceiveNotification, layoutTheme,
          layoutVersion, radioGroupPickTheme, switchReceiveNotification, textActionBarTitle,
          textComment, textLanguage, textLeftMenuHeaderActivity, textLeftMenuHeaderCustom,
          textReceiveNotification, textSavedNews, textTheme, textVersion, textVersionValue,
          textViewedNews);
    }
    // Example: if textVersionValue is missing, the first nineteen lookups pass and id holds
    // R.id.textVersionValue. The message is "Missing required view with ID: " plus its
    // package:id/textVersionValue name, and textViewedNews is never checked in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
