/*
 * Holds typed references to the views of the fragment_comment_list layout: a refreshable list with
 * a load-more footer and a loading indicator, background and header images, a nested action bar
 * binding, and a comment input row. Both inflate overloads build the layout and pass its root to
 * bind. bind searches for twelve children in a fixed order, wraps the included action bar in its
 * own binding, and throws if any child is absent. Every public field is therefore non-null once an
 * instance exists. The RelativeLayout root is also exposed as viewRoot.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentCommentListBinding implements ViewBinding {
  /**
   * Returned through getRoot. viewRoot is filled from the same cast in bind and refers to the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView here, while the same id is a TextView in the comment layout, so code shared
   * between the two screens cannot assume one type.
   */
  @NonNull
  public final ImageView buttonSendComment;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * A nested binding for the included action bar, so its own views are reached through this object
   * rather than through a raw View.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  /**
   * The container for the input row; editMessage, imageAvatar and buttonSendComment are separate
   * fields, each found by its own lookup.
   */
  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLoadMore;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private so the only path to an instance is bind, after every required view has been found.
   */
  private FragmentCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSendComment, @NonNull EditText editMessage,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageBg, @NonNull ImageView imageHeader,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull RelativeLayout layoutComment,
      @NonNull LinearLayout layoutLoadMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNotify, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonSendComment = buttonSendComment;
    this.editMessage = editMessage;
    this.imageAvatar = imageAvatar;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.layoutComment = layoutComment;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutRefresh = layoutRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textNotify = textNotify;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the layout root that bind
    // expects. Attaching happens by hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the first missing view. With
    // several views missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.buttonSendComment;
      ImageView buttonSendComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendComment == null) {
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

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding class here, after it has been found.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutComment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutLoadMore;
      LinearLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      // viewRoot is the root itself, taken by cast rather than searched among the children. The
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // The argument order here must match the constructor's parameter order. Several parameters
      // share the ImageView type, so a swap would still compile but would bind the wrong views.
      return new FragmentCommentListBinding((RelativeLayout) rootView, buttonSendComment, editMessage,
          imageAvatar, imageBg, imageHeader, binding_layoutActionbar, layoutComment, layoutLoadMore,
          layoutRefresh, progressBar, recyclerView, textNotify, viewRoot);
    }
    // Runs only after a break. getResourceName converts the failing id into its package:type/name
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
