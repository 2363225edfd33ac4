/*
 * Holds typed references to the close button, container, custom-view frame and WebView of the
 * bottom_sheet_fragment_webview layout. inflate builds the view tree and passes it to bind, and
 * bind can also be called on an existing tree. bind checks the four children in order, casts the
 * root to CoordinatorLayout, and calls the private constructor only when all four are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;

public final class BottomSheetFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final WebView webview;

  private BottomSheetFragmentWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RelativeLayout containerView,
      @NonNull FrameLayout customViewContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.containerView = containerView;
    this.customViewContainer = customViewContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; attaching, when asked, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentWebviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    // Order matters only for the error: if containerView and webview are both absent, id still
    // holds containerView when the block is left, so that is the name reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.containerView;
      RelativeLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new BottomSheetFragmentWebviewBinding((CoordinatorLayout) rootView, btnClose,
          containerView, customViewContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
