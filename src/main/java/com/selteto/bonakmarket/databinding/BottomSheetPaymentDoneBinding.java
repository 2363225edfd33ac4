/*
 * Connects the payment-done bottom sheet layout to typed fields. inflate builds the tree from
 * R.layout.bottom_sheet_payment_done, bind finds each required child by id, and the private
 * constructor stores them. The LinearLayout root is exposed twice, through getRoot and through
 * bottomSheetContainerLin. A layout missing any required view makes bind throw instead of
 * returning a partial binding.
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

public final class BottomSheetPaymentDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Holds the root view itself, not a child found by id, so it is always the same object getRoot()
   * returns.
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

  @NonNull
  public final CustomTextViewBold orderIdText;

  private BottomSheetPaymentDoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnLater, @NonNull CustomButtonBold btnOrders,
      @NonNull ImageView checkoutImage, @NonNull CustomTextViewBold checkoutTitle,
      @NonNull CustomTextViewBold orderIdText) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnLater = btnLater;
    this.btnOrders = btnOrders;
    this.checkoutImage = checkoutImage;
    this.checkoutTitle = checkoutTitle;
    this.orderIdText = orderIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens only in the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentDoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // id is not updated for this cast, so it still holds R.id.amountLayout. A root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception.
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

      // Reached only after all six lookups returned non-null.
      return new BottomSheetPaymentDoneBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnLater, btnOrders, checkoutImage, checkoutTitle, orderIdText);
    }
    // Converts the id left by the failing lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
