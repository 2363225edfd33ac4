/*
 * Turns the activity_contact layout into an object holding nine typed view references and the root
 * CoordinatorLayout. Both inflate overloads end in bind, which looks up each id under the root in
 * a fixed order and either builds the binding in one constructor call or throws for the first id
 * that is missing. The private constructor is the only writer of the final fields.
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
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButtonBold emailBtn;

  @NonNull
  public final CustomButtonBold instagramBtn;

  @NonNull
  public final ImageView line;

  /**
   * navigationLayout and navigationView are separate RelativeLayouts bound to different ids,
   * navigation_layout and navigation_view.
   */
  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomButtonBold phoneBtn;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull CustomButtonBold emailBtn, @NonNull CustomButtonBold instagramBtn,
      @NonNull ImageView line, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull CustomButtonBold phoneBtn,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.emailBtn = emailBtn;
    this.instagramBtn = instagramBtn;
    this.line = line;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.phoneBtn = phoneBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, even when a parent
    // is supplied for its layout params.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below is required; bind has no optional views, so a layout lacking any of them makes
   * bind throw instead of returning.
   */
  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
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

      id = R.id.emailBtn;
      CustomButtonBold emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.instagramBtn;
      CustomButtonBold instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      // Example: a layout without line passes the first four lookups, fails here, and the
      // exception names line; navigation_layout and the views after it are never looked up.
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.phoneBtn;
      CustomButtonBold phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the root must be a CoordinatorLayout for this
      // cast to succeed.
      return new ActivityContactBinding((CoordinatorLayout) rootView, backFrame, btnBack, emailBtn,
          instagramBtn, line, navigationLayout, navigationView, phoneBtn, titleText);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
