/*
 * Binds the layout_podcast_detail_list layout, a RelativeLayout root holding a background
 * ImageView and a RecyclerView. bind looks up the two children by id and reuses the root as the
 * viewRoot field. It throws a NullPointerException naming the first id that is absent.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class LayoutPodcastDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout viewRoot;

  private LayoutPodcastDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBg, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.recyclerView = recyclerView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, not parent, because attachToParent is false. A true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_podcast_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageBg is searched before recyclerView. A tree lacking only recyclerView leaves id equal to
    // R.id.recyclerView, and that id is what the message reports.
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // viewRoot is the root itself, not a searched child, so it needs no null check and cannot
      // cause the missing-view error. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new LayoutPodcastDetailListBinding((RelativeLayout) rootView, imageBg, recyclerView,
          viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
