/*
 * Binds the row_footer_verify layout, whose LinearLayout root holds nineteen child views found by
 * ID: twelve custom text views, four layouts, two ImageViews and a ProgressBar. inflate inflates
 * detached, adds the view to parent only when attachToParent is true, and passes it to bind. bind
 * looks the children up in the alphabetical order of their field names, casts the root into main
 * at its alphabetical place, and builds the binding only when every lookup succeeds. The first
 * missing ID is reported in a NullPointerException.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * All twenty public fields are final and set once in the constructor; nineteen are views found
 * below the root and main is the root itself.
 */
public final class RowFooterVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView addressText;

  /**
   * Looked up by R.id.bottom_layout, so the layout's ID is bottom_layout even though the field
   * name is camel case.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView freeShipmentDescription;

  @NonNull
  public final CustomTextView freeShipmentMinimum;

  @NonNull
  public final ImageView imgBarook;

  @NonNull
  public final CustomTextViewBold itemsPrice;

  @NonNull
  public final ImageView line;

  /**
   * Same object as the private rootView, so getRoot() and main return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final CustomTextViewBold profitPrice;

  @NonNull
  public final CustomTextView receiverText;

  @NonNull
  public final RelativeLayout shipmentLayout;

  @NonNull
  public final CustomTextViewBold shippingPrice;

  @NonNull
  public final CustomTextView shippingPriceTitle;

  @NonNull
  public final CustomTextView timeText;

  @NonNull
  public final CustomTextViewBold titleText;

  @NonNull
  public final CustomTextViewBold totalPrice;

  /**
   * Many parameters share a type, so swapping two of them still compiles; the argument order in
   * bind must match this list exactly.
   */
  private RowFooterVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView addressText, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout container, @NonNull CustomTextView descriptionText,
      @NonNull CustomTextView freeShipmentDescription, @NonNull CustomTextView freeShipmentMinimum,
      @NonNull ImageView imgBarook, @NonNull CustomTextViewBold itemsPrice, @NonNull ImageView line,
      @NonNull LinearLayout main, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar pbLoadingProgress, @NonNull CustomTextViewBold profitPrice,
      @NonNull CustomTextView receiverText, @NonNull RelativeLayout shipmentLayout,
      @NonNull CustomTextViewBold shippingPrice, @NonNull CustomTextView shippingPriceTitle,
      @NonNull CustomTextView timeText, @NonNull CustomTextViewBold titleText,
      @NonNull CustomTextViewBold totalPrice) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.descriptionText = descriptionText;
    this.freeShipmentDescription = freeShipmentDescription;
    this.freeShipmentMinimum = freeShipmentMinimum;
    this.imgBarook = imgBarook;
    this.itemsPrice = itemsPrice;
    this.line = line;
    this.main = main;
    this.mainLayout = mainLayout;
    this.pbLoadingProgress = pbLoadingProgress;
    this.profitPrice = profitPrice;
    this.receiverText = receiverText;
    this.shipmentLayout = shipmentLayout;
    this.shippingPrice = shippingPrice;
    this.shippingPriceTitle = shippingPriceTitle;
    this.timeText = timeText;
    this.titleText = titleText;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFooterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFooterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own LinearLayout rather than
    // parent; the root casts in bind depend on that.
    View root = inflater.inflate(R.layout.row_footer_verify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, after the layout
      // has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFooterVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is assigned before each search, so after a break it holds the failing ID; if imgBarook is
    // missing, the first six lookups have succeeded, id is R.id.imgBarook, and itemsPrice onward
    // are never checked.
    missingId: {
      id = R.id.addressText;
      // findChildViewById returns null when no view below the root has the ID; the assignment
      // casts what it finds, so a view of the wrong class throws ClassCastException rather than
      // the missing-view NullPointerException.
      CustomTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.freeShipmentDescription;
      CustomTextView freeShipmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (freeShipmentDescription == null) {
        break missingId;
      }

      id = R.id.freeShipmentMinimum;
      CustomTextView freeShipmentMinimum = ViewBindings.findChildViewById(rootView, id);
      if (freeShipmentMinimum == null) {
        break missingId;
      }

      id = R.id.imgBarook;
      ImageView imgBarook = ViewBindings.findChildViewById(rootView, id);
      if (imgBarook == null) {
        break missingId;
      }

      id = R.id.itemsPrice;
      CustomTextViewBold itemsPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemsPrice == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Like the other root fields, main is cast in field order, mid-way. A root that is not a
      // LinearLayout throws ClassCastException before the later views are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pbLoadingProgress;
      ProgressBar pbLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingProgress == null) {
        break missingId;
      }

      id = R.id.profitPrice;
      CustomTextViewBold profitPrice = ViewBindings.findChildViewById(rootView, id);
      if (profitPrice == null) {
        break missingId;
      }

      id = R.id.receiverText;
      CustomTextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.shipmentLayout;
      RelativeLayout shipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipmentLayout == null) {
        break missingId;
      }

      id = R.id.shippingPrice;
      CustomTextViewBold shippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingPrice == null) {
        break missingId;
      }

      id = R.id.shippingPriceTitle;
      CustomTextView shippingPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingPriceTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      CustomTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      CustomTextViewBold totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // rootView is cast again here, so the private rootView and main refer to the same
      // LinearLayout.
      return new RowFooterVerifyBinding((LinearLayout) rootView, addressText, bottomLayout,
          container, descriptionText, freeShipmentDescription, freeShipmentMinimum, imgBarook,
          itemsPrice, line, main, mainLayout, pbLoadingProgress, profitPrice, receiverText,
          shipmentLayout, shippingPrice, shippingPriceTitle, timeText, titleText, totalPrice);
    }
    // Only reached through a break; getResourceName gives the package:type/entry name of the
    // failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
