/*
 * Holds typed references to the views of the bottom_sheet_filter layout, so callers can reach its
 * check boxes, buttons, list and progress bar without repeated id lookups. Callers get an instance
 * from inflate, which inflates the layout and passes the new tree to bind, or they call bind
 * directly on a tree that is already inflated. bind finds each required child by id, casts the
 * root to ConstraintLayout, and only then runs the private constructor, so an instance exists only
 * when every field is filled. If a child is missing, binding stops with a NullPointerException
 * that names the first absent id.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * All fields are final and set once in the constructor, so a binding never changes which views it
 * points to.
 */
public final class BottomSheetFilterBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot(); bind also stores this same object in
   * myCoordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox availableCheckBox;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomTextViewBold brandsTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CustomButtonBold btnNext;

  @NonNull
  public final LinearLayout generalFilters;

  @NonNull
  public final CheckBox hasDiscountCheckBox;

  @NonNull
  public final ImageView line;

  @NonNull
  public final CustomBottomSheetListView listview;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after each view argument has been checked for null.
   */
  private BottomSheetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox availableCheckBox, @NonNull FrameLayout backButton,
      @NonNull RelativeLayout bottomLayout, @NonNull CustomTextViewBold brandsTitle,
      @NonNull ImageButton btnClose, @NonNull CustomButtonBold btnNext,
      @NonNull LinearLayout generalFilters, @NonNull CheckBox hasDiscountCheckBox,
      @NonNull ImageView line, @NonNull CustomBottomSheetListView listview,
      @NonNull ConstraintLayout myCoordinatorLayout, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.availableCheckBox = availableCheckBox;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.brandsTitle = brandsTitle;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.generalFilters = generalFilters;
    this.hasDiscountCheckBox = hasDiscountCheckBox;
    this.line = line;
    this.listview = listview;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, and the returned
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than parent; passing parent still lets the inflater build LayoutParams that suit that
    // container.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if bind throws, root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. Example: if btn_close and progressBar are both absent, the four lookups before
    // btn_close succeed and the error names btn_close.
    missingId: {
      id = R.id.availableCheckBox;
      // A view found with this id but of another class fails the assignment with
      // ClassCastException, so it never reaches the null check.
      CheckBox availableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (availableCheckBox == null) {
        break missingId;
      }

      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brandsTitle;
      CustomTextViewBold brandsTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandsTitle == null) {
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

      id = R.id.generalFilters;
      LinearLayout generalFilters = ViewBindings.findChildViewById(rootView, id);
      if (generalFilters == null) {
        break missingId;
      }

      id = R.id.hasDiscountCheckBox;
      CheckBox hasDiscountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hasDiscountCheckBox == null) {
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

      // The root is taken by cast, not by id lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after ten lookups have already run.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the same root is cast again for
      // the rootView argument.
      return new BottomSheetFilterBinding((ConstraintLayout) rootView, availableCheckBox,
          backButton, bottomLayout, brandsTitle, btnClose, btnNext, generalFilters,
          hasDiscountCheckBox, line, listview, myCoordinatorLayout, navigationLayout, navigationView,
          progressBar);
    }
    // getResourceName turns the numeric id into its resource name, ending in id/ plus the entry,
    // so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull result of bind holds and a mismatch
    // between layout and code shows up at bind time, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
