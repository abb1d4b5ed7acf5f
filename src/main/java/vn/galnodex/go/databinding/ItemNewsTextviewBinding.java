/*
 * Connects the item_news_textview layout to typed fields. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up four TextView children by ID and stores them,
 * together with the CardView root, in final fields. Callers fill those fields with content and
 * place getRoot() in their view hierarchy. bind throws if any of the four IDs is absent beneath
 * the root.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

public final class ItemNewsTextviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textNumberOrder;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ItemNewsTextviewBinding(@NonNull CardView rootView,
      @NonNull TextView textCategoryTitle, @NonNull TextView textNumberOrder,
      @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textCategoryTitle = textCategoryTitle;
    this.textNumberOrder = textNumberOrder;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout attributes are not matched to any container until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so root stays
    // the inflated layout rather than the parent. Passing parent still lets the root's layout
    // params be built for that container type. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.item_news_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTextviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. id always
    // holds the ID of the latest lookup, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textNumberOrder;
      TextView textNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOrder == null) {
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

      // The cast throws ClassCastException if the layout root is not a CardView. That happens only
      // after all four lookups succeed.
      return new ItemNewsTextviewBinding((CardView) rootView, textCategoryTitle, textNumberOrder,
          textTime, textTitle);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing textTime
    // gives a message ending in id/textTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
