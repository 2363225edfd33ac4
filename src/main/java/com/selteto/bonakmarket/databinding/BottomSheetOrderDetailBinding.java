/*
 * Ties the order-detail bottom sheet layout to typed fields. inflate builds the view tree from
 * R.layout.bottom_sheet_order_detail and hands its root to bind, which looks up each required
 * child by id and passes all of them to the private constructor. Callers can inflate a fresh tree
 * or bind a tree they already hold, and both paths end in bind, so both fail the same way when the
 * layout lacks a view. Every reference is final and set once, so a binding stays tied to one view
 * tree and is read through its public fields and getRoot.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetOrderDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the same object as
   * myCoordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addressText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final CustomTextView currency;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final CustomTextView dateTitle;

  @NonNull
  public final RelativeLayout dateView;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final CustomBottomSheetListView listview;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to ConstraintLayout, so it
   * and getRoot() always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextView profitText;

  @NonNull
  public final CustomTextView receiverText;

  @NonNull
  public final CustomTextView shippingCostText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextViewBold titleText;

  @NonNull
  public final CustomTextViewBold totalAmountText;

  @NonNull
  public final CustomTextView totalItemsAmountText;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null; the constructor itself only stores references.
   */
  private BottomSheetOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addressText, @NonNull LinearLayout bottomLayout,
      @NonNull ImageButton btnClose, @NonNull LinearLayout contentView,
      @NonNull CustomTextView currency, @NonNull CustomTextView dateText,
      @NonNull CustomTextView dateTitle, @NonNull RelativeLayout dateView,
      @NonNull ImageView grayLine, @NonNull LinearLayout listHeader,
      @NonNull CustomBottomSheetListView listview,
      @NonNull ConstraintLayout myCoordinatorLayout, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull CustomTextView profitText,
      @NonNull CustomTextView receiverText, @NonNull CustomTextView shippingCostText,
      @NonNull CustomTextView statusText, @NonNull CustomTextViewBold titleText,
      @NonNull CustomTextViewBold totalAmountText,
      @NonNull CustomTextView totalItemsAmountText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.contentView = contentView;
    this.currency = currency;
    this.dateText = dateText;
    this.dateTitle = dateTitle;
    this.dateView = dateView;
    this.grayLine = grayLine;
    this.listHeader = listHeader;
    this.listview = listview;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.profitText = profitText;
    this.receiverText = receiverText;
    this.shippingCostText = shippingCostText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
    this.totalItemsAmountText = totalItemsAmountText;
  }

  /**
   * All child fields live inside this view, so this is the view a caller attaches or shows to
   * display the sheet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no parent-derived layout params and is not
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BottomSheetOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: with true, the inflater would return
    // parent instead of the new root, and bind needs the new root. Giving parent still lets the
    // inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.bottom_sheet_order_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one from inflate. Each lookup stores its id
   * in id before searching, and a failed search breaks out of the labeled block with id still
   * naming that view. Checks run in a fixed order and the first missing view stops the method, so
   * later missing views go unreported. Example: with addressText present but bottomLayout absent,
   * id is R.id.bottomLayout at the break and the message ends with that view's resource name.
   */
  @NonNull
  public static BottomSheetOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressText;
      // The generic result is cast to CustomTextView at this assignment, so a view of another
      // class under this id throws ClassCastException before the null check is reached.
      CustomTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currency;
      CustomTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.dateText;
      CustomTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      CustomTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.dateView;
      RelativeLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listview;
      CustomBottomSheetListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the navigation and text
      // views below are checked.
      ConstraintLayout myCoordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.profitText;
      CustomTextView profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.receiverText;
      CustomTextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.shippingCostText;
      CustomTextView shippingCostText = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostText == null) {
        break missingId;
      }

      id = R.id.statusText;
      CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      CustomTextViewBold totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.totalItemsAmountText;
      CustomTextView totalItemsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemsAmountText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the constructor's
      // parameters stay @NonNull.
      return new BottomSheetOrderDetailBinding((ConstraintLayout) rootView, addressText,
          bottomLayout, btnClose, contentView, currency, dateText, dateTitle, dateView, grayLine,
          listHeader, listview, myCoordinatorLayout, navigationLayout, navigationView, profitText,
          receiverText, shippingCostText, statusText, titleText, totalAmountText,
          totalItemsAmountText);
    }
    // getResourceName turns the int id left by the failing lookup into its "package:type/entry"
    // name, for example ending in ":id/dateText", so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no argument was null; it signals that the view
    // tree does not match the layout this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
