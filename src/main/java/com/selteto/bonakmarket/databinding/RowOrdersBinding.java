/*
 * Holds typed references to the row_orders layout: a RelativeLayout root plus sixteen required
 * views, namely two CustomButtons, one RecyclerView, three LinearLayouts, one CustomTextViewBold
 * and nine CustomTextViews. Both inflate overloads create the tree from R.layout.row_orders and
 * hand its root to bind, which can also be called directly on a view inflated elsewhere. bind
 * looks the sixteen ids up in a fixed order and stops at the first one it cannot find, so a
 * returned instance always has every field set. All fields are final and are set once by the
 * private constructor, which only bind calls.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButton;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowOrdersBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnDetail;

  /**
   * Declared as RecyclerView, so the view with id horizontal_grid_view must be a RecyclerView or a
   * subclass; any other type makes bind fail with ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final RecyclerView horizontalGridView;

  /**
   * Found below the root by its id; it is a LinearLayout here, while RowPaymentMethodsBinding maps
   * the same id to a RelativeLayout, so each binding fixes the type by its own layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout paymentMethodLayout;

  @NonNull
  public final CustomTextView status;

  /**
   * Typed CustomTextViewBold, unlike the other text fields, so the layout's title view must be of
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextViewBold title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final CustomTextView valueNotPayed;

  @NonNull
  public final CustomTextView valueOrderDate;

  @NonNull
  public final CustomTextView valuePaymentMethod;

  @NonNull
  public final CustomTextView valueReceiver;

  @NonNull
  public final CustomTextView valueShippingAddress;

  @NonNull
  public final CustomTextView valueShippingDate;

  @NonNull
  public final CustomTextView valueShippingTime;

  @NonNull
  public final CustomTextView valueTotalAmount;

  private RowOrdersBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton btnCancel,
      @NonNull CustomButton btnDetail, @NonNull RecyclerView horizontalGridView,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout paymentMethodLayout,
      @NonNull CustomTextView status, @NonNull CustomTextViewBold title,
      @NonNull LinearLayout titleLayout, @NonNull CustomTextView valueNotPayed,
      @NonNull CustomTextView valueOrderDate, @NonNull CustomTextView valuePaymentMethod,
      @NonNull CustomTextView valueReceiver, @NonNull CustomTextView valueShippingAddress,
      @NonNull CustomTextView valueShippingDate, @NonNull CustomTextView valueShippingTime,
      @NonNull CustomTextView valueTotalAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.horizontalGridView = horizontalGridView;
    this.mainLayout = mainLayout;
    this.paymentMethodLayout = paymentMethodLayout;
    this.status = status;
    this.title = title;
    this.titleLayout = titleLayout;
    this.valueNotPayed = valueNotPayed;
    this.valueOrderDate = valueOrderDate;
    this.valuePaymentMethod = valuePaymentMethod;
    this.valueReceiver = valueReceiver;
    this.valueShippingAddress = valueShippingAddress;
    this.valueShippingDate = valueShippingDate;
    this.valueShippingTime = valueShippingTime;
    this.valueTotalAmount = valueTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller adds it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: a parent, when given, only supplies layout params for the root,
    // and addView does the attaching so this returns the row's own root rather than the parent.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the row already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static RowOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id gets reported: if both btn_cancel and title are absent, the
      // message names btn_cancel, because the block is left at the first failed check.
      id = R.id.btn_cancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      CustomButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.horizontal_grid_view;
      RecyclerView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodLayout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.valueNotPayed;
      CustomTextView valueNotPayed = ViewBindings.findChildViewById(rootView, id);
      if (valueNotPayed == null) {
        break missingId;
      }

      id = R.id.valueOrderDate;
      CustomTextView valueOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (valueOrderDate == null) {
        break missingId;
      }

      id = R.id.valuePaymentMethod;
      CustomTextView valuePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (valuePaymentMethod == null) {
        break missingId;
      }

      id = R.id.valueReceiver;
      CustomTextView valueReceiver = ViewBindings.findChildViewById(rootView, id);
      if (valueReceiver == null) {
        break missingId;
      }

      id = R.id.valueShippingAddress;
      CustomTextView valueShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (valueShippingAddress == null) {
        break missingId;
      }

      id = R.id.valueShippingDate;
      CustomTextView valueShippingDate = ViewBindings.findChildViewById(rootView, id);
      if (valueShippingDate == null) {
        break missingId;
      }

      id = R.id.valueShippingTime;
      CustomTextView valueShippingTime = ViewBindings.findChildViewById(rootView, id);
      if (valueShippingTime == null) {
        break missingId;
      }

      id = R.id.valueTotalAmount;
      CustomTextView valueTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (valueTotalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout; the sixteen
      // lookups above succeed on any root that holds these ids.
      return new RowOrdersBinding((RelativeLayout) rootView, btnCancel, btnDetail,
          horizontalGridView, mainLayout, paymentMethodLayout, status, title, titleLayout,
          valueNotPayed, valueOrderDate, valuePaymentMethod, valueReceiver, valueShippingAddress,
          valueShippingDate, valueShippingTime, valueTotalAmount);
    }
    // id still holds the last value assigned in the block, which is the missing view's id; for a
    // missing status view getResourceName returns a package:type/entry name ending in id/status,
    // and that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
