/*
 * Gives typed access to fragment_currency_child, a LinearLayout root with nine required
 * descendants: two LinearLayouts, a RecyclerView and six TextViews. inflate creates the view tree
 * and passes the root to bind. bind resolves each id under the root, in alphabetical order, and
 * either constructs the binding or throws on the first id it cannot find. Fields are final and
 * assigned once, so references stay fixed for the binding's lifetime.
 */
package vn.go.fenvibex.databinding;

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

import vn.go.fenvibex.R;

/**
 * Typed references to the views of fragment_currency_child, found once in bind.
 */
public final class FragmentCurrencyChildBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the inflated top element itself, whereas the other fields are all
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * A separate LinearLayout found by id among the root's descendants. It is not the same object as
   * rootView, because the lookup searches only under the root.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCurrencyNameTitle;

  @NonNull
  public final TextView textMoneyTitle;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textSellTitle;

  @NonNull
  public final TextView textTransferTitle;

  @NonNull
  public final TextView textUpdateTime;

  /**
   * Called only from bind after every lookup succeeded. Six parameters share the TextView type, so
   * their order must match the call in bind exactly.
   */
  private FragmentCurrencyChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCurrencyNameTitle,
      @NonNull TextView textMoneyTitle, @NonNull TextView textNotify,
      @NonNull TextView textSellTitle, @NonNull TextView textTransferTitle,
      @NonNull TextView textUpdateTime) {
    this.rootView = rootView;
    this.layoutName = layoutName;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textCurrencyNameTitle = textCurrencyNameTitle;
    this.textMoneyTitle = textMoneyTitle;
    this.textNotify = textNotify;
    this.textSellTitle = textSellTitle;
    this.textTransferTitle = textTransferTitle;
    this.textUpdateTime = textUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's XML layout_* attributes are not
    // applied without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the view is added with
    // addView before binding, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_currency_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported after the block.
    int id;
    // Lookups stop at the first null. The break jumps past the return, and id still holds the
    // value whose view was missing.
    missingId: {
      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // The id layoutRoot must name a view below the top element. If the XML gives that id to the
      // root element itself, this lookup returns null and bind throws.
      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCurrencyNameTitle;
      TextView textCurrencyNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyNameTitle == null) {
        break missingId;
      }

      id = R.id.textMoneyTitle;
      TextView textMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMoneyTitle == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textSellTitle;
      TextView textSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSellTitle == null) {
        break missingId;
      }

      id = R.id.textTransferTitle;
      TextView textTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTransferTitle == null) {
        break missingId;
      }

      id = R.id.textUpdateTime;
      TextView textUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. A different root type
      // fails here with ClassCastException.
      return new FragmentCurrencyChildBinding((LinearLayout) rootView, layoutName, layoutRoot,
          recyclerView, textCurrencyNameTitle, textMoneyTitle, textNotify, textSellTitle,
          textTransferTitle, textUpdateTime);
    }
    // Builds the message from the resource name of the failed id. With layoutName and
    // textUpdateTime both absent, it names layoutName, the first in the alphabetical order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
