/*
 * Holds typed references to the views of the fragment_comment layout: a comment list plus an input
 * row with an avatar, a text field, a send control and its own progress bar. Both inflate
 * overloads build the layout and pass its root to bind. bind finds eight children by id and throws
 * if any is missing. The RelativeLayout root is also exposed as layoutFragmentDialogRoot. Unlike
 * the list layouts, its action bar here is a plain RelativeLayout, not a nested binding.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentCommentBinding implements ViewBinding {
  /**
   * Returned through getRoot. layoutFragmentDialogRoot holds the same object, since both come from
   * the cast of the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView in this layout, so callers treat the send control as text rather than an
   * image.
   */
  @NonNull
  public final TextView buttonSendComment;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Held as a plain RelativeLayout, so its inner views are not exposed through this class.
   */
  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final RelativeLayout layoutFragmentDialogRoot;

  /**
   * Kept separate from progressBarSendComment, which lets the list loading state and the sending
   * state be shown independently.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSendComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTotalComment;

  /**
   * Private so instances are built only by bind once every view has been found.
   */
  private FragmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonSendComment, @NonNull EditText editComment,
      @NonNull ImageView imageAvatar, @NonNull RelativeLayout layoutActionbar,
      @NonNull RelativeLayout layoutFragmentDialogRoot, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarSendComment, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTotalComment) {
    this.rootView = rootView;
    this.buttonSendComment = buttonSendComment;
    this.editComment = editComment;
    this.imageAvatar = imageAvatar;
    this.layoutActionbar = layoutActionbar;
    this.layoutFragmentDialogRoot = layoutFragmentDialogRoot;
    this.progressBar = progressBar;
    this.progressBarSendComment = progressBarSendComment;
    this.recyclerView = recyclerView;
    this.textTotalComment = textTotalComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. The view is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id names the first view that was not
    // found.
    missingId: {
      id = R.id.buttonSendComment;
      TextView buttonSendComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendComment == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // The dialog root is the root view itself, taken by cast instead of searched, so it needs no
      // null check. The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout layoutFragmentDialogRoot = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSendComment;
      ProgressBar progressBarSendComment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTotalComment;
      TextView textTotalComment = ViewBindings.findChildViewById(rootView, id);
      if (textTotalComment == null) {
        break missingId;
      }

      // Both the rootView argument and layoutFragmentDialogRoot receive the same cast root.
      return new FragmentCommentBinding((RelativeLayout) rootView, buttonSendComment, editComment,
          imageAvatar, layoutActionbar, layoutFragmentDialogRoot, progressBar,
          progressBarSendComment, recyclerView, textTotalComment);
    }
    // Reached only by a break. getResourceName expands the stored id into package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
