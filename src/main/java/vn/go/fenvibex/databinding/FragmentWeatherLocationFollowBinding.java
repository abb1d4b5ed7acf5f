/*
 * Wraps the fragment_weather_location_follow layout. inflate builds the view tree and hands its
 * root to bind, which finds the three text buttons, the progress bar and the list by id and stores
 * them in final fields, so callers reach them without further lookups. Every lookup runs once, at
 * bind time. A missing view stops construction with a NullPointerException naming that id, so a
 * returned binding always holds all five views. getRoot hands back the outer LinearLayout for
 * attaching to a fragment or parent.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_weather_location_follow, found once in bind.
 */
public final class FragmentWeatherLocationFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAdd;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonChange;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentWeatherLocationFollowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonAdd, @NonNull TextView buttonBack, @NonNull TextView buttonChange,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonChange = buttonChange;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherLocationFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; callers that
    // need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherLocationFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_weather_location_follow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherLocationFollowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Each lookup breaks out of this block on the first missing view, skipping the constructor, so
    // the order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.buttonAdd;
      TextView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonChange;
      TextView buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException instead of a binding.
      return new FragmentWeatherLocationFollowBinding((LinearLayout) rootView, buttonAdd,
          buttonBack, buttonChange, progressBar, recyclerView);
    }
    // Example: if buttonAdd is found but buttonBack is not, id still holds R.id.buttonBack, so the
    // message ends with a name of the form package:id/buttonBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
