/*
 * Binds layout_actionbar, a RelativeLayout bar. It holds back, comment, media-list, save and
 * logout ImageViews, a title TextView, a comment-count TextView, a layoutButtonComment
 * RelativeLayout and a layoutActionbarRightButton LinearLayout. inflate produces the bar and
 * passes it to bind. bind resolves all nine ids and either returns a binding holding them with the
 * root or throws for the first absent id. Every view is required, so a root lacking any one of
 * them, such as buttonLogout, makes bind throw.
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
 * Typed handles to the views of layout_actionbar. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class LayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonActionbarBack;

  @NonNull
  public final ImageView buttonActionbarComment;

  @NonNull
  public final ImageView buttonActionbarMediaList;

  @NonNull
  public final ImageView buttonActionbarSave;

  @NonNull
  public final ImageView buttonLogout;

  @NonNull
  public final LinearLayout layoutActionbarRightButton;

  @NonNull
  public final RelativeLayout layoutButtonComment;

  @NonNull
  public final TextView textActionbarTitle;

  @NonNull
  public final TextView textTotalComment;

  private LayoutActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonActionbarBack, @NonNull ImageView buttonActionbarComment,
      @NonNull ImageView buttonActionbarMediaList, @NonNull ImageView buttonActionbarSave,
      @NonNull ImageView buttonLogout, @NonNull LinearLayout layoutActionbarRightButton,
      @NonNull RelativeLayout layoutButtonComment, @NonNull TextView textActionbarTitle,
      @NonNull TextView textTotalComment) {
    this.rootView = rootView;
    this.buttonActionbarBack = buttonActionbarBack;
    this.buttonActionbarComment = buttonActionbarComment;
    this.buttonActionbarMediaList = buttonActionbarMediaList;
    this.buttonActionbarSave = buttonActionbarSave;
    this.buttonLogout = buttonLogout;
    this.layoutActionbarRightButton = layoutActionbarRightButton;
    this.layoutButtonComment = layoutButtonComment;
    this.textActionbarTitle = textActionbarTitle;
    this.textTotalComment = textTotalComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A bar inflated this way has no parent and is not attached; its root layout_ attributes are
    // not applied, because no parent was given to the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: with true, inflate would return parent, and bind would look for
    // the bar's ids under parent and cast parent instead of the bar.
    View root = inflater.inflate(R.layout.layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine checks run in field order, buttonActionbarBack first and textTotalComment last. A
      // bar missing only textTotalComment passes eight lookups before breaking with that id.
      id = R.id.buttonActionbarBack;
      ImageView buttonActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarBack == null) {
        break missingId;
      }

      id = R.id.buttonActionbarComment;
      ImageView buttonActionbarComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarComment == null) {
        break missingId;
      }

      id = R.id.buttonActionbarMediaList;
      ImageView buttonActionbarMediaList = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarMediaList == null) {
        break missingId;
      }

      id = R.id.buttonActionbarSave;
      ImageView buttonActionbarSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarSave == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      ImageView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.layoutActionbarRightButton;
      LinearLayout layoutActionbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbarRightButton == null) {
        break missingId;
      }

      id = R.id.layoutButtonComment;
      RelativeLayout layoutButtonComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonComment == null) {
        break missingId;
      }

      id = R.id.textActionbarTitle;
      TextView textActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionbarTitle == null) {
        break missingId;
      }

      id = R.id.textTotalComment;
      TextView textTotalComment = ViewBindings.findChildViewById(rootView, id);
      if (textTotalComment == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast to RelativeLayout can still throw
      // ClassCastException if rootView has another type.
      return new LayoutActionbarBinding((RelativeLayout) rootView, buttonActionbarBack,
          buttonActionbarComment, buttonActionbarMediaList, buttonActionbarSave, buttonLogout,
          layoutActionbarRightButton, layoutButtonComment, textActionbarTitle, textTotalComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not an IllegalStateException, so a catch for it must
    // name NullPointerException; the text is the fixed prefix joined with the resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
