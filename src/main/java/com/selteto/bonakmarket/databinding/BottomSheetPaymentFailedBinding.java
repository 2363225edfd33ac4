/*
 * Binds the payment-failed bottom sheet. inflate builds R.layout.bottom_sheet_payment_failed and
 * passes the root to bind, which finds each required child by id and hands them to the private
 * constructor. The fields match BottomSheetPaymentDoneBinding except that there is no order id
 * view. The LinearLayout root is exposed through both getRoot and bottomSheetContainerLin.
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
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetPaymentFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Set from the root itself rather than by lookup, so it is the same object getRoot() returns.
   */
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

  private BottomSheetPaymentFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnLater, @NonNull CustomButtonBold btnOrders,
      @NonNull ImageView checkoutImage, @NonNull CustomTextViewBold checkoutTitle) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnLater = btnLater;
    this.btnOrders = btnOrders;
    this.checkoutImage = checkoutImage;
    this.checkoutTitle = checkoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and returning parent; parent is still used
    // for the root's layout params, and attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // The root is cast without touching id; a root of another type throws ClassCastException
      // here, before the button checks run.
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

      // Reached only when all five lookups succeeded.
      return new BottomSheetPaymentFailedBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnLater, btnOrders, checkoutImage, checkoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
