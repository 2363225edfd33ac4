/*
 * Binds bottom_sheet_checkout_done to typed fields: an amount area, two buttons, an image and
 * three text views, plus the root LinearLayout kept both behind getRoot and as
 * bottomSheetContainerLin. Callers obtain it via inflate, which attaches to a parent only on
 * request and then calls bind, or via bind on an existing root. bind checks the seven child ids in
 * a fixed order and fails on the first missing one, so every field of a returned binding is
 * non-null.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetCheckoutDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout bottomSheetContainerLin;

  @NonNull
  public final CustomButtonBold btnLater;

  @NonNull
  public final CustomButtonBold btnOrders;

  @NonNull
  public final ImageView checkoutImage;

  @NonNull
  public final CustomTextViewBold checkoutTitle;

  @NonNull
  public final CustomTextViewBold orderIdText;

  @NonNull
  public final CustomTextView typeText;

  /**
   * Two CustomTextViewBold parameters (checkoutTitle, orderIdText) and two CustomButtonBold ones
   * sit side by side, so swapping them would compile; bind must pass them in exactly this order.
   */
  private BottomSheetCheckoutDoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnLater, @NonNull CustomButtonBold btnOrders,
      @NonNull ImageView checkoutImage, @NonNull CustomTextViewBold checkoutTitle,
      @NonNull CustomTextViewBold orderIdText, @NonNull CustomTextView typeText) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnLater = btnLater;
    this.btnOrders = btnOrders;
    this.checkoutImage = checkoutImage;
    this.checkoutTitle = checkoutTitle;
    this.orderIdText = orderIdText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCheckoutDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the other overload never reaches
    // addView with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCheckoutDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the explicit addView below is then the only attach step.
    View root = inflater.inflate(R.layout.bottom_sheet_checkout_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCheckoutDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup, control leaves the block with id naming the view that failed. The first
    // absent id in the order below is the one reported.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // The root doubles as this container; it is cast rather than searched for, so it cannot
      // trigger the missing-view path.
      LinearLayout bottomSheetContainerLin = (LinearLayout) rootView;

      id = R.id.btn_later;
      CustomButtonBold btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      CustomButtonBold btnOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.checkoutImage;
      ImageView checkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutImage == null) {
        break missingId;
      }

      id = R.id.checkoutTitle;
      CustomTextViewBold checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      CustomTextViewBold orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.typeText;
      CustomTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast a second time for
      // rootView, giving the same object as bottomSheetContainerLin.
      return new BottomSheetCheckoutDoneBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnLater, btnOrders, checkoutImage, checkoutTitle, orderIdText,
          typeText);
    }
    // Resolves the int id to its resource name for a readable message, then reports the absence as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
