/*
 * Gives typed access to the views of the bottom_sheet_barook_checkout_done layout. inflate builds
 * the tree and passes its root to bind. bind looks up the seven required children by id, uses the
 * root LinearLayout as bottomSheetContainerLin, and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id, so every field of a
 * binding that is returned is non-null.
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

public final class BottomSheetBarookCheckoutDoneBinding implements ViewBinding {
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
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private BottomSheetBarookCheckoutDoneBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetBarookCheckoutDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBarookCheckoutDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater. A given parent therefore
    // only shapes the root's layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_barook_checkout_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBarookCheckoutDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the first null result breaks out with id naming that view.
    // Example: with amountLayout and btn_later present but btn_orders absent, id is
    // R.id.btn_orders and nothing after it is searched.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // The root serves as this container without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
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

      // Two CustomButtonBold and two CustomTextViewBold arguments share types. Their order alone
      // decides which field gets which view, and it must match the constructor.
      return new BottomSheetBarookCheckoutDoneBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnLater, btnOrders, checkoutImage, checkoutTitle, orderIdText,
          typeText);
    }
    // The failing id is resolved to its package:id/entry name, so the message ends with, for
    // example, id/btn_orders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
