/*
 * Binds the reviews bottom sheet. inflate builds R.layout.bottom_sheet_reviews and passes the root
 * to bind, which finds the back button, close button, list and two navigation layouts by id and
 * hands them to the private constructor. The ConstraintLayout root is stored both as rootView and
 * as myCoordinatorLayout. Because any missing required view makes bind throw, a returned binding
 * always has every field set.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;

public final class BottomSheetReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CustomBottomSheetListView listview;

  /**
   * Filled with the root view cast to ConstraintLayout, not found by id, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  private BottomSheetReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull ImageButton btnClose,
      @NonNull CustomBottomSheetListView listview,
      @NonNull ConstraintLayout myCoordinatorLayout, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnClose = btnClose;
    this.listview = listview;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps inflate returning the new root instead
    // of parent; attaching is left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.listview;
      CustomBottomSheetListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // No id assignment here, so id still holds R.id.listview; a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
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

      // navigationLayout and navigationView share a type, so swapping them here compiles but
      // binds the wrong views.
      return new BottomSheetReviewsBinding((ConstraintLayout) rootView, backButton, btnClose,
          listview, myCoordinatorLayout, navigationLayout, navigationView);
    }
    // Turns the failing id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
