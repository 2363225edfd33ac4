/*
 * Binds the row_footer_more layout: three CustomButtonBold buttons, each with a FrameLayout of its
 * own, and two CustomTextView titles under a RelativeLayout root. inflate always passes
 * attachToRoot false, adds the view to parent itself when attachToParent is true, then calls bind.
 * bind looks up all eight children by ID in field order and builds the binding only if every
 * lookup returns a view; otherwise it throws with the name of the first missing ID.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowFooterMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBold aboutBtn;

  @NonNull
  public final FrameLayout aboutBtnFrame;

  @NonNull
  public final CustomButtonBold contactBtn;

  @NonNull
  public final FrameLayout contactBtnFrame;

  @NonNull
  public final CustomButtonBold policyBtn;

  @NonNull
  public final FrameLayout policyBtnFrame;

  @NonNull
  public final CustomTextView versionTitle;

  @NonNull
  public final CustomTextView warningTitle;

  private RowFooterMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonBold aboutBtn, @NonNull FrameLayout aboutBtnFrame,
      @NonNull CustomButtonBold contactBtn, @NonNull FrameLayout contactBtnFrame,
      @NonNull CustomButtonBold policyBtn, @NonNull FrameLayout policyBtnFrame,
      @NonNull CustomTextView versionTitle, @NonNull CustomTextView warningTitle) {
    this.rootView = rootView;
    this.aboutBtn = aboutBtn;
    this.aboutBtnFrame = aboutBtnFrame;
    this.contactBtn = contactBtn;
    this.contactBtnFrame = contactBtnFrame;
    this.policyBtn = policyBtn;
    this.policyBtnFrame = policyBtnFrame;
    this.versionTitle = versionTitle;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no layout parameters from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFooterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.row_footer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFooterMoreBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup sets id first, so on a break id names the view that failed; if contactBtn is
    // absent, aboutBtn and aboutBtnFrame were found, id equals R.id.contactBtn, and policyBtn
    // onward are never searched.
    missingId: {
      id = R.id.aboutBtn;
      // The view found is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of breaking out.
      CustomButtonBold aboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.aboutBtnFrame;
      FrameLayout aboutBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnFrame == null) {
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

      id = R.id.policyBtn;
      CustomButtonBold policyBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyBtn == null) {
        break missingId;
      }

      id = R.id.policyBtnFrame;
      FrameLayout policyBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (policyBtnFrame == null) {
        break missingId;
      }

      id = R.id.versionTitle;
      CustomTextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      CustomTextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new RowFooterMoreBinding((RelativeLayout) rootView, aboutBtn, aboutBtnFrame,
          contactBtn, contactBtnFrame, policyBtn, policyBtnFrame, versionTitle, warningTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
