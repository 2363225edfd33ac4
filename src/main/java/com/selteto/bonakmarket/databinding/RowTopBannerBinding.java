/*
 * Binds the row_top_banner layout, holding its RelativeLayout root, a ViewPager and a TabLayout.
 * Each inflate overload builds the tree and passes its root to bind, which checks both ids in
 * order and throws NullPointerException naming the first one absent, so a returned instance always
 * has both views set.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selteto.bonakmarket.R;
import com.google.android.material.tabs.TabLayout;

public final class RowTopBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a ViewPager or a subclass, and tabLayout a material TabLayout; a different view class
   * under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final TabLayout tabLayout;

  private RowTopBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager photosViewpager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.photosViewpager = photosViewpager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the banner root is returned rather than the parent; addView
    // attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.row_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTopBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // photos_viewpager is checked first, so when both ids are absent the message names
      // photos_viewpager.
      id = R.id.photos_viewpager;
      ViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new RowTopBannerBinding((RelativeLayout) rootView, photosViewpager, tabLayout);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a
    // package:type/entry name, such as one ending in id/tab_layout when only the TabLayout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
