/*
 * Binds the twenty required child views of the activity_banner layout to typed final fields. These
 * include a nested coordinator, a grid, a horizontal RecyclerView, two progress bars and several
 * filter-related buttons and frames. The inflate overloads inflate the layout detached, optionally
 * add the root to a parent, and always finish in bind. bind resolves the ids one at a time and
 * returns a binding only when every view is present. The first absent id instead turns into an
 * exception naming its resource, so a layout change that drops or renames any of these twenty ids
 * makes every bind of this layout fail.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class ActivityBannerBinding implements ViewBinding {
  /**
   * The outer CoordinatorLayout taken from the view passed to bind; it is distinct from the nested
   * coordinator field below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button closeBtn;

  /**
   * A second CoordinatorLayout found by id beneath the root; bind gives it no special handling
   * beyond the usual non-null check.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomButtonBold filterButton;

  @NonNull
  public final CustomTextViewBold filterButtonText;

  @NonNull
  public final ImageView filterLine;

  @NonNull
  public final CustomButtonBold filterPageButton;

  @NonNull
  public final FrameLayout filterPageView;

  @NonNull
  public final RelativeLayout filterView;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final GridView gridView;

  /**
   * RecyclerView from androidx; binding resolves it but sets no adapter or layout manager, which
   * the owner must supply before it shows items.
   */
  @NonNull
  public final RecyclerView horizontalGridView;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextView noFilterText;

  @NonNull
  public final LinearLayout noItemLayout;

  /**
   * Two separate ProgressBar fields, each looked up by its own id, so both must exist in the
   * layout even when only one is in use.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final FrameLayout selectView;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityBannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack, @NonNull Button closeBtn,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomButtonBold filterButton,
      @NonNull CustomTextViewBold filterButtonText, @NonNull ImageView filterLine,
      @NonNull CustomButtonBold filterPageButton, @NonNull FrameLayout filterPageView,
      @NonNull RelativeLayout filterView, @NonNull ImageView grayLine, @NonNull GridView gridView,
      @NonNull RecyclerView horizontalGridView, @NonNull RelativeLayout navigationView,
      @NonNull CustomTextView noFilterText, @NonNull LinearLayout noItemLayout,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarBottom,
      @NonNull FrameLayout selectView, @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.closeBtn = closeBtn;
    this.coordinator = coordinator;
    this.filterButton = filterButton;
    this.filterButtonText = filterButtonText;
    this.filterLine = filterLine;
    this.filterPageButton = filterPageButton;
    this.filterPageView = filterPageView;
    this.filterView = filterView;
    this.grayLine = grayLine;
    this.gridView = gridView;
    this.horizontalGridView = horizontalGridView;
    this.navigationView = navigationView;
    this.noFilterText = noFilterText;
    this.noItemLayout = noItemLayout;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.selectView = selectView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so layout params can come from parent while the
    // attachment below stays under the caller's control.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every step stores its id before the lookup, so a break out of this block leaves id pointing
    // at the first missing view.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // The generic lookup casts to the declared type; a view with this id of another class throws
      // ClassCastException rather than falling through to the missing-id exception.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.filterButton;
      CustomButtonBold filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterButtonText;
      CustomTextViewBold filterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonText == null) {
        break missingId;
      }

      id = R.id.filterLine;
      ImageView filterLine = ViewBindings.findChildViewById(rootView, id);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.filterPageButton;
      CustomButtonBold filterPageButton = ViewBindings.findChildViewById(rootView, id);
      if (filterPageButton == null) {
        break missingId;
      }

      id = R.id.filterPageView;
      FrameLayout filterPageView = ViewBindings.findChildViewById(rootView, id);
      if (filterPageView == null) {
        break missingId;
      }

      id = R.id.filterView;
      RelativeLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.horizontal_grid_view;
      // findChildViewById searches below rootView, so the lookup does not match rootView itself.
      RecyclerView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.noFilterText;
      CustomTextView noFilterText = ViewBindings.findChildViewById(rootView, id);
      if (noFilterText == null) {
        break missingId;
      }

      id = R.id.noItemLayout;
      LinearLayout noItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarBottom;
      // Looked up separately from progressBar above; one ProgressBar being present does not
      // satisfy this id.
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.selectView;
      FrameLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast to CoordinatorLayout requires the
      // bound view to be the layout's root.
      return new ActivityBannerBinding((CoordinatorLayout) rootView, backFrame, btnBack, closeBtn,
          coordinator, filterButton, filterButtonText, filterLine, filterPageButton, filterPageView,
          filterView, grayLine, gridView, horizontalGridView, navigationView, noFilterText,
          noItemLayout, progressBar, progressBarBottom, selectView, titleText);
    }
    // If the first nineteen views are found but title_text is absent, id holds R.id.title_text,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
