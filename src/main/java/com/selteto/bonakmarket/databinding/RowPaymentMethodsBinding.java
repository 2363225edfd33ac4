/*
 * Binds the row_payment_methods layout, whose RelativeLayout root holds ten required views: four
 * ImageViews (backArrow, hiddenLineBelow, hiddenLineUp, imgBarook), a Button, a FrameLayout, a
 * LinearLayout, a nested RelativeLayout and two custom text views. Each inflate overload builds
 * the tree and passes its root to bind, and callers holding an inflated root call bind directly.
 * bind resolves the ids in declaration order and either returns a fully populated instance or
 * throws NullPointerException naming the first id it could not find.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * Declared as the framework Button, so a Button or any subclass with id btnClick satisfies the
   * lookup.
   */
  @NonNull
  public final Button btnClick;

  @NonNull
  public final FrameLayout btnFrame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final ImageView hiddenLineBelow;

  @NonNull
  public final ImageView hiddenLineUp;

  @NonNull
  public final ImageView imgBarook;

  /**
   * A RelativeLayout found below the root and separate from rootView; if the view with id
   * mainLayout is some other type, bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Must be a CustomTextViewBold, while descriptionText must be a plain CustomTextView; swapping
   * the two classes in the layout makes the typed assignment in bind throw.
   */
  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all ten
   * lookups returned non-null views.
   */
  private RowPaymentMethodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull Button btnClick, @NonNull FrameLayout btnFrame, @NonNull LinearLayout container,
      @NonNull CustomTextView descriptionText, @NonNull ImageView hiddenLineBelow,
      @NonNull ImageView hiddenLineUp, @NonNull ImageView imgBarook,
      @NonNull RelativeLayout mainLayout, @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnClick = btnClick;
    this.btnFrame = btnFrame;
    this.container = container;
    this.descriptionText = descriptionText;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
    this.imgBarook = imgBarook;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are not applied, because the inflater has no
    // parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root; addView then
    // attaches it only when asked. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // backArrow is checked first, so when it and later views are all absent the exception names
      // backArrow even though several ids are missing.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      FrameLayout btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.hiddenLineBelow;
      ImageView hiddenLineBelow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLineBelow == null) {
        break missingId;
      }

      id = R.id.hiddenLineUp;
      ImageView hiddenLineUp = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLineUp == null) {
        break missingId;
      }

      id = R.id.imgBarook;
      ImageView imgBarook = ViewBindings.findChildViewById(rootView, id);
      if (imgBarook == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root class throws
      // ClassCastException even after all ten lookups succeed.
      return new RowPaymentMethodsBinding((RelativeLayout) rootView, backArrow, btnClick, btnFrame,
          container, descriptionText, hiddenLineBelow, hiddenLineUp, imgBarook, mainLayout,
          titleText);
    }
    // Example: with every view present except imgBarook, the block is left after that check with
    // id still set to R.id.imgBarook, and the message ends in id/imgBarook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
