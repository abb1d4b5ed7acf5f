/*
 * Binds the comment layout's message box, send button, avatar, three progress bars and list to
 * typed fields, so callers skip repeated id lookups. Both inflate methods inflate the layout and
 * then pass its root to bind, and a caller with an already inflated root can call bind directly.
 * Bind looks up every required view and either returns a fully filled holder or throws, so each
 * public field can be used without a null check.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentCommentMoreBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind passes the same view for layoutFragmentDialogRoot,
   * so both name one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonSendMessage;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final RelativeLayout layoutCommentBottom;

  @NonNull
  public final RelativeLayout layoutCommentButton;

  @NonNull
  public final RelativeLayout layoutFragmentDialogRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoadMore;

  @NonNull
  public final ProgressBar progressBarSendComment;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentCommentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSendMessage, @NonNull EditText editMessage,
      @NonNull ImageView imageAvatar, @NonNull RelativeLayout layoutActionbar,
      @NonNull RelativeLayout layoutCommentBottom, @NonNull RelativeLayout layoutCommentButton,
      @NonNull RelativeLayout layoutFragmentDialogRoot, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLoadMore, @NonNull ProgressBar progressBarSendComment,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editMessage = editMessage;
    this.imageAvatar = imageAvatar;
    this.layoutActionbar = layoutActionbar;
    this.layoutCommentBottom = layoutCommentBottom;
    this.layoutCommentButton = layoutCommentButton;
    this.layoutFragmentDialogRoot = layoutFragmentDialogRoot;
    this.progressBar = progressBar;
    this.progressBarLoadMore = progressBarLoadMore;
    this.progressBarSendComment = progressBarSendComment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, so a caller that adds the view later
    // must set them itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent, since bind casts it to RelativeLayout; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_comment_more, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout from this layout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentCommentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found; lookups run in field order and stop at the first gap, so only that one is reported.
    missingId: {
      id = R.id.buttonSendMessage;
      ImageView buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.editMessage;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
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

      id = R.id.layoutCommentBottom;
      RelativeLayout layoutCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentBottom == null) {
        break missingId;
      }

      id = R.id.layoutCommentButton;
      RelativeLayout layoutCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by casting,
      // not by id.
      RelativeLayout layoutFragmentDialogRoot = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLoadMore;
      ProgressBar progressBarLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadMore == null) {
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

      return new FragmentCommentMoreBinding((RelativeLayout) rootView, buttonSendMessage, editMessage,
          imageAvatar, layoutActionbar, layoutCommentBottom, layoutCommentButton,
          layoutFragmentDialogRoot, progressBar, progressBarLoadMore, progressBarSendComment,
          recyclerView);
    }
    // getResourceName gives the full name, e.g. "vn.galnodex.go:id/editMessage", so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind and both inflate methods instead of returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
