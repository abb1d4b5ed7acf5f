/*
 * Wraps the saved-news screen's layout: a FrameLayout, background and header images, and a nested
 * action bar binding, all under a RelativeLayout root. Both inflate overloads create the tree from
 * R.layout.fragment_saved_news and hand its root to bind. bind checks the four children in order,
 * wraps the action bar in LayoutActionbarBinding, casts the root and builds the instance through
 * the private constructor. The root is exposed through both getRoot() and viewRoot as the same
 * object.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentSavedNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * Holds the action bar's nested binding, so its child views are reached through this field
   * rather than looked up again.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final RelativeLayout viewRoot;

  private FragmentSavedNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageBg, @NonNull ImageView imageHeader,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_saved_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedNewsBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if frameLayout is missing,
    // id equals R.id.frameLayout and none of the other three lookups run.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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
      // Any exception from the nested bind propagates immediately, before the root cast below.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      // Throws ClassCastException if the root is not a RelativeLayout; the constructor call casts
      // the same object again, so viewRoot and rootView are one view.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentSavedNewsBinding((RelativeLayout) rootView, frameLayout, imageBg,
          imageHeader, binding_layoutActionbar, viewRoot);
    }
    // Reached only through a break; the message names the resource rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
