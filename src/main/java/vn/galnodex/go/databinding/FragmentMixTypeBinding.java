/*
 * Binds the views of the fragment_mix_type layout to typed fields so callers reach them without
 * their own id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up six child views by id in a fixed order and stops at the first one that is absent. When
 * every lookup succeeds, bind hands the views and the root to the private constructor, so an
 * instance exists only with every looked-up view non-null.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class FragmentMixTypeBinding implements ViewBinding {
  /**
   * Same object as viewRoot: bind passes the one root view to both constructor parameters, so
   * getRoot and viewRoot always agree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so bind is the only way to get an instance; bind has already checked every argument
   * it passes here.
   */
  private FragmentMixTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageThumbnail,
      @NonNull LinearLayout layoutInfo, @NonNull TextView textCategoryTitle,
      @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageThumbnail = imageThumbnail;
    this.layoutInfo = layoutInfo;
    this.textCategoryTitle = textCategoryTitle;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the layout file
   * are not resolved against any container.
   */
  @NonNull
  public static FragmentMixTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and adds the root by hand afterwards, so parent, when given,
   * only supplies layout params while inflating. attachToParent true requires a non-null parent,
   * since addView is then called on it.
   */
  @NonNull
  public static FragmentMixTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mix_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and only the return
    // inside it avoids that throw. For example, with textTime absent, four lookups succeed, the
    // fifth breaks with id still set to R.id.textTime, and textTitle is never searched.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id is not updated; a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view error.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentMixTypeBinding((RelativeLayout) rootView, frameLayout, imageThumbnail,
          layoutInfo, textCategoryTitle, textTime, textTitle, viewRoot);
    }
    // getResourceName returns the full package:type/entry name, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
