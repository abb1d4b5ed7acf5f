/*
 * Holds typed references to the views of the fragment_user layout: eight text buttons, four
 * images, a nested action bar binding, several LinearLayouts, a NestedScrollView, four text fields
 * and the root again as viewRoot. The inflate overloads inflate the layout unattached, optionally
 * add it to a parent, and pass the root to bind. bind resolves twenty children by id in a fixed
 * order; the action bar child is wrapped in its own LayoutActionbarBinding instead of being stored
 * as a raw view. The first lookup that returns null ends binding with a NullPointerException
 * naming that id; otherwise the private constructor stores every result in a final field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to RelativeLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonComment;

  @NonNull
  public final TextView buttonNotification;

  @NonNull
  public final TextView buttonPolicyPrivate;

  @NonNull
  public final TextView buttonSavedNews;

  @NonNull
  public final TextView buttonSetting;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final TextView buttonUtility;

  @NonNull
  public final TextView buttonViewedNews;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final ImageView imageShareApp;

  /**
   * Stored as a nested binding, so callers reach the action bar's own views through this object
   * rather than through a plain View.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMenuContent;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textNotifyUpdate;

  @NonNull
  public final TextView textVersion;

  /**
   * The root view under a second name: bind assigns it the same object as rootView, so it needs no
   * lookup and cannot be missing.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private so instances come only from bind, which supplies each argument only after its lookup
   * returned non-null.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonComment,
      @NonNull TextView buttonNotification, @NonNull TextView buttonPolicyPrivate,
      @NonNull TextView buttonSavedNews, @NonNull TextView buttonSetting,
      @NonNull TextView buttonShare, @NonNull TextView buttonUtility,
      @NonNull TextView buttonViewedNews, @NonNull ImageView imageAvatar, @NonNull ImageView imageBg,
      @NonNull ImageView imageHeader, @NonNull ImageView imageShareApp,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutMenuContent, @NonNull LinearLayout layoutVersion,
      @NonNull NestedScrollView scrollView, @NonNull TextView textEmail,
      @NonNull TextView textFullName, @NonNull TextView textNotifyUpdate,
      @NonNull TextView textVersion, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonComment = buttonComment;
    this.buttonNotification = buttonNotification;
    this.buttonPolicyPrivate = buttonPolicyPrivate;
    this.buttonSavedNews = buttonSavedNews;
    this.buttonSetting = buttonSetting;
    this.buttonShare = buttonShare;
    this.buttonUtility = buttonUtility;
    this.buttonViewedNews = buttonViewedNews;
    this.imageAvatar = imageAvatar;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.imageShareApp = imageShareApp;
    this.layoutActionbar = layoutActionbar;
    this.layoutContent = layoutContent;
    this.layoutMenuContent = layoutMenuContent;
    this.layoutVersion = layoutVersion;
    this.scrollView = scrollView;
    this.textEmail = textEmail;
    this.textFullName = textFullName;
    this.textNotifyUpdate = textNotifyUpdate;
    this.textVersion = textVersion;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflated root receives no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout's own root, which bind requires;
    // the parent, if any, only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // Attaching is done by hand; requesting it with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that returned null;
    // all lookups after that point are skipped.
    missingId: {
      id = R.id.buttonComment;
      // findChildViewById is generic, so a view found under this id that is not a TextView fails
      // with ClassCastException at this assignment rather than taking the break.
      TextView buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonNotification;
      TextView buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.buttonPolicyPrivate;
      TextView buttonPolicyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPolicyPrivate == null) {
        break missingId;
      }

      id = R.id.buttonSavedNews;
      TextView buttonSavedNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavedNews == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      TextView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonUtility;
      TextView buttonUtility = ViewBindings.findChildViewById(rootView, id);
      if (buttonUtility == null) {
        break missingId;
      }

      id = R.id.buttonViewedNews;
      TextView buttonViewedNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewedNews == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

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

      id = R.id.imageShareApp;
      ImageView imageShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imageShareApp == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      // Looked up as a plain View because it is only a container to pass to
      // LayoutActionbarBinding.bind below; the null check still reports its id if it is missing.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it raises ends this method
      // before layoutContent is searched for.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutMenuContent;
      LinearLayout layoutMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuContent == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      LinearLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFullName;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.textNotifyUpdate;
      TextView textNotifyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textNotifyUpdate == null) {
        break missingId;
      }

      // Last child lookup; reaching the next line means all twenty lookups returned non-null.
      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // viewRoot is the root itself, so the constructor receives the same object twice, once as
      // rootView and once as viewRoot.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentUserBinding((RelativeLayout) rootView, buttonComment, buttonNotification,
          buttonPolicyPrivate, buttonSavedNews, buttonSetting, buttonShare, buttonUtility,
          buttonViewedNews, imageAvatar, imageBg, imageHeader, imageShareApp,
          binding_layoutActionbar, layoutContent, layoutMenuContent, layoutVersion, scrollView,
          textEmail, textFullName, textNotifyUpdate, textVersion, viewRoot);
    }
    // Example: if imageBg is absent, id still equals R.id.imageBg here, getResourceName gives its
    // package:type/entry name, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
