/*
 * Binds the activity_main layout's views to final fields of one object: three tab buttons with
 * their images and labels, basket, search and close buttons, a basket count, title views and
 * several containers. inflate loads the layout and passes the root to bind. bind looks up
 * twenty-four descendants by id in a fixed order and stops at the first one that is absent,
 * throwing with its resource name. Otherwise it passes them all, with the root, to the private
 * constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButton;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * Every public field is non-null in any returned instance, because construction happens only after
 * all lookups succeed.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextViewBold basketCount;

  /**
   * btn0 to btn2, image0 to image2 and text0 to text2 are related only by their numeric suffixes;
   * no code here groups a button with its image or label.
   */
  @NonNull
  public final CustomButton btn0;

  @NonNull
  public final CustomButton btn1;

  @NonNull
  public final CustomButton btn2;

  @NonNull
  public final ImageButton btnBasket;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final Button closeBtn;

  /**
   * A CoordinatorLayout nested inside the root, found by id; it is a different object from the
   * rootView that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton goftino;

  @NonNull
  public final FrameLayout goftinoLayout;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ImageView singleLine;

  @NonNull
  public final TextView stage;

  /**
   * Holds the RelativeLayout with id tabBar; tabBar1 holds the LinearLayout with id tab_bar, so
   * the two fields differ in both type and id.
   */
  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final LinearLayout tabBar1;

  @NonNull
  public final CustomTextView text0;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Arguments follow the order of the lookups in bind and are stored unchanged.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextViewBold basketCount, @NonNull CustomButton btn0,
      @NonNull CustomButton btn1, @NonNull CustomButton btn2, @NonNull ImageButton btnBasket,
      @NonNull ImageButton btnSearch, @NonNull Button closeBtn,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frameLayout,
      @NonNull ImageButton goftino, @NonNull FrameLayout goftinoLayout, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull RelativeLayout navigationView,
      @NonNull ImageView singleLine, @NonNull TextView stage, @NonNull RelativeLayout tabBar,
      @NonNull LinearLayout tabBar1, @NonNull CustomTextView text0, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2, @NonNull ImageView titleLogo,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.basketCount = basketCount;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnBasket = btnBasket;
    this.btnSearch = btnSearch;
    this.closeBtn = closeBtn;
    this.coordinator = coordinator;
    this.frameLayout = frameLayout;
    this.goftino = goftino;
    this.goftinoLayout = goftinoLayout;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.navigationView = navigationView;
    this.singleLine = singleLine;
    this.stage = stage;
    this.tabBar = tabBar;
    this.tabBar1 = tabBar1;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.titleLogo = titleLogo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_* attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching happens by
    // hand afterwards.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw below can name it.
    int id;
    // Any break leaves this block without building an instance; e.g. with closeBtn missing, the
    // lookups from basket_count through btnSearch succeed, the closeBtn check breaks, and
    // coordinator onward are never searched.
    missingId: {
      id = R.id.basket_count;
      CustomTextViewBold basketCount = ViewBindings.findChildViewById(rootView, id);
      if (basketCount == null) {
        break missingId;
      }

      id = R.id.btn_0;
      CustomButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      CustomButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      CustomButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_basket;
      ImageButton btnBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnBasket == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // Only descendants are searched, so the root itself can never satisfy this lookup.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.goftino;
      ImageButton goftino = ViewBindings.findChildViewById(rootView, id);
      if (goftino == null) {
        break missingId;
      }

      id = R.id.goftinoLayout;
      FrameLayout goftinoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goftinoLayout == null) {
        break missingId;
      }

      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.singleLine;
      ImageView singleLine = ViewBindings.findChildViewById(rootView, id);
      if (singleLine == null) {
        break missingId;
      }

      id = R.id.stage;
      TextView stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RelativeLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The id is tab_bar, not tabBar; swapping the two in the layout would throw
      // ClassCastException, since one must be a RelativeLayout and the other a LinearLayout.
      id = R.id.tab_bar;
      LinearLayout tabBar1 = ViewBindings.findChildViewById(rootView, id);
      if (tabBar1 == null) {
        break missingId;
      }

      id = R.id.text0;
      CustomTextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title_logo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null.
      return new ActivityMainBinding((CoordinatorLayout) rootView, basketCount, btn0, btn1, btn2,
          btnBasket, btnSearch, closeBtn, coordinator, frameLayout, goftino, goftinoLayout, image0,
          image1, image2, navigationView, singleLine, stage, tabBar, tabBar1, text0, text1, text2,
          titleLogo, titleText);
    }
    // The message carries the full resource name, e.g. com.selteto.bonakmarket:id/basket_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
