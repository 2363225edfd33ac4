/*
 * Holds typed references to the views of the bottom_sheet_item_detail layout: text fields, two
 * close controls, a list, a photo ViewPager with its TabLayout, a progress bar and a nested
 * CoordinatorLayout. inflate inflates the layout and passes the tree to bind. bind resolves all
 * seventeen children by id in declaration order and only then builds the instance through the
 * private constructor, so every public field is non-null. If the tree lacks a required id, bind
 * throws a NullPointerException that names the first absent one. No public field refers to the
 * root itself; the root is reached only through getRoot().
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.google.android.material.tabs.TabLayout;

public final class BottomSheetItemDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); bind fills it by casting the view it was given,
   * not by id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final CustomTextView brandName;

  @NonNull
  public final CustomTextView brandTitle;

  /**
   * btnClose (id btn_close, an ImageButton) and closeBtn (id closeBtn, a Button) are separate
   * views, and both must exist for bind to succeed.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LinearLayout contentView;

  /**
   * A CoordinatorLayout found by id below the ConstraintLayout root; it is a different view from
   * the root.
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
  public final RelativeLayout listViewLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout navigationLayout;

  /**
   * Field names follow the layout ids in camel case with underscores removed, e.g.
   * photos_viewpager becomes photosViewpager and tab_layout becomes tabLayout.
   */
  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextViewBold title;

  /**
   * Private; only bind calls it, once each argument is known to be non-null.
   */
  private BottomSheetItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull CustomTextView brandName,
      @NonNull CustomTextView brandTitle, @NonNull ImageButton btnClose, @NonNull Button closeBtn,
      @NonNull LinearLayout contentView, @NonNull CoordinatorLayout coordinator,
      @NonNull CustomTextView count, @NonNull CustomTextView descriptionText,
      @NonNull CustomTextView detailText, @NonNull RelativeLayout listViewLayout,
      @NonNull ListView listview, @NonNull RelativeLayout navigationLayout,
      @NonNull ViewPager photosViewpager, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull CustomTextViewBold title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.brandName = brandName;
    this.brandTitle = brandTitle;
    this.btnClose = btnClose;
    this.closeBtn = closeBtn;
    this.contentView = contentView;
    this.coordinator = coordinator;
    this.count = count;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.listViewLayout = listViewLayout;
    this.listview = listview;
    this.navigationLayout = navigationLayout;
    this.photosViewpager = photosViewpager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and its LayoutParams are not built from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is the
    // view bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_item_detail, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // Each step stores the id before searching, and a break carries the last stored id out.
    // Example: with backButton and brandName present and brandTitle absent, the third lookup
    // breaks with id = R.id.brandTitle, and later ids such as title are never checked.
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // Typed lookup: a view with this id that is not a CoordinatorLayout fails with
      // ClassCastException, not with the missing-id error.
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

      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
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

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout; it runs
      // only after all seventeen lookups have succeeded.
      return new BottomSheetItemDetailBinding((ConstraintLayout) rootView, backButton, brandName,
          brandTitle, btnClose, closeBtn, contentView, coordinator, count, descriptionText,
          detailText, listViewLayout, listview, navigationLayout, photosViewpager, progressBar,
          tabLayout, title);
    }
    // getResourceName turns the numeric id into its type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull contract of bind and of every field
    // holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
