/*
 * Gives typed, non-null access to the views of the row_verify_items layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up sixteen descendants by id in a fixed order and calls the private constructor only after all
 * of them are found, so every public field of a returned instance points into that one tree. The
 * instance holds no other state, and getRoot returns the same root that bind received.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * Instances come only from bind because the constructor is private, so a binding never exists with
 * one of its views absent.
 */
public final class RowVerifyItemsBinding implements ViewBinding {
  /**
   * The object passed to bind, narrowed to RelativeLayout. It is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id btn_remove, so an error about this view names btn_remove rather than the
   * field name.
   */
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final CustomTextView chosenCount;

  @NonNull
  public final CustomTextView countInBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView limitText;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomTextView originalPrice;

  @NonNull
  public final CustomTextView ourPrice;

  @NonNull
  public final LinearLayout profitLayout;

  @NonNull
  public final CustomTextView profitValue;

  @NonNull
  public final FrameLayout removeBtnFrame;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView toPayValue;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextViewBold totalCount;

  private RowVerifyItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnRemove,
      @NonNull CustomTextView chosenCount, @NonNull CustomTextView countInBox,
      @NonNull ImageView image, @NonNull CustomTextView limitText, @NonNull ImageView line,
      @NonNull RelativeLayout mainLayout, @NonNull CustomTextView originalPrice,
      @NonNull CustomTextView ourPrice, @NonNull LinearLayout profitLayout,
      @NonNull CustomTextView profitValue, @NonNull FrameLayout removeBtnFrame,
      @NonNull CustomTextView title, @NonNull CustomTextView toPayValue,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextViewBold totalCount) {
    // Only stores references and touches no view; all checking has already happened in bind before
    // this runs.
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.chosenCount = chosenCount;
    this.countInBox = countInBox;
    this.image = image;
    this.limitText = limitText;
    this.line = line;
    this.mainLayout = mainLayout;
    this.originalPrice = originalPrice;
    this.ourPrice = ourPrice;
    this.profitLayout = profitLayout;
    this.profitValue = profitValue;
    this.removeBtnFrame = removeBtnFrame;
    this.title = title;
    this.toPayValue = toPayValue;
    this.topLayout = topLayout;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVerifyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes are not turned into
    // LayoutParams; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVerifyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching is wanted. The parent still supplies
    // the root's LayoutParams, and the explicit addView below keeps the returned view equal to the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.row_verify_items, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVerifyItemsBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path; reaching the
    // return inside it means all sixteen views were found.
    missingId: {
      id = R.id.btn_remove;
      // Searches the descendants of rootView. The result is assigned through an unchecked generic
      // cast, so a view of another type under this id fails with ClassCastException rather than
      // returning null.
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Lookups run in constructor-parameter order, so only the first absent id in this sequence
      // is reported, even if later ones are missing too.
      id = R.id.chosenCount;
      CustomTextView chosenCount = ViewBindings.findChildViewById(rootView, id);
      if (chosenCount == null) {
        break missingId;
      }

      id = R.id.countInBox;
      CustomTextView countInBox = ViewBindings.findChildViewById(rootView, id);
      if (countInBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.limitText;
      CustomTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      CustomTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.ourPrice;
      CustomTextView ourPrice = ViewBindings.findChildViewById(rootView, id);
      if (ourPrice == null) {
        break missingId;
      }

      id = R.id.profitLayout;
      LinearLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
      if (profitLayout == null) {
        break missingId;
      }

      id = R.id.profitValue;
      CustomTextView profitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitValue == null) {
        break missingId;
      }

      id = R.id.removeBtnFrame;
      FrameLayout removeBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (removeBtnFrame == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toPayValue;
      CustomTextView toPayValue = ViewBindings.findChildViewById(rootView, id);
      if (toPayValue == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.totalCount;
      CustomTextViewBold totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new RowVerifyItemsBinding((RelativeLayout) rootView, btnRemove, chosenCount,
          countInBox, image, limitText, line, mainLayout, originalPrice, ourPrice, profitLayout,
          profitValue, removeBtnFrame, title, toPayValue, topLayout, totalCount);
    }
    // Reached only through a break. getResourceName turns the failing id into package:type/entry
    // form; for example, if btn_remove is found but chosenCount is not, the name ends in
    // id/chosenCount.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying that resolved name, so it
    // propagates out of inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
