/*
 * Binds view_try_again, a CoordinatorLayout root with two required descendants: a CustomButtonBold
 * and a LinearLayout. Each inflate overload builds the tree and calls bind, which checks both ids
 * before constructing the instance.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;

public final class ViewTryAgainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButtonBold btnAgain;

  @NonNull
  public final LinearLayout noItemLayout;

  private ViewTryAgainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButtonBold btnAgain, @NonNull LinearLayout noItemLayout) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.noItemLayout = noItemLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a non-null parent is needed if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_try_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTryAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id btn_again fills the field btnAgain, so a failure here reports btn_again rather than
      // the field name.
      id = R.id.btn_again;
      CustomButtonBold btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.noItemLayout;
      LinearLayout noItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a CoordinatorLayout.
      return new ViewTryAgainBinding((CoordinatorLayout) rootView, btnAgain, noItemLayout);
    }
    // With btn_again present and noItemLayout absent, id holds R.id.noItemLayout, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
