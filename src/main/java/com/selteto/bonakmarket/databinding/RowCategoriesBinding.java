/*
 * Binds the row_categories layout to an object with fields for its button, image and title. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves the three ids in
 * order and constructs the object only once all are found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView title;

  private RowCategoriesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClick,
      @NonNull ImageView image, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Result types are inferred from the local variable types, and findChildViewById returns
   * whatever view it finds. An id attached to a view of another type therefore fails with
   * ClassCastException at the assignment, not with the missing-id message.
   */
  @NonNull
  public static RowCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowCategoriesBinding((RelativeLayout) rootView, btnClick, image, title);
    }
    // Reached only through a break, so id holds the lookup that failed, e.g. R.id.image when
    // btnClick was found but image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
