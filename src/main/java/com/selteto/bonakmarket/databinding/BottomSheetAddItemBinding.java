/*
 * Gives typed access to the views of the bottom_sheet_add_item layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id, uses the root itself as bottomSheetContainer,
 * and hands everything to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming the first absent id, so a binding that is returned has every field
 * set.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetAddItemBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind passes the same object as bottomSheetContainer, so
   * getRoot and that field refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addProgressBar;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final CustomButtonBold btnAdd;

  @NonNull
  public final CustomButtonBold btnExpand;

  @NonNull
  public final CustomButtonBold btnMines;

  @NonNull
  public final CustomButtonBold btnPlus;

  @NonNull
  public final CustomTextView countBottom;

  @NonNull
  public final CustomTextViewBold countText;

  @NonNull
  public final FrameLayout minesFrame;

  @NonNull
  public final FrameLayout plusFrame;

  @NonNull
  public final CustomTextViewBold titleBottom;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has
   * succeeded. That is what lets every field be final and non-null.
   */
  private BottomSheetAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addProgressBar, @NonNull LinearLayout amountLayout,
      @NonNull ImageView arrowImage, @NonNull LinearLayout bottomSheetContainer,
      @NonNull CustomButtonBold btnAdd, @NonNull CustomButtonBold btnExpand,
      @NonNull CustomButtonBold btnMines, @NonNull CustomButtonBold btnPlus,
      @NonNull CustomTextView countBottom, @NonNull CustomTextViewBold countText,
      @NonNull FrameLayout minesFrame, @NonNull FrameLayout plusFrame,
      @NonNull CustomTextViewBold titleBottom) {
    this.rootView = rootView;
    this.addProgressBar = addProgressBar;
    this.amountLayout = amountLayout;
    this.arrowImage = arrowImage;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnAdd = btnAdd;
    this.btnExpand = btnExpand;
    this.btnMines = btnMines;
    this.btnPlus = btnPlus;
    this.countBottom = countBottom;
    this.countText = countText;
    this.minesFrame = minesFrame;
    this.plusFrame = plusFrame;
    this.titleBottom = titleBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against. The view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A given parent then only supplies layout
    // params for the root, and addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still names the missing view. The return at the end is reached only when
    // every lookup succeeds. Example: if addProgressBar and amountLayout are found but arrow_image
    // is not, id holds R.id.arrow_image and no later view is searched.
    missingId: {
      id = R.id.addProgressBar;
      // findChildViewById searches below rootView and casts to the declared type. A view with the
      // right id but a different class fails here with ClassCastException, not through the
      // missing-id path.
      ProgressBar addProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBar == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it needs no id and no null check. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout bottomSheetContainer = (LinearLayout) rootView;

      id = R.id.btn_add;
      CustomButtonBold btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      CustomButtonBold btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_mines;
      CustomButtonBold btnMines = ViewBindings.findChildViewById(rootView, id);
      if (btnMines == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      CustomButtonBold btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.countBottom;
      CustomTextView countBottom = ViewBindings.findChildViewById(rootView, id);
      if (countBottom == null) {
        break missingId;
      }

      id = R.id.countText;
      CustomTextViewBold countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.minesFrame;
      FrameLayout minesFrame = ViewBindings.findChildViewById(rootView, id);
      if (minesFrame == null) {
        break missingId;
      }

      id = R.id.plusFrame;
      FrameLayout plusFrame = ViewBindings.findChildViewById(rootView, id);
      if (plusFrame == null) {
        break missingId;
      }

      id = R.id.titleBottom;
      CustomTextViewBold titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      // Arguments are positional and four of them share the CustomButtonBold type. Swapping two of
      // them would still compile but would bind the wrong buttons, so the order must match the
      // constructor.
      return new BottomSheetAddItemBinding((LinearLayout) rootView, addProgressBar, amountLayout,
          arrowImage, bottomSheetContainer, btnAdd, btnExpand, btnMines, btnPlus, countBottom,
          countText, minesFrame, plusFrame, titleBottom);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry. For the
    // example above, the message ends in id/arrow_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
