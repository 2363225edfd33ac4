/*
 * Binds the row_brand layout to an object holding its brand name text view and its check box, both
 * found by id in bind after either inflate overload has inflated the layout. The private
 * constructor only stores what bind found, so an instance exists only when both views are present.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView brandName;

  @NonNull
  public final CheckBox checkBox;

  private RowBrandBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView brandName,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately so that bind gets the
    // row's root, not the parent.
    View root = inflater.inflate(R.layout.row_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandBinding bind(@NonNull View rootView) {
    // If brandName is missing, the lookup stops there and checkBox is never searched; the id left
    // in this variable names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.brandName;
      CustomTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new RowBrandBinding((RelativeLayout) rootView, brandName, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
