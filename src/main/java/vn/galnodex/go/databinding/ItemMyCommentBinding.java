/*
 * Binds item_my_comment, a LinearLayout holding three TextViews for the message, news title and
 * time. The inflate overloads inflate the layout, optionally add it to a parent and pass the root
 * to bind. bind resolves the three ids in the order message, title, time, and builds the binding
 * only when all three are found.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_my_comment. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textNewsTitle;

  @NonNull
  public final TextView textTime;

  private ItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage,
      @NonNull TextView textNewsTitle, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textNewsTitle = textNewsTitle;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    // Attaching happens by hand after a detached inflate, so the view passed to bind is the
    // comment row itself, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only path to the throw below: each lookup that finds nothing
    // breaks out, and the return inside the block is reached only when all three views exist.
    missingId: {
      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textNewsTitle;
      TextView textNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNewsTitle == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemMyCommentBinding((LinearLayout) rootView, textMessage, textNewsTitle,
          textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if textNewsTitle and textTime are both absent, the
    // message names textNewsTitle because the lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
