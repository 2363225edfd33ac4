/*
 * Gives typed access to the views of the bottom_sheet_added layout. inflate builds the tree, and
 * bind finds the three required children by id and uses the root LinearLayout as
 * bottomSheetContainerLin. The private constructor stores them in public final fields. A missing
 * child makes bind throw a NullPointerException with that child's resource name, so a binding that
 * is returned never holds a null view.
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

public final class BottomSheetAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout bottomSheetContainerLin;

  @NonNull
  public final CustomButtonBold btnBasket;

  @NonNull
  public final CustomButtonBold btnLater;

  private BottomSheetAddedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bottomSheetContainerLin,
      @NonNull CustomButtonBold btnBasket, @NonNull CustomButtonBold btnLater) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bottomSheetContainerLin = bottomSheetContainerLin;
    this.btnBasket = btnBasket;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. addView below does it instead, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, if
    // amountLayout is found but btn_basket is not, id is R.id.btn_basket and btn_later is never
    // searched.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // The root doubles as this container without a lookup. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout bottomSheetContainerLin = (LinearLayout) rootView;

      id = R.id.btn_basket;
      CustomButtonBold btnBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnBasket == null) {
        break missingId;
      }

      id = R.id.btn_later;
      CustomButtonBold btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // The two buttons share a type, so their argument order is the only thing keeping btnBasket
      // and btnLater from being swapped.
      return new BottomSheetAddedBinding((LinearLayout) rootView, amountLayout,
          bottomSheetContainerLin, btnBasket, btnLater);
    }
    // Resolves the failing id to its full resource name for the message, such as
    // package:id/btn_basket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
