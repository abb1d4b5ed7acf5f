/*
 * Binds the layout fragment_comment_new, a list, two progress bars and a message text, to typed
 * fields. Inflate creates the view tree and hands its root to bind, which checks the four required
 * children in order and builds the holder, or throws naming the first one missing. The root view
 * itself is exposed twice, through getRoot and layoutFragmentDialogRoot.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentCommentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutFragmentDialogRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoadMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMessage;

  private FragmentCommentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFragmentDialogRoot, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLoadMore, @NonNull RecyclerView recyclerView,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.layoutFragmentDialogRoot = layoutFragmentDialogRoot;
    this.progressBar = progressBar;
    this.progressBarLoadMore = progressBarLoadMore;
    this.recyclerView = recyclerView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; the parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_comment_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found;
    // later views are not checked.
    missingId: {
      // Taken before any lookup because findChildViewById never returns the root itself; a root
      // that is not a RelativeLayout throws ClassCastException here.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new FragmentCommentNewBinding((RelativeLayout) rootView, layoutFragmentDialogRoot,
          progressBar, progressBarLoadMore, recyclerView, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of that first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
