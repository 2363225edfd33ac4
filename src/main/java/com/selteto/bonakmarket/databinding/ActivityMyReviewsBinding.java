/*
 * Binds the activity_my_reviews layout's views: a back button and its frame, a title, a list, an
 * empty-state text, a progress bar, a line and two navigation layouts. inflate loads the layout
 * and hands it to bind. bind looks up nine descendants by id in order and either builds the
 * instance or throws NullPointerException naming the first id it did not find.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Instances come only from bind, so all nine public fields are non-null.
 */
public final class ActivityMyReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomTextViewBold emptyErrorText;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ListView listview;

  /**
   * navigationLayout (id navigation_layout) and navigationView (id navigation_view) are both
   * RelativeLayouts, so swapping their ids in the layout would raise no error here.
   */
  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Private so that no instance can skip the checks in bind; arguments are stored in lookup order.
   */
  private ActivityMyReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull CustomTextViewBold emptyErrorText, @NonNull ImageView line,
      @NonNull ListView listview, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull ProgressBar progressBar,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.emptyErrorText = emptyErrorText;
    this.line = line;
    this.listview = listview;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent by hand only if requested; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here, possibly after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyReviewsBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out; e.g. if listview is absent, backFrame through line are
    // found, the listview check breaks, and navigation_layout onward are skipped.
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

      id = R.id.emptyErrorText;
      CustomTextViewBold emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new ActivityMyReviewsBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          emptyErrorText, line, listview, navigationLayout, navigationView, progressBar, titleText);
    }
    // Throws with the full resource name, e.g. com.selteto.bonakmarket:id/listview.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
