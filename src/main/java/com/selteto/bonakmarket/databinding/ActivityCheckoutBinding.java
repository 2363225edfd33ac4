/*
 * Turns the activity_checkout layout into an object holding twelve typed view references and the
 * root CoordinatorLayout. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up each id in turn and either returns a fully populated binding or throws naming the
 * first id it could not find. Fields are final and set once by the private constructor, so a
 * binding cannot be partly filled or changed afterwards.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageAddress;

  @NonNull
  public final ImageView imageLine1;

  @NonNull
  public final ImageView imageLine2;

  @NonNull
  public final ImageView imageLine3;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final ImageView imageTime;

  @NonNull
  public final ImageView imageVerify;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument here is null.
   */
  private ActivityCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageAddress,
      @NonNull ImageView imageLine1, @NonNull ImageView imageLine2, @NonNull ImageView imageLine3,
      @NonNull ImageView imagePayment, @NonNull ImageView imageTime, @NonNull ImageView imageVerify,
      @NonNull RelativeLayout navigationView, @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.imageAddress = imageAddress;
    this.imageLine1 = imageLine1;
    this.imageLine2 = imageLine2;
    this.imageLine3 = imageLine3;
    this.imagePayment = imagePayment;
    this.imageTime = imageTime;
    this.imageVerify = imageVerify;
    this.navigationView = navigationView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root itself, not the
    // parent, and the optional attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // Needs a non-null parent when true; with the one-argument inflate this branch never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order matters only for error reporting: whichever required view is missing first below
   * is the one named in the exception.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_address;
      ImageView imageAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageAddress == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, so image_line_1 is stored in imageLine1.
      // Example: if image_line_2 is absent, the first five lookups and this one succeed, the next
      // returns null, and the exception names image_line_2.
      id = R.id.image_line_1;
      ImageView imageLine1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLine1 == null) {
        break missingId;
      }

      id = R.id.image_line_2;
      ImageView imageLine2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLine2 == null) {
        break missingId;
      }

      id = R.id.image_line_3;
      ImageView imageLine3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLine3 == null) {
        break missingId;
      }

      id = R.id.image_payment;
      ImageView imagePayment = ViewBindings.findChildViewById(rootView, id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.image_time;
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.image_verify;
      ImageView imageVerify = ViewBindings.findChildViewById(rootView, id);
      if (imageVerify == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if bind was handed a root of
      // another type.
      return new ActivityCheckoutBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          frameLayout, imageAddress, imageLine1, imageLine2, imageLine3, imagePayment, imageTime,
          imageVerify, navigationView, titleText);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
