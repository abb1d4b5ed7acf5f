/*
 * Binds item_comment: a RelativeLayout root with an avatar ImageView, a LinearLayout content
 * container and three TextViews for name, message and time. bind walks the five IDs in field order
 * and stops at the first one absent from the tree. It builds the binding only when all five are
 * found. The inflate overloads differ only in whether a parent is used for layout params and
 * attachment.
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
 * Typed handles to the views of item_comment. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutCommentContent;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutCommentContent, @NonNull TextView textFullName,
      @NonNull TextView textMessage, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.layoutCommentContent = layoutCommentContent;
    this.textFullName = textFullName;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root even when parent is given.
    // parent.addView then attaches that same root.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order sets which ID is reported: if both textMessage and textTime are missing, the
      // exception names textMessage because the block is left at the first null.
      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCommentContent;
      // Each lookup searches the whole subtree under the root's children, so text views nested
      // inside layoutCommentContent are still found by the later lookups.
      LinearLayout layoutCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentContent == null) {
        break missingId;
      }

      id = R.id.textFullName;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so the constructor receives only non-null
      // views, matching the @NonNull fields.
      return new ItemCommentBinding((RelativeLayout) rootView, imageAvatar, layoutCommentContent,
          textFullName, textMessage, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
