/*
 * Holds typed references to the bottom_sheet_location layout: its LinearLayout root, an inner
 * amountLayout and two bold buttons. inflate inflates the layout and passes the tree to bind. bind
 * finds amountLayout, btn_later and btn_setting by id, takes the root by cast, and builds the
 * binding only if every lookup succeeds; otherwise it throws a NullPointerException that names the
 * first missing id.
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

public final class BottomSheetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Same object as rootView: bind assigns it from the cast root, so it cannot be missing.
   */
  @NonNull
  public final LinearLayout bottomSheetContainerLin;

  @NonNull
  public final CustomButtonBold btnLater;

  @NonNull
  public final CustomButtonBold btnSetting;

  private BottomSheetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnLater, @NonNull CustomButtonBold btnSetting) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnLater = btnLater;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned; a request to
    // attach then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after amountLayout is
      // found but before either button is checked.
      LinearLayout bottomSheetContainerLin = (LinearLayout) rootView;

      id = R.id.btn_later;
      CustomButtonBold btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      CustomButtonBold btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      return new BottomSheetLocationBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnLater, btnSetting);
    }
    // id still holds the lookup that broke out, e.g. R.id.btn_setting when only that button is
    // absent, because the root cast does not change id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
