/*
 * Binds the activity_product layout to thirty-five typed child-view fields plus the root, so
 * product screen code can reach its photos pager, rating views, comment areas, buttons, lists and
 * grids without repeated id lookups. Both inflate overloads inflate the layout and delegate to
 * bind. bind looks each child up by id in a fixed order and builds the instance only after every
 * one is found. If any one is absent, no binding is created and a NullPointerException names that
 * id. The root must also be a CoordinatorLayout, or the final cast fails.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.google.android.material.tabs.TabLayout;

public final class ActivityProductBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. The separate coordinator field below holds
   * whatever view carries R.id.coordinator; nothing here requires the two to be the same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CustomTextView brandName;

  @NonNull
  public final CustomTextView brandTitle;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButtonBold btnComment;

  @NonNull
  public final ImageButton btnFav;

  @NonNull
  public final CustomButtonBold btnMore;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final FrameLayout commentBtnLayout;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Found by its own id under the root. Code that needs the screen's outer CoordinatorLayout
   * should use getRoot rather than assume this is that view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomTextView count;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView detailText;

  @NonNull
  public final FrameLayout favFrame;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final LinearLayout gridViewLayout;

  /**
   * horizontalGrid (R.id.horizontal_grid) and horizontalGridView (R.id.horizontal_grid_view) are
   * two distinct RecyclerViews. The binding only stores references, so each still needs its
   * adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView horizontalGrid;

  @NonNull
  public final RecyclerView horizontalGridView;

  @NonNull
  public final CustomTextView limitText;

  @NonNull
  public final RelativeLayout listViewLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final FrameLayout moreBtnLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextViewBold notInStockError;

  /**
   * Holds the RelativeLayout with R.id.parent. Inside the static inflate method the same name
   * refers to the ViewGroup parameter instead, because static code cannot see instance fields.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Resolved through R.id.tab_layout, unlike the previous-orders binding, whose tabLayout uses
   * R.id.tabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to R.id.title, a different view from titleText (R.id.title_text). Both are
   * CustomTextViewBold, so mixing them up compiles but writes to the wrong view.
   */
  @NonNull
  public final CustomTextViewBold title;

  @NonNull
  public final CustomTextViewBold titleText;

  @NonNull
  public final RatingBar totalRateBar;

  @NonNull
  public final CustomTextViewBold totalRateText;

  @NonNull
  public final LinearLayout userCommentsLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Parameters are positional and many share a type, so adding or removing a view means
   * changing this list, the assignments below and the call in bind in the same order.
   */
  private ActivityProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CustomTextView brandName,
      @NonNull CustomTextView brandTitle, @NonNull ImageButton btnBack,
      @NonNull CustomButtonBold btnComment, @NonNull ImageButton btnFav,
      @NonNull CustomButtonBold btnMore, @NonNull Button closeBtn,
      @NonNull FrameLayout commentBtnLayout, @NonNull LinearLayout commentsLayout,
      @NonNull LinearLayout contentView, @NonNull CoordinatorLayout coordinator,
      @NonNull CustomTextView count, @NonNull CustomTextView descriptionText,
      @NonNull CustomTextView detailText, @NonNull FrameLayout favFrame,
      @NonNull ImageView grayLine, @NonNull LinearLayout gridViewLayout,
      @NonNull RecyclerView horizontalGrid, @NonNull RecyclerView horizontalGridView,
      @NonNull CustomTextView limitText, @NonNull RelativeLayout listViewLayout,
      @NonNull ListView listview, @NonNull FrameLayout moreBtnLayout,
      @NonNull RelativeLayout navigationView, @NonNull CustomTextViewBold notInStockError,
      @NonNull RelativeLayout parent, @NonNull ViewPager photosViewpager,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull CustomTextViewBold title, @NonNull CustomTextViewBold titleText,
      @NonNull RatingBar totalRateBar, @NonNull CustomTextViewBold totalRateText,
      @NonNull LinearLayout userCommentsLayout) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.brandName = brandName;
    this.brandTitle = brandTitle;
    this.btnBack = btnBack;
    this.btnComment = btnComment;
    this.btnFav = btnFav;
    this.btnMore = btnMore;
    this.closeBtn = closeBtn;
    this.commentBtnLayout = commentBtnLayout;
    this.commentsLayout = commentsLayout;
    this.contentView = contentView;
    this.coordinator = coordinator;
    this.count = count;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.favFrame = favFrame;
    this.grayLine = grayLine;
    this.gridViewLayout = gridViewLayout;
    this.horizontalGrid = horizontalGrid;
    this.horizontalGridView = horizontalGridView;
    this.limitText = limitText;
    this.listViewLayout = listViewLayout;
    this.listview = listview;
    this.moreBtnLayout = moreBtnLayout;
    this.navigationView = navigationView;
    this.notInStockError = notInStockError;
    this.parent = parent;
    this.photosViewpager = photosViewpager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleText = titleText;
    this.totalRateBar = totalRateBar;
    this.totalRateText = totalRateText;
    this.userCommentsLayout = userCommentsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view bind received, not a copy, so detaching or replacing it affects every
    // field reference into that tree.
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView afterwards,
    // so bind always gets the layout's own CoordinatorLayout, not the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Each check below writes its id before searching, so when a break leaves this block, id names
    // exactly the view that was missing and no later lookups run.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.brandName;
      CustomTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandTitle;
      CustomTextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      CustomButtonBold btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnFav;
      ImageButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_more;
      CustomButtonBold btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.commentBtnLayout;
      FrameLayout commentBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBtnLayout == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // This lookup searches below rootView like every other one. A layout where only the root
      // carries this id is not matched here, by the way ViewBindings.findChildViewById walks the
      // tree.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detailText;
      CustomTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.favFrame;
      FrameLayout favFrame = ViewBindings.findChildViewById(rootView, id);
      if (favFrame == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.gridViewLayout;
      LinearLayout gridViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridViewLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_grid;
      RecyclerView horizontalGrid = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGrid == null) {
        break missingId;
      }

      id = R.id.horizontal_grid_view;
      RecyclerView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      id = R.id.limitText;
      CustomTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.listViewLayout;
      RelativeLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.moreBtnLayout;
      FrameLayout moreBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreBtnLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.notInStockError;
      CustomTextViewBold notInStockError = ViewBindings.findChildViewById(rootView, id);
      if (notInStockError == null) {
        break missingId;
      }

      // The local parent here is the looked-up RelativeLayout and is unrelated to the inflate
      // parameter of the same name.
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.photos_viewpager;
      ViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalRateBar;
      RatingBar totalRateBar = ViewBindings.findChildViewById(rootView, id);
      if (totalRateBar == null) {
        break missingId;
      }

      id = R.id.totalRateText;
      CustomTextViewBold totalRateText = ViewBindings.findChildViewById(rootView, id);
      if (totalRateText == null) {
        break missingId;
      }

      id = R.id.userCommentsLayout;
      LinearLayout userCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCommentsLayout == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups returned views. Argument order must match the
      // constructor exactly: brandName and brandTitle, for example, are both CustomTextView, so
      // swapping them would not be caught by the compiler.
      return new ActivityProductBinding((CoordinatorLayout) rootView, backFrame, brandName,
          brandTitle, btnBack, btnComment, btnFav, btnMore, closeBtn, commentBtnLayout,
          commentsLayout, contentView, coordinator, count, descriptionText, detailText, favFrame,
          grayLine, gridViewLayout, horizontalGrid, horizontalGridView, limitText, listViewLayout,
          listview, moreBtnLayout, navigationView, notInStockError, parent, photosViewpager,
          progressBar, tabLayout, title, titleText, totalRateBar, totalRateText,
          userCommentsLayout);
    }
    // If the layout lacks the rating bar, the break from the totalRateBar check leaves id =
    // R.id.totalRateBar, so the exception message ends with the full resource name whose entry is
    // totalRateBar. Views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
