/*
 * Binds the item_voucher layout: a RelativeLayout with a thumbnail inside layoutImage, a shop
 * image and name, and text for title, location, payment type and a chip. inflate creates the
 * layout and optionally attaches it. bind then resolves eight ids, from imageShop through
 * textTitle, and builds the binding only after every lookup has returned a view. The first id that
 * fails ends the lookups and is named in the exception.
 */
package vn.galnodex.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.galnodex.go.R;

/**
 * Typed handles to the views of item_voucher. Instances come only from bind, which throws
 * rather than return a partial binding, so every public field is non-null.
 */
public final class ItemVoucherBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageShop;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textChip;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPaymentType;

  @NonNull
  public final TextView textShopName;

  @NonNull
  public final TextView textTitle;

  private ItemVoucherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageShop,
      @NonNull ImageView imageThumbnail, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textChip, @NonNull TextView textLocation, @NonNull TextView textPaymentType,
      @NonNull TextView textShopName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageShop = imageShop;
    this.imageThumbnail = imageThumbnail;
    this.layoutImage = layoutImage;
    this.textChip = textChip;
    this.textLocation = textLocation;
    this.textPaymentType = textPaymentType;
    this.textShopName = textShopName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added and the
    // three-argument form never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent shape the LayoutParams, while
    // the returned view stays the layout root that bind casts.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this line throws
      // NullPointerException; otherwise the view becomes parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. For a layout lacking only textShopName,
    // six lookups pass and the seventh breaks with id = R.id.textShopName.
    missingId: {
      id = R.id.imageShop;
      ImageView imageShop = ViewBindings.findChildViewById(rootView, id);
      if (imageShop == null) {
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

      id = R.id.textChip;
      TextView textChip = ViewBindings.findChildViewById(rootView, id);
      if (textChip == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textPaymentType;
      TextView textPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentType == null) {
        break missingId;
      }

      id = R.id.textShopName;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemVoucherBinding((RelativeLayout) rootView, imageShop, imageThumbnail,
          layoutImage, textChip, textLocation, textPaymentType, textShopName, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
