/*
 * Binds the search screen's layout (R.layout.fragment_search) to typed fields. inflate builds the
 * view tree and then calls bind. bind looks up each required child by id, wraps the included
 * action bar in its own LayoutActionbarBinding, and passes everything to the private constructor.
 * An instance exists only once every child has been found; if one is absent, bind throws a
 * NullPointerException naming it rather than returning a partial object. The final fields all
 * point into that one tree, so callers reach the views through them instead of calling
 * findViewById.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import vn.galnodex.go.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonActionbarVoice;

  @NonNull
  public final ImageView buttonClearSearch;

  @NonNull
  public final TextView buttonSortDecrease;

  @NonNull
  public final TextView buttonSortIncrease;

  @NonNull
  public final TextView buttonSortLike;

  @NonNull
  public final TextView buttonSortView;

  @NonNull
  public final ChipGroup chipGroupSearchHint;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageHeader;

  /**
   * A nested binding, not a raw view, so the action bar's own children are reached as
   * layoutActionbar plus that binding's fields. It wraps whatever child bind found under
   * R.id.layoutActionbar.
   */
  @NonNull
  public final LayoutActionbarBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutSearchHeader;

  @NonNull
  public final LinearLayout layoutSearchHintContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSearchHintTitle;

  /**
   * Points at the same RelativeLayout as rootView, because bind fills it by casting the root
   * itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * references are stored without further checks.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonActionbarVoice, @NonNull ImageView buttonClearSearch,
      @NonNull TextView buttonSortDecrease, @NonNull TextView buttonSortIncrease,
      @NonNull TextView buttonSortLike, @NonNull TextView buttonSortView,
      @NonNull ChipGroup chipGroupSearchHint, @NonNull EditText editSearch,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageBg, @NonNull ImageView imageHeader,
      @NonNull LayoutActionbarBinding layoutActionbar, @NonNull LinearLayout layoutFilter,
      @NonNull RelativeLayout layoutSearchHeader, @NonNull LinearLayout layoutSearchHintContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSearchHintTitle,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.buttonActionbarVoice = buttonActionbarVoice;
    this.buttonClearSearch = buttonClearSearch;
    this.buttonSortDecrease = buttonSortDecrease;
    this.buttonSortIncrease = buttonSortIncrease;
    this.buttonSortLike = buttonSortLike;
    this.buttonSortView = buttonSortView;
    this.chipGroupSearchHint = chipGroupSearchHint;
    this.editSearch = editSearch;
    this.frameLayout = frameLayout;
    this.imageBg = imageBg;
    this.imageHeader = imageHeader;
    this.layoutActionbar = layoutActionbar;
    this.layoutFilter = layoutFilter;
    this.layoutSearchHeader = layoutSearchHeader;
    this.layoutSearchHintContent = layoutSearchHintContent;
    this.recyclerView = recyclerView;
    this.textSearchHintTitle = textSearchHintTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams, and the
    // root stays detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true. The parent still supplies
    // LayoutParams for the root, and inflate returns the inflated root instead of the parent. bind
    // needs that root both to search under and to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_search. If every lookup succeeds but the root is not a
   * RelativeLayout, the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    // id is declared before the block so the code after it can still read which lookup failed. The
    // block cannot be left by falling off its end, because it ends in a return; only a break
    // reaches the throw.
    missingId: {
      id = R.id.buttonActionbarVoice;
      ImageView buttonActionbarVoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionbarVoice == null) {
        break missingId;
      }

      id = R.id.buttonClearSearch;
      ImageView buttonClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSearch == null) {
        break missingId;
      }

      id = R.id.buttonSortDecrease;
      TextView buttonSortDecrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortDecrease == null) {
        break missingId;
      }

      id = R.id.buttonSortIncrease;
      TextView buttonSortIncrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortIncrease == null) {
        break missingId;
      }

      id = R.id.buttonSortLike;
      TextView buttonSortLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortLike == null) {
        break missingId;
      }

      id = R.id.buttonSortView;
      TextView buttonSortView = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortView == null) {
        break missingId;
      }

      id = R.id.chipGroupSearchHint;
      ChipGroup chipGroupSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSearchHint == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layoutActionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The included view is bound by its own class before the remaining lookups run. Any
      // exception from that call surfaces before a later missing child here could be reported.
      LayoutActionbarBinding binding_layoutActionbar = LayoutActionbarBinding.bind(layoutActionbar);

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutSearchHeader;
      RelativeLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHeader == null) {
        break missingId;
      }

      id = R.id.layoutSearchHintContent;
      LinearLayout layoutSearchHintContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHintContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textSearchHintTitle;
      TextView textSearchHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHintTitle == null) {
        break missingId;
      }

      // No lookup is made for this field; it is filled from the root itself.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new FragmentSearchBinding((RelativeLayout) rootView, buttonActionbarVoice,
          buttonClearSearch, buttonSortDecrease, buttonSortIncrease, buttonSortLike, buttonSortView,
          chipGroupSearchHint, editSearch, frameLayout, imageBg, imageHeader,
          binding_layoutActionbar, layoutFilter, layoutSearchHeader, layoutSearchHintContent,
          recyclerView, textSearchHintTitle, viewRoot);
    }
    // Example: if buttonSortLike is absent, the first four lookups pass and id holds
    // R.id.buttonSortLike. getResourceName turns it into the full package:id/buttonSortLike form,
    // and the message is "Missing required view with ID: " followed by that name. Later children
    // are never checked in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
