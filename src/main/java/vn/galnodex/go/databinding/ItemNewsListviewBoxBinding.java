/*
 * Holds typed references to the views of the item_news_listview_box layout, whose root is a
 * CardView, so callers can fill one list item without repeated id lookups. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up fourteen child ids in a fixed order and hands them to the
 * private constructor. If any child is absent, bind throws instead of returning a partly filled
 * object, so every public field is non-null once an instance exists. The fields are final, so the
 * instance never looks the tree up again.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each instance is
 * tied to the one root it was built from.
 */
public final class ItemNewsListviewBoxBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child views are public fields instead.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, not Button. If the layout places a different view class at this id,
   * assigning the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonPlayAudio;

  @NonNull
  public final ImageView imagePlayThumbnail;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutInfoCategory;

  @NonNull
  public final LinearLayout layoutMainRoot;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Plain View fields accept any view class at their id, so bind can fail on these only when the
   * id is absent, never on type.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewShadowImage;

  private ItemNewsListviewBoxBinding(@NonNull CardView rootView, @NonNull TextView buttonPlayAudio,
      @NonNull ImageView imagePlayThumbnail, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutInfoCategory, @NonNull LinearLayout layoutMainRoot,
      @NonNull TextView textCategoryTitle, @NonNull TextView textDescription,
      @NonNull TextView textDuration, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull View viewShadow, @NonNull View viewShadowImage) {
    // Only stores the references and checks nothing; bind guarantees that none is null before
    // calling.
    this.rootView = rootView;
    this.buttonPlayAudio = buttonPlayAudio;
    this.imagePlayThumbnail = imagePlayThumbnail;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.layoutInfo = layoutInfo;
    this.layoutInfoCategory = layoutInfoCategory;
    this.layoutMainRoot = layoutMainRoot;
    this.textCategoryTitle = textCategoryTitle;
    this.textDescription = textDescription;
    this.textDuration = textDuration;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewShadow = viewShadow;
    this.viewShadowImage = viewShadowImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView type rather than plain View, so card-specific methods work without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemNewsListviewBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into LayoutParams, so
    // the root gets default parameters when it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListviewBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams type is used for the root, but attach is always
    // false. If attach were true, inflate would return the parent instead of the item root, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_news_listview_box, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, such as one kept by a list adapter. The root must be a
   * CardView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemNewsListviewBoxBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id of the first child
      // that was not found. For example, if textTime is missing, the lookups from buttonPlayAudio
      // through textDuration succeed, id becomes R.id.textTime, and the break leaves the block
      // with that value.
      id = R.id.buttonPlayAudio;
      TextView buttonPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAudio == null) {
        break missingId;
      }

      id = R.id.imagePlayThumbnail;
      ImageView imagePlayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayThumbnail == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutInfoCategory;
      RelativeLayout layoutInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoCategory == null) {
        break missingId;
      }

      id = R.id.layoutMainRoot;
      LinearLayout layoutMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainRoot == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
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

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.viewShadowImage;
      View viewShadowImage = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowImage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views. The root's CardView cast is
      // checked here, after every child has been found.
      return new ItemNewsListviewBoxBinding((CardView) rootView, buttonPlayAudio, imagePlayThumbnail,
          imageThumbnail, layoutImage, layoutInfo, layoutInfoCategory, layoutMainRoot,
          textCategoryTitle, textDescription, textDuration, textTime, textTitle, viewShadow,
          viewShadowImage);
    }
    // getResourceName turns the integer id into a readable name such as
    // vn.galnodex.go:id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no caller ever holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
