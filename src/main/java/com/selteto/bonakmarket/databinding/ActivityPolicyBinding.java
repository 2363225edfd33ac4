/*
 * Gives typed, non-null access to the eight child views of the activity_policy layout plus its
 * root, so screen code avoids repeated id lookups. A caller either inflates the layout through one
 * of the inflate overloads, both of which end in bind, or passes an already inflated view straight
 * to bind. bind resolves every child before it builds an instance, so a returned binding never
 * holds a null field. getRoot returns the CoordinatorLayout that all lookups started from.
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

public final class ActivityPolicyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButtonBold contactBtn;

  @NonNull
  public final FrameLayout contactBtnFrame;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull CustomButtonBold contactBtn, @NonNull FrameLayout contactBtnFrame,
      @NonNull ImageView line, @NonNull RelativeLayout navigationLayout,
      @NonNull RelativeLayout navigationView, @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.contactBtn = contactBtn;
    this.contactBtnFrame = contactBtnFrame;
    this.line = line;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params, with attach forced to false.
    // Attaching is done by the explicit addView below, so the view handed to bind is always the
    // layout's own top view, never the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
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

      id = R.id.contactBtn;
      CustomButtonBold contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.contactBtnFrame;
      FrameLayout contactBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnFrame == null) {
        break missingId;
      }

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

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root type
      // fails here with a ClassCastException, after all eight lookups have already succeeded.
      return new ActivityPolicyBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          contactBtn, contactBtnFrame, line, navigationLayout, navigationView, titleText);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // layout without contactBtn leaves id = R.id.contactBtn, and the message ends with the full
    // resource name whose entry part is contactBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
