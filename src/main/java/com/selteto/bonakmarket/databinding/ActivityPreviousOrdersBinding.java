/*
 * Wraps the activity_previous_orders layout, giving typed, non-null access to its back button
 * area, tabs, list, two progress bars, layouts and title. The inflate overloads build the view
 * tree and route it through bind. bind resolves all ten children by id in a fixed order, then
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * field references never change after construction, and all of them point into the single tree
 * whose top CoordinatorLayout getRoot returns.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPreviousOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final LinearLayout noItemLayout;

  /**
   * progressBar and progressBarBottom are separate views with their own ids (progressBar and
   * progressBarBottom); both must be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityPreviousOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack, @NonNull ImageView grayLine,
      @NonNull ListView listview, @NonNull RelativeLayout navigationView,
      @NonNull LinearLayout noItemLayout, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarBottom, @NonNull TabLayout tabLayout,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.grayLine = grayLine;
    this.listview = listview;
    this.navigationView = navigationView;
    this.noItemLayout = noItemLayout;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviousOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the result is unattached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviousOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView instead, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_previous_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviousOrdersBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup share one error path. The return inside it is the
    // only exit that skips the throw, so any code after the block runs only when some lookup came
    // back null.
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

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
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

      // Looked up by R.id.tabLayout; the product binding uses R.id.tab_layout for its field of the
      // same name, so the two ids are not interchangeable.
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

      // Arguments are positional and must follow the constructor's order. progressBar and
      // progressBarBottom share a type, so swapping them would still compile but bind each field
      // to the other view.
      return new ActivityPreviousOrdersBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          grayLine, listview, navigationView, noItemLayout, progressBar, progressBarBottom,
          tabLayout, titleText);
    }
    // id holds the failed lookup, e.g. R.id.noItemLayout if that view is absent, so the message
    // carries the full resource name ending in noItemLayout; views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
