/*
 * Holds typed references to the bottom_sheet_logout_warning layout: its LinearLayout root, an
 * inner amountLayout and two bold buttons, btn_exit and btn_no. inflate inflates the layout and
 * passes the tree to bind. bind finds the three children by id, takes the root by cast, and builds
 * the binding only when every lookup succeeds; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;

public final class BottomSheetLogoutWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Same object as rootView: bind assigns it from the cast root rather than by id, so it cannot be
   * reported missing.
   */
  @NonNull
  public final LinearLayout bottomSheetContainerLin;

  @NonNull
  public final CustomButtonBold btnExit;

  @NonNull
  public final CustomButtonBold btnNo;

  private BottomSheetLogoutWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnExit, @NonNull CustomButtonBold btnNo) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnExit = btnExit;
    this.btnNo = btnNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLogoutWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLogoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_logout_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLogoutWarningBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after amountLayout is
      // found but before btn_exit and btn_no are checked.
      LinearLayout bottomSheetContainerLin = (LinearLayout) rootView;

      id = R.id.btn_exit;
      CustomButtonBold btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_no;
      CustomButtonBold btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      return new BottomSheetLogoutWarningBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnExit, btnNo);
    }
    // id still holds the lookup that broke out, e.g. R.id.btn_no when btn_exit exists but btn_no
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
