/*
 * Turns the activity_categories layout into one object holding typed references to twenty-three
 * views found by id, plus the root CoordinatorLayout. Both inflate overloads end in bind, and bind
 * can also be given a view that was inflated elsewhere. bind resolves every id in a fixed order
 * and then either builds the object in a single constructor call or throws, so a returned binding
 * never has a null field. All fields are final and are set only by the private constructor, so the
 * references stay fixed for the life of the binding.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityCategoriesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as its concrete CoordinatorLayout
   * type.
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
   * A CoordinatorLayout looked up by id beneath the root, separate from rootView itself; code that
   * needs the root should call getRoot rather than use this field.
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
   * Despite its name this field holds a RecyclerView, while gridView holds an android GridView, so
   * the two take different adapter types.
   */
  @NonNull
  public final RecyclerView horizontalGridView;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextView noFilterText;

  @NonNull
  public final LinearLayout noItemLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final FrameLayout selectView;

  @NonNull
  public final RelativeLayout subTabContainer;

  @NonNull
  public final TabLayout subTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack, @NonNull Button closeBtn,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomButtonBold filterButton,
      @NonNull CustomTextViewBold filterButtonText, @NonNull ImageView filterLine,
      @NonNull CustomButtonBold filterPageButton, @NonNull FrameLayout filterPageView,
      @NonNull RelativeLayout filterView, @NonNull ImageView grayLine, @NonNull GridView gridView,
      @NonNull RecyclerView horizontalGridView, @NonNull RelativeLayout navigationView,
      @NonNull CustomTextView noFilterText, @NonNull LinearLayout noItemLayout,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarBottom,
      @NonNull FrameLayout selectView, @NonNull RelativeLayout subTabContainer,
      @NonNull TabLayout subTabLayout, @NonNull TabLayout tabLayout,
      @NonNull CustomTextViewBold titleText) {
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
    this.subTabContainer = subTabContainer;
    this.subTabLayout = subTabLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  /**
   * Returns the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot is
    // false so this call returns the layout's own root rather than the parent; bind needs that
    // root to do its lookups and its CoordinatorLayout cast.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first one that returns null stops the search, so only
   * one missing id is reported even if several are absent. rootView must be a CoordinatorLayout or
   * the cast in the final step throws ClassCastException.
   */
  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error code after it, while
    // the success path returns from inside the block and never reaches that code.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id of the view
      // that was not found.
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

      // Example: if the layout has no horizontal_grid_view, the twelve lookups before this one
      // succeed, this one returns null, and bind throws naming horizontal_grid_view without
      // checking navigation_view or anything after it.
      id = R.id.horizontal_grid_view;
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
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.selectView;
      FrameLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.subTabContainer;
      RelativeLayout subTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTabContainer == null) {
        break missingId;
      }

      id = R.id.subTabLayout;
      TabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found their views; the root cast happens here,
      // after the lookups.
      return new ActivityCategoriesBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          closeBtn, coordinator, filterButton, filterButtonText, filterLine, filterPageButton,
          filterPageView, filterView, grayLine, gridView, horizontalGridView, navigationView,
          noFilterText, noItemLayout, progressBar, progressBarBottom, selectView, subTabContainer,
          subTabLayout, tabLayout, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException at bind time rather than as a null field found
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
