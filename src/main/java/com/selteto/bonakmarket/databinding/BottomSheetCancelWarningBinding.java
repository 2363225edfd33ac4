/*
 * Binds the bottom_sheet_cancel_warning layout, whose root is a LinearLayout, to typed fields for
 * its amount area and two buttons. inflate ends in bind, which looks up the three child ids in
 * order and throws on the first absent one. The root itself is exposed both through getRoot and as
 * bottomSheetContainerLin.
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

public final class BottomSheetCancelWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout bottomSheetContainerLin;

  @NonNull
  public final CustomButtonBold btnCancel;

  @NonNull
  public final CustomButtonBold btnLater;

  /**
   * Called only from bind with non-null views; btnCancel and btnLater share a type, so their order
   * here must match the call.
   */
  private BottomSheetCancelWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnCancel, @NonNull CustomButtonBold btnLater) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnCancel = btnCancel;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the shared error path below can report which view was
    // absent. For example, a missing btn_later leaves id equal to R.id.btn_later.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view error.
      LinearLayout bottomSheetContainerLin = (LinearLayout) rootView;

      id = R.id.btn_cancel;
      CustomButtonBold btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_later;
      CustomButtonBold btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView and bottomSheetContainerLin end up
      // as the same object.
      return new BottomSheetCancelWarningBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnCancel, btnLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
