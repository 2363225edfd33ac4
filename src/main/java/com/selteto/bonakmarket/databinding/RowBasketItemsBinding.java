/*
 * Wraps the inflated row_basket_items layout in an object whose public fields point straight at
 * its eighteen named child views, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves every id and calls the
 * private constructor only when all are found. A layout missing any id therefore fails at binding
 * time, with an exception naming that id, rather than later when a field is used.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowBasketItemsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed RelativeLayout because bind casts the root to that type;
   * kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. None is null on a
   * constructed instance, because bind refuses to build one while any lookup has failed.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final CustomButtonBold btnMines;

  @NonNull
  public final CustomButtonBold btnPlus;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final CustomTextViewBold countText;

  @NonNull
  public final CustomTextView currency;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final RelativeLayout greenAmountLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout minesFrame;

  @NonNull
  public final CustomTextViewBold newPrice;

  @NonNull
  public final CustomTextViewBold notInStockError;

  @NonNull
  public final CustomTextViewBold originalPrice;

  @NonNull
  public final FrameLayout plusFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView title;

  /**
   * Only bind calls this, and it must pass views in exactly this parameter order. Several
   * parameters share a type (four are CustomTextViewBold, five RelativeLayout), so a swapped pair
   * would still compile but wire a field to the wrong view.
   */
  private RowBasketItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull CustomButtonBold btnMines,
      @NonNull CustomButtonBold btnPlus, @NonNull ImageButton btnRemove,
      @NonNull CustomTextViewBold countText, @NonNull CustomTextView currency,
      @NonNull RelativeLayout detailLayout, @NonNull RelativeLayout greenAmountLayout,
      @NonNull ImageView image, @NonNull RelativeLayout imageLayout,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout minesFrame,
      @NonNull CustomTextViewBold newPrice, @NonNull CustomTextViewBold notInStockError,
      @NonNull CustomTextViewBold originalPrice, @NonNull FrameLayout plusFrame,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.btnMines = btnMines;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.countText = countText;
    this.currency = currency;
    this.detailLayout = detailLayout;
    this.greenAmountLayout = greenAmountLayout;
    this.image = image;
    this.imageLayout = imageLayout;
    this.mainLayout = mainLayout;
    this.minesFrame = minesFrame;
    this.newPrice = newPrice;
    this.notInStockError = notInStockError;
    this.originalPrice = originalPrice;
    this.plusFrame = plusFrame;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached. Without a parent the inflater has
   * nothing to build layout params from, so the root's layout_ attributes are dropped until the
   * caller adds it somewhere.
   */
  @NonNull
  public static RowBasketItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the inflater builds layout params for the root from it, but always with
   * attach set to false, then attaches by hand. That way the inflater returns the row's own root
   * rather than the parent, and bind always receives the root it expects.
   */
  @NonNull
  public static RowBasketItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_basket_items, parent, false);
    // A true flag needs a non-null parent to add the row to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first one that is absent, so only that one
   * is reported even if several are missing. A view found under an id but of another type, or a
   * root that is not a RelativeLayout, raises ClassCastException instead.
   */
  @NonNull
  public static RowBasketItemsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break; each
    // step assigns it before searching. For example, if amountLayout and btn_mines are found but
    // btn_plus is not, id still holds R.id.btn_plus when control leaves the block.
    int id;
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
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

      id = R.id.btn_remove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.countText;
      CustomTextViewBold countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.currency;
      CustomTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.greenAmountLayout;
      RelativeLayout greenAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenAmountLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.minesFrame;
      FrameLayout minesFrame = ViewBindings.findChildViewById(rootView, id);
      if (minesFrame == null) {
        break missingId;
      }

      id = R.id.newPrice;
      CustomTextViewBold newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.notInStockError;
      CustomTextViewBold notInStockError = ViewBindings.findChildViewById(rootView, id);
      if (notInStockError == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      CustomTextViewBold originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.plusFrame;
      FrameLayout plusFrame = ViewBindings.findChildViewById(rootView, id);
      if (plusFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowBasketItemsBinding((RelativeLayout) rootView, amountLayout, btnMines, btnPlus,
          btnRemove, countText, currency, detailLayout, greenAmountLayout, image, imageLayout,
          mainLayout, minesFrame, newPrice, notInStockError, originalPrice, plusFrame, progressBar,
          title);
    }
    // Turns the numeric id into its full resource name (package:id/entry), so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
