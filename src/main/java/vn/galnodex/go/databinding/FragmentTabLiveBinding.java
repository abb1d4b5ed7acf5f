/*
 * Holds typed references to the views of the fragment_tab_live layout: schedule search and date
 * controls, the player frame, channel panels, two lists, loading indicators and notice texts. An
 * instance exists only after bind has found every required child; the inflate overloads inflate
 * the layout and hand its root to bind. bind checks the IDs one by one in a fixed order and stops
 * at the first that is absent, throwing with its resource name. The root is both the value of
 * getRoot and the viewRoot field, so both refer to one RelativeLayout instance.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;
import vn.galnodex.go.loadingIndicator.LoadingIndicatorView;

public final class FragmentTabLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as viewRoot, because bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonCalendarSchedule;

  @NonNull
  public final ImageView buttonClearSearchSchedule;

  @NonNull
  public final ImageView buttonCloseChannelLandscape;

  @NonNull
  public final ImageView buttonCloseSearchSchedule;

  @NonNull
  public final ImageView buttonNextDate;

  @NonNull
  public final ImageView buttonPreDate;

  @NonNull
  public final ImageView buttonSearchSchedule;

  @NonNull
  public final EditText editSearchSchedule;

  @NonNull
  public final FrameLayout frameLayoutPlayer;

  @NonNull
  public final ImageView imageSelectedChannel;

  @NonNull
  public final LinearLayout layoutChannelList;

  @NonNull
  public final LinearLayout layoutChannelListItem;

  @NonNull
  public final ConstraintLayout layoutChannelTitle;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutImageChannel;

  @NonNull
  public final LinearLayout layoutListDate;

  @NonNull
  public final LinearLayout layoutScheduleInfo;

  @NonNull
  public final RelativeLayout layoutSearchSchedule;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LoadingIndicatorView progressBarSchedule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewChannel;

  @NonNull
  public final HorizontalScrollView scrollViewListDate;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textNotifySchedule;

  @NonNull
  public final TextView textSelectedDate;

  @NonNull
  public final View viewLineFullVertical;

  /**
   * Not looked up by ID: bind assigns the root view itself, since the child search never matches
   * the root.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private FragmentTabLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCalendarSchedule, @NonNull ImageView buttonClearSearchSchedule,
      @NonNull ImageView buttonCloseChannelLandscape, @NonNull ImageView buttonCloseSearchSchedule,
      @NonNull ImageView buttonNextDate, @NonNull ImageView buttonPreDate,
      @NonNull ImageView buttonSearchSchedule, @NonNull EditText editSearchSchedule,
      @NonNull FrameLayout frameLayoutPlayer, @NonNull ImageView imageSelectedChannel,
      @NonNull LinearLayout layoutChannelList, @NonNull LinearLayout layoutChannelListItem,
      @NonNull ConstraintLayout layoutChannelTitle, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutImageChannel, @NonNull LinearLayout layoutListDate,
      @NonNull LinearLayout layoutScheduleInfo, @NonNull RelativeLayout layoutSearchSchedule,
      @NonNull LoadingIndicatorView progressBar,
      @NonNull LoadingIndicatorView progressBarSchedule, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewChannel,
      @NonNull HorizontalScrollView scrollViewListDate, @NonNull TextView textNotify,
      @NonNull TextView textNotifySchedule, @NonNull TextView textSelectedDate,
      @NonNull View viewLineFullVertical, @NonNull RelativeLayout viewRoot) {
    // Plain assignments into final fields, so a binding never changes which views it points to
    // after construction.
    this.rootView = rootView;
    this.buttonCalendarSchedule = buttonCalendarSchedule;
    this.buttonClearSearchSchedule = buttonClearSearchSchedule;
    this.buttonCloseChannelLandscape = buttonCloseChannelLandscape;
    this.buttonCloseSearchSchedule = buttonCloseSearchSchedule;
    this.buttonNextDate = buttonNextDate;
    this.buttonPreDate = buttonPreDate;
    this.buttonSearchSchedule = buttonSearchSchedule;
    this.editSearchSchedule = editSearchSchedule;
    this.frameLayoutPlayer = frameLayoutPlayer;
    this.imageSelectedChannel = imageSelectedChannel;
    this.layoutChannelList = layoutChannelList;
    this.layoutChannelListItem = layoutChannelListItem;
    this.layoutChannelTitle = layoutChannelTitle;
    this.layoutContent = layoutContent;
    this.layoutImageChannel = layoutImageChannel;
    this.layoutListDate = layoutListDate;
    this.layoutScheduleInfo = layoutScheduleInfo;
    this.layoutSearchSchedule = layoutSearchSchedule;
    this.progressBar = progressBar;
    this.progressBarSchedule = progressBarSchedule;
    this.recyclerView = recyclerView;
    this.recyclerViewChannel = recyclerViewChannel;
    this.scrollViewListDate = scrollViewListDate;
    this.textNotify = textNotify;
    this.textNotifySchedule = textNotifySchedule;
    this.textSelectedDate = textSelectedDate;
    this.viewLineFullVertical = viewLineFullVertical;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the RelativeLayout that bind received, the same object also held in viewRoot.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the returned view is the layout root, not parent;
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_tab_live, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root for bind; a null parent with attachToParent true fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree of this layout, whether inflated here or elsewhere, and fails rather
   * than return a partial binding.
   */
  @NonNull
  public static FragmentTabLiveBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the lookup that failed.
    int id;
    // Every successful path returns inside this block; leaving it by break falls through to the
    // throw below.
    missingId: {
      id = R.id.buttonCalendarSchedule;
      // findChildViewById searches the subtrees of rootView's children and returns the first
      // match; if the found view is of another type, the implicit cast on assignment throws
      // ClassCastException instead of breaking out.
      ImageView buttonCalendarSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendarSchedule == null) {
        break missingId;
      }

      id = R.id.buttonClearSearchSchedule;
      ImageView buttonClearSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSearchSchedule == null) {
        break missingId;
      }

      id = R.id.buttonCloseChannelLandscape;
      ImageView buttonCloseChannelLandscape = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseChannelLandscape == null) {
        break missingId;
      }

      id = R.id.buttonCloseSearchSchedule;
      ImageView buttonCloseSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseSearchSchedule == null) {
        break missingId;
      }

      id = R.id.buttonNextDate;
      ImageView buttonNextDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextDate == null) {
        break missingId;
      }

      id = R.id.buttonPreDate;
      ImageView buttonPreDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreDate == null) {
        break missingId;
      }

      id = R.id.buttonSearchSchedule;
      ImageView buttonSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchSchedule == null) {
        break missingId;
      }

      id = R.id.editSearchSchedule;
      // Typed as EditText, so the view with this ID must be an EditText or a subclass for the
      // assignment to pass.
      EditText editSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSchedule == null) {
        break missingId;
      }

      id = R.id.frameLayoutPlayer;
      FrameLayout frameLayoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPlayer == null) {
        break missingId;
      }

      id = R.id.imageSelectedChannel;
      ImageView imageSelectedChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedChannel == null) {
        break missingId;
      }

      id = R.id.layoutChannelList;
      LinearLayout layoutChannelList = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelList == null) {
        break missingId;
      }

      id = R.id.layoutChannelListItem;
      LinearLayout layoutChannelListItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelListItem == null) {
        break missingId;
      }

      id = R.id.layoutChannelTitle;
      // ConstraintLayout here is the AndroidX class, so the view under this ID must be that class
      // or a subclass, not another layout type.
      ConstraintLayout layoutChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelTitle == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      // layoutContent is a RelativeLayout nested inside the root and found by ID, unlike viewRoot,
      // which is the root itself.
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutImageChannel;
      LinearLayout layoutImageChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageChannel == null) {
        break missingId;
      }

      id = R.id.layoutListDate;
      LinearLayout layoutListDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutListDate == null) {
        break missingId;
      }

      id = R.id.layoutScheduleInfo;
      LinearLayout layoutScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleInfo == null) {
        break missingId;
      }

      id = R.id.layoutSearchSchedule;
      RelativeLayout layoutSearchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchSchedule == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Both loading indicators use the app's own LoadingIndicatorView type, so the layout must
      // declare that class or a subclass for these IDs.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSchedule;
      LoadingIndicatorView progressBarSchedule = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSchedule == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewChannel;
      RecyclerView recyclerViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannel == null) {
        break missingId;
      }

      id = R.id.scrollViewListDate;
      // A HorizontalScrollView is required; a vertical ScrollView under this ID would raise
      // ClassCastException at this assignment.
      HorizontalScrollView scrollViewListDate = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewListDate == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textNotifySchedule;
      TextView textNotifySchedule = ViewBindings.findChildViewById(rootView, id);
      if (textNotifySchedule == null) {
        break missingId;
      }

      id = R.id.textSelectedDate;
      TextView textSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDate == null) {
        break missingId;
      }

      id = R.id.viewLineFullVertical;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View viewLineFullVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFullVertical == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; the cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      // Arguments follow the constructor's order, where several share a type, so swapping two
      // ImageView or LinearLayout arguments would still compile but bind the wrong views.
      return new FragmentTabLiveBinding((RelativeLayout) rootView, buttonCalendarSchedule,
          buttonClearSearchSchedule, buttonCloseChannelLandscape, buttonCloseSearchSchedule,
          buttonNextDate, buttonPreDate, buttonSearchSchedule, editSearchSchedule,
          frameLayoutPlayer, imageSelectedChannel, layoutChannelList, layoutChannelListItem,
          layoutChannelTitle, layoutContent, layoutImageChannel, layoutListDate, layoutScheduleInfo,
          layoutSearchSchedule, progressBar, progressBarSchedule, recyclerView, recyclerViewChannel,
          scrollViewListDate, textNotify, textNotifySchedule, textSelectedDate,
          viewLineFullVertical, viewRoot);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "vn.galnodex.go:id/textSelectedDate". That is the form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id is the first ID in the lookup order that was missing; later
    // IDs are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
