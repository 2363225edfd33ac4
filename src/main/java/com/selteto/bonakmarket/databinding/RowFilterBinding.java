/*
 * Binds the row_filter layout to fields for its filter text and its inner LinearLayout. inflate
 * inflates the layout and passes the root to bind, which finds filterText and then mainLayout.
 * bind constructs the object only when both exist; otherwise it throws a NullPointerException that
 * names the missing id.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView filterText;

  @NonNull
  public final LinearLayout mainLayout;

  private RowFilterBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView filterText,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id whose lookup
    // failed. If filterText is missing, mainLayout is never searched.
    int id;
    missingId: {
      id = R.id.filterText;
      CustomTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      return new RowFilterBinding((RelativeLayout) rootView, filterText, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
