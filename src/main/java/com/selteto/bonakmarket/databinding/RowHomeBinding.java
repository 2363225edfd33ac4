/*
 * Binds the row_home layout: a RelativeLayout root, a RecyclerView and a bold custom title view.
 * inflate inflates detached, adds the view to parent only on request, and calls bind, which finds
 * the two children by ID, reuses the root as main, and throws with the missing ID's name if either
 * lookup fails.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horizontalGridView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextViewBold titleText;

  private RowHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horizontalGridView, @NonNull RelativeLayout main,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.horizontalGridView = horizontalGridView;
    this.main = main;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The resource ID is horizontal_grid_view while the field is horizontalGridView; a missing
      // RecyclerView stops here before the root is cast.
      id = R.id.horizontal_grid_view;
      RecyclerView horizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGridView == null) {
        break missingId;
      }

      // Cast in field order between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after horizontal_grid_view was found, and titleText is never
      // checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.titleText;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RowHomeBinding((RelativeLayout) rootView, horizontalGridView, main, titleText);
    }
    // id holds whichever lookup broke out, horizontal_grid_view or titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
