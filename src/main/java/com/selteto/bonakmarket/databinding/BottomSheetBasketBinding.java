/*
 * Holds typed references to the views of the bottom_sheet_basket layout, so callers reach them
 * without repeated id lookups. Callers either use one of the inflate methods, which always end in
 * bind, or pass an already inflated root straight to bind. bind looks up each required child by id
 * in a fixed order and throws on the first one it cannot find, so every field of a returned
 * binding is non-null. The root ConstraintLayout is held twice: as rootView behind getRoot and as
 * myCoordinatorLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetBasketBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; getRoot returns it, and it is the same object as
   * myCoordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CustomButtonBold btnNext;

  @NonNull
  public final CustomTextViewBold emptyErrorText;

  @NonNull
  public final CustomTextView freeShipmentDescription;

  @NonNull
  public final CustomTextView freeShipmentMinimum;

  @NonNull
  public final CustomTextViewBold freeShipmentText;

  @NonNull
  public final ImageView line;

  @NonNull
  public final CustomBottomSheetListView listview;

  /**
   * Not looked up by id: bind assigns the cast root view here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final CustomTextViewBold profitText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView shipmentCost;

  @NonNull
  public final RelativeLayout shipmentLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Several
   * parameters share a type (three RelativeLayouts, three CustomTextViewBolds, two ProgressBars),
   * so a swapped argument in bind would still compile and silently mislabel views.
   */
  private BottomSheetBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull LinearLayout bottomLayout,
      @NonNull ImageButton btnClose, @NonNull CustomButtonBold btnNext,
      @NonNull CustomTextViewBold emptyErrorText, @NonNull CustomTextView freeShipmentDescription,
      @NonNull CustomTextView freeShipmentMinimum, @NonNull CustomTextViewBold freeShipmentText,
      @NonNull ImageView line, @NonNull CustomBottomSheetListView listview,
      @NonNull ConstraintLayout myCoordinatorLayout, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull ProgressBar pbLoadingProgress,
      @NonNull CustomTextViewBold profitText, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView shipmentCost, @NonNull RelativeLayout shipmentLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.emptyErrorText = emptyErrorText;
    this.freeShipmentDescription = freeShipmentDescription;
    this.freeShipmentMinimum = freeShipmentMinimum;
    this.freeShipmentText = freeShipmentText;
    this.line = line;
    this.listview = listview;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.pbLoadingProgress = pbLoadingProgress;
    this.profitText = profitText;
    this.progressBar = progressBar;
    this.shipmentCost = shipmentCost;
    this.shipmentLayout = shipmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the other overload never reaches addView; the root gets no
   * layout params from a container and the caller must attach it.
   */
  @NonNull
  public static BottomSheetBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false lets the parent supply matching layout params
   * while the view stays unattached. The view is then added by hand only when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static BottomSheetBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_basket, parent, false);
    // Adding happens before bind, so if a child is missing, bind throws after the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a ConstraintLayout containing all the listed ids. A root of
   * another type fails with ClassCastException at the cast, and a missing child fails with a
   * NullPointerException naming the resource.
   */
  @NonNull
  public static BottomSheetBasketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is written
    // before each lookup, so on break it holds the id that was not found. Example: if btn_close is
    // absent, the block stops there after backButton and bottom_layout succeed, and the message
    // names btn_close even if later ids are missing too.
    missingId: {
      id = R.id.backButton;
      // Searches beneath the root; null means no view with this id exists under it.
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButtonBold btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.emptyErrorText;
      CustomTextViewBold emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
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

      id = R.id.freeShipmentText;
      CustomTextViewBold freeShipmentText = ViewBindings.findChildViewById(rootView, id);
      if (freeShipmentText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      CustomBottomSheetListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root itself, taken by cast instead of lookup, so this step cannot break out of the
      // block and leaves id unchanged.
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

      id = R.id.pbLoadingProgress;
      ProgressBar pbLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingProgress == null) {
        break missingId;
      }

      id = R.id.profitText;
      CustomTextViewBold profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shipmentCost;
      CustomTextView shipmentCost = ViewBindings.findChildViewById(rootView, id);
      if (shipmentCost == null) {
        break missingId;
      }

      id = R.id.shipmentLayout;
      RelativeLayout shipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipmentLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new BottomSheetBasketBinding((ConstraintLayout) rootView, backButton, bottomLayout,
          btnClose, btnNext, emptyErrorText, freeShipmentDescription, freeShipmentMinimum,
          freeShipmentText, line, listview, myCoordinatorLayout, navigationLayout, navigationView,
          pbLoadingProgress, profitText, progressBar, shipmentCost, shipmentLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
