/*
 * Holds the eight child views of fragment_calendar_convert_date under a LinearLayout root. inflate
 * creates the tree without attaching, adds it to a parent only when asked, and passes it to bind.
 * bind resolves each id among the root's descendants in a fixed order and builds the holder only
 * after all lookups succeed. The first id that cannot be found ends binding with a
 * NullPointerException carrying its resource name.
 */
package vn.go.fenvibex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.go.fenvibex.R;

/**
 * Holds the views of R.layout.fragment_calendar_convert_date: both date texts, the four pickers
 * and the two buttons.
 */
public final class FragmentCalendarConvertDateBinding implements ViewBinding {
  /**
   * Returned through getRoot and not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonView;

  /**
   * The four NumberPicker fields are matched by id only; a view of another class at one of these
   * ids throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final NumberPicker pickerDate;

  @NonNull
  public final NumberPicker pickerLunar;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final TextView textLunar;

  @NonNull
  public final TextView textSolar;

  /**
   * Private; instances come only from bind, so every field is set and non-null.
   */
  private FragmentCalendarConvertDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonClose, @NonNull TextView buttonView, @NonNull NumberPicker pickerDate,
      @NonNull NumberPicker pickerLunar, @NonNull NumberPicker pickerMonth,
      @NonNull NumberPicker pickerYear, @NonNull TextView textLunar, @NonNull TextView textSolar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonView = buttonView;
    this.pickerDate = pickerDate;
    this.pickerLunar = pickerLunar;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.textLunar = textLunar;
    this.textSolar = textSolar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarConvertDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarConvertDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_convert_date, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarConvertDateBinding bind(@NonNull View rootView) {
    // Records the id under lookup; after a break, it points at the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.pickerDate;
      NumberPicker pickerDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerDate == null) {
        break missingId;
      }

      id = R.id.pickerLunar;
      NumberPicker pickerLunar = ViewBindings.findChildViewById(rootView, id);
      if (pickerLunar == null) {
        break missingId;
      }

      id = R.id.pickerMonth;
      NumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.pickerYear;
      NumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.textLunar;
      TextView textLunar = ViewBindings.findChildViewById(rootView, id);
      if (textLunar == null) {
        break missingId;
      }

      id = R.id.textSolar;
      TextView textSolar = ViewBindings.findChildViewById(rootView, id);
      if (textSolar == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentCalendarConvertDateBinding((LinearLayout) rootView, buttonClose,
          buttonView, pickerDate, pickerLunar, pickerMonth, pickerYear, textLunar, textSolar);
    }
    // Example: if pickerLunar is missing, buttonClose, buttonView and pickerDate succeed, the
    // fourth lookup breaks, and pickerLunar's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
