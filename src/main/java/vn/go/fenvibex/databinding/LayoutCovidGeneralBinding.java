package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Typed references to the views of layout_covid_general, found once in bind.
 */
public final class LayoutCovidGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBox1;

  @NonNull
  public final TextView textBox2;

  @NonNull
  public final TextView textBox3;

  @NonNull
  public final TextView textBox4;

  @NonNull
  public final TextView textBoxSubTitle1;

  @NonNull
  public final TextView textBoxSubTitle2;

  @NonNull
  public final TextView textBoxSubTitle3;

  @NonNull
  public final TextView textBoxSubTitle4;

  private LayoutCovidGeneralBinding(@NonNull LinearLayout rootView, @NonNull TextView textBox1,
      @NonNull TextView textBox2, @NonNull TextView textBox3, @NonNull TextView textBox4,
      @NonNull TextView textBoxSubTitle1, @NonNull TextView textBoxSubTitle2,
      @NonNull TextView textBoxSubTitle3, @NonNull TextView textBoxSubTitle4) {
    this.rootView = rootView;
    this.textBox1 = textBox1;
    this.textBox2 = textBox2;
    this.textBox3 = textBox3;
    this.textBox4 = textBox4;
    this.textBoxSubTitle1 = textBoxSubTitle1;
    this.textBoxSubTitle2 = textBoxSubTitle2;
    this.textBoxSubTitle3 = textBoxSubTitle3;
    this.textBoxSubTitle4 = textBoxSubTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCovidGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCovidGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_covid_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCovidGeneralBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.textBox1;
      TextView textBox1 = ViewBindings.findChildViewById(rootView, id);
      if (textBox1 == null) {
        break missingId;
      }

      id = R.id.textBox2;
      TextView textBox2 = ViewBindings.findChildViewById(rootView, id);
      if (textBox2 == null) {
        break missingId;
      }

      id = R.id.textBox3;
      TextView textBox3 = ViewBindings.findChildViewById(rootView, id);
      if (textBox3 == null) {
        break missingId;
      }

      id = R.id.textBox4;
      TextView textBox4 = ViewBindings.findChildViewById(rootView, id);
      if (textBox4 == null) {
        break missingId;
      }

      id = R.id.textBoxSubTitle1;
      TextView textBoxSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textBoxSubTitle1 == null) {
        break missingId;
      }

      id = R.id.textBoxSubTitle2;
      TextView textBoxSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textBoxSubTitle2 == null) {
        break missingId;
      }

      id = R.id.textBoxSubTitle3;
      TextView textBoxSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textBoxSubTitle3 == null) {
        break missingId;
      }

      id = R.id.textBoxSubTitle4;
      TextView textBoxSubTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textBoxSubTitle4 == null) {
        break missingId;
      }

      return new LayoutCovidGeneralBinding((LinearLayout) rootView, textBox1, textBox2, textBox3,
          textBox4, textBoxSubTitle1, textBoxSubTitle2, textBoxSubTitle3, textBoxSubTitle4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
