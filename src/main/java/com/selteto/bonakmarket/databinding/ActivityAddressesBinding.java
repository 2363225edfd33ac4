/*
 * Binds the eleven required child views of the activity_addresses layout to typed final fields,
 * among them a list, a progress bar, two text views and a button. The inflate overloads inflate
 * the layout without attaching it, optionally add it to a parent, and pass the root to bind. bind
 * resolves each id in turn and constructs the binding only when every view exists. A missing view
 * aborts the lookup and throws an exception carrying its resource name. Holders of an instance
 * reach the tree through getRoot and the public fields, which never change after construction.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class ActivityAddressesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind produces it by casting the bound view, so the
   * layout's root has to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Custom button class from the app's customs package; its lookup fails with a cast error, not a
   * missing-id error, if the layout declares a different class under this id.
   */
  @NonNull
  public final CustomButtonBold btnNewAddress;

  @NonNull
  public final CustomTextViewBold emptyErrorText;

  @NonNull
  public final ImageView line;

  /**
   * Plain framework ListView; binding only resolves the widget and attaches no adapter.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextViewBold titleText;

  @NonNull
  public final CustomTextView warningTitle;

  private ActivityAddressesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull CustomButtonBold btnNewAddress, @NonNull CustomTextViewBold emptyErrorText,
      @NonNull ImageView line, @NonNull ListView listview,
      @NonNull RelativeLayout navigationLayout, @NonNull RelativeLayout navigationView,
      @NonNull ProgressBar progressBar, @NonNull CustomTextViewBold titleText,
      @NonNull CustomTextView warningTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.btnNewAddress = btnNewAddress;
    this.emptyErrorText = emptyErrorText;
    this.line = line;
    this.listview = listview;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without a container's layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, is used only to produce
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_addresses, parent, false);
    // Callers must supply a non-null parent when asking to attach, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed sequence, and the first null found breaks out with id naming that
    // view.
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

      id = R.id.btn_new_address;
      CustomButtonBold btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.emptyErrorText;
      CustomTextViewBold emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      // findChildViewById casts its result to the declared type, so a view with this id but
      // another class throws ClassCastException here.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      CustomTextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Only reached after all eleven views were found, which keeps the @NonNull promise on every
      // field.
      return new ActivityAddressesBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          btnNewAddress, emptyErrorText, line, listview, navigationLayout, navigationView,
          progressBar, titleText, warningTitle);
    }
    // For example, if all views through listview are found but navigation_layout is absent, id
    // still holds R.id.navigation_layout, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
