/*
 * Binds item_home_box_schedule: a LinearLayout root holding two TextView buttons, a
 * LoadingIndicatorView, a RecyclerView and two more TextViews. bind looks the six IDs up in field
 * order and throws at the first missing one, so a returned binding always has all six. inflate
 * either leaves the tree detached or adds it to the given parent before binding.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

/**
 * Typed handles to the views of item_home_box_schedule. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemHomeBoxScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRadio;

  @NonNull
  public final TextView buttonTV;

  /**
   * Typed as LoadingIndicatorView, so the view with ID progressBar must be that class or a
   * subclass. A platform ProgressBar with that ID would fail the assignment in bind.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNotify;

  private ItemHomeBoxScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonRadio,
      @NonNull TextView buttonTV, @NonNull LoadingIndicatorView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textName,
      @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.buttonRadio = buttonRadio;
    this.buttonTV = buttonTV;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textName = textName;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBoxScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBoxScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. Attaching it directly
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_box_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBoxScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonRadio;
      TextView buttonRadio = ViewBindings.findChildViewById(rootView, id);
      if (buttonRadio == null) {
        break missingId;
      }

      id = R.id.buttonTV;
      TextView buttonTV = ViewBindings.findChildViewById(rootView, id);
      if (buttonTV == null) {
        break missingId;
      }

      // The check order matters for the message: if progressBar and textNotify are both absent,
      // the exception names progressBar and the later lookups never run.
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

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The cast requires the bound view to be the layout's
      // LinearLayout root.
      return new ItemHomeBoxScheduleBinding((LinearLayout) rootView, buttonRadio, buttonTV,
          progressBar, recyclerView, textName, textNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
