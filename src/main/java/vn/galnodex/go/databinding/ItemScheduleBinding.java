/*
 * Connects the item_schedule layout to typed fields. A RelativeLayout root holds two status
 * images, a right-hand layout and four text views for hour, live marker, subtitle and title.
 * inflate builds the views and hands them to bind. bind resolves each child by ID and throws as
 * soon as one is missing. The root is exposed both through getRoot() and as the layoutRoot field,
 * which point to the same object.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageReplay;

  @NonNull
  public final ImageView imageWatching;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textLive;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so construction goes only through bind. rootView and layoutRoot are always the same
   * view.
   */
  private ItemScheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageReplay,
      @NonNull ImageView imageWatching, @NonNull RelativeLayout layoutRight,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textHour,
      @NonNull TextView textLive, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageReplay = imageReplay;
    this.imageWatching = imageWatching;
    this.layoutRight = layoutRight;
    this.layoutRoot = layoutRoot;
    this.textHour = textHour;
    this.textLive = textLive;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The caller has to add getRoot() to a container before the item is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the schedule item and not parent. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out of the labeled block. Later IDs
    // are not checked, so fixing one missing view can reveal the next one on the following run.
    missingId: {
      id = R.id.imageReplay;
      ImageView imageReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageReplay == null) {
        break missingId;
      }

      id = R.id.imageWatching;
      ImageView imageWatching = ViewBindings.findChildViewById(rootView, id);
      if (imageWatching == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // The root needs no lookup and so has no failure path. The cast fails with
      // ClassCastException if the layout root is not a RelativeLayout, before textHour is looked
      // up.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textHour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.textLive;
      TextView textLive = ViewBindings.findChildViewById(rootView, id);
      if (textLive == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The same root is passed as both rootView and layoutRoot.
      return new ItemScheduleBinding((RelativeLayout) rootView, imageReplay, imageWatching,
          layoutRight, layoutRoot, textHour, textLive, textSubTitle, textTitle);
    }
    // The message names the last ID tried. For example, if textLive is absent, the message ends in
    // id/textLive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
