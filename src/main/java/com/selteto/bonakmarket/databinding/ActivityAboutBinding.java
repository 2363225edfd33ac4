/*
 * Binds the six required child views of the activity_about layout to typed final fields, so
 * callers skip repeated id lookups. Both inflate overloads inflate the layout and hand the root to
 * bind, and callers holding an already inflated root call bind directly. bind checks each id in a
 * fixed order and builds the binding only when every view is found. Otherwise it throws, naming
 * the first id that was missing.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type, so the layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout backFrame,
      @NonNull ImageButton btnBack, @NonNull ImageView line,
      @NonNull RelativeLayout navigationLayout, @NonNull RelativeLayout navigationView,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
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
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params, and attaching
    // happens below so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backFrame;
      // A view with this id but of another class fails at this assignment with a
      // ClassCastException instead of being reported as missing.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // Reached only when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityAboutBinding((CoordinatorLayout) rootView, backFrame, btnBack, line,
          navigationLayout, navigationView, titleText);
    }
    // If backFrame is found but btn_back is not, id still holds R.id.btn_back, so the message
    // names that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
