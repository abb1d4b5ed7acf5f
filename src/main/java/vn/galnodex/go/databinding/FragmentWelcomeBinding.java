/*
 * Binds fragment_welcome: bind looks up five required child views in a fixed order, and the first
 * that comes back null ends the sequence with an exception naming it. Both inflate overloads
 * inflate the layout and pass its root to bind, so all entry points run the same checks. The root
 * has no field of its own and is reached only through getRoot.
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
 * Typed handles to the views of fragment_welcome. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * The binding's only reference to the root; every field was found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBgWelcome;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBgWelcome, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutDescription, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBgWelcome = imageBgWelcome;
    this.imageView = imageView;
    this.layoutDescription = layoutDescription;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      // Lookup order decides the reported id: with imageView and textTitle both absent, the
      // message names imageView only.
      id = R.id.imageBgWelcome;
      ImageView imageBgWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imageBgWelcome == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, imageBgWelcome, imageView,
          layoutDescription, textDescription, textTitle);
    }
    // Reached only through a break; the failed id becomes its package:id/name form in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
