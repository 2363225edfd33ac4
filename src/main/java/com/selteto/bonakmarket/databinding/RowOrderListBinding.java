/*
 * Wraps an inflated row_order_list view tree and keeps typed references to its four CustomTextView
 * children, so callers set row text without repeated lookups. Both inflate overloads build the
 * tree and pass its root to bind, and bind can also take a root inflated elsewhere. bind resolves
 * all four ids before building the object, so an instance exists only when every view was found;
 * otherwise it throws and names the first absent id.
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
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView amountText;

  @NonNull
  public final CustomTextView countText;

  @NonNull
  public final CustomTextView positionText;

  @NonNull
  public final CustomTextView titleText;

  private RowOrderListBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView amountText,
      @NonNull CustomTextView countText, @NonNull CustomTextView positionText,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.countText = countText;
    this.positionText = positionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params, and attaching
    // is left to addView so the row root is returned, not the parent. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the row already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.amountText;
      CustomTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.countText;
      CustomTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.positionText;
      CustomTextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, for example when
      // the root of a different layout is passed in.
      return new RowOrderListBinding((LinearLayout) rootView, amountText, countText, positionText,
          titleText);
    }
    // Example: if amountText is found but countText is not, id still holds R.id.countText and
    // getResourceName gives its package:type/entry name, so the message ends in id/countText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
