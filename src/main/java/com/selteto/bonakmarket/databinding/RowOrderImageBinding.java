/*
 * Binds the row_order_image layout, a RelativeLayout root with descendants btnClick, image and
 * imageLayout, to typed fields. The inflate overloads create the layout and pass its root to bind.
 * bind looks up the three views in order and throws a NullPointerException naming the first absent
 * id; otherwise it returns a binding whose fields are all non-null.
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

public final class RowOrderImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Private; bind calls it only after all three lookups have returned a view.
   */
  private RowOrderImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClick,
      @NonNull ImageView image, @NonNull RelativeLayout imageLayout) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.image = image;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind. Attaching is done
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_order_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If btnClick and image were both missing, only btnClick would be reported.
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

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all lookups, so a root of another type fails here
      // with ClassCastException.
      return new RowOrderImageBinding((RelativeLayout) rootView, btnClick, image, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name from getResourceName, for example a name ending
    // in "id/imageLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
