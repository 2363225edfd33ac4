/*
 * Binds the row_items_fav layout to typed fields. The inflate overloads create the layout and pass
 * its root to bind, which finds eight child views by id in a fixed order and builds the binding
 * only when all of them are present. The first view not found stops binding with a
 * NullPointerException naming its id, so a returned binding has every field set. It binds
 * btnRemove and removeBtnFrame, and none of the price, count or discount views that
 * RowItemsBinding binds.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

public final class RowItemsFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name and is assigned once, in
   * the constructor.
   */
  @NonNull
  public final Button btnClick;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageView hiddenLineBelow;

  @NonNull
  public final ImageView hiddenLineUp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout removeBtnFrame;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so instances come only from bind after all eight lookups have returned non-null.
   */
  private RowItemsFavBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClick,
      @NonNull ImageButton btnRemove, @NonNull ImageView hiddenLineBelow,
      @NonNull ImageView hiddenLineUp, @NonNull ImageView image,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout removeBtnFrame,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.btnRemove = btnRemove;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
    this.image = image;
    this.mainLayout = mainLayout;
    this.removeBtnFrame = removeBtnFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemsFavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemsFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root. The optional
    // attach happens afterwards, and passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_items_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemsFavBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first null lookup in this order decides which id is reported. If btnRemove and title
      // were both absent, only btnRemove would be named.
      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.removeBtnFrame;
      FrameLayout removeBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (removeBtnFrame == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a tree with a
      // different root type fails here with ClassCastException instead of the missing-view error.
      return new RowItemsFavBinding((RelativeLayout) rootView, btnClick, btnRemove, hiddenLineBelow,
          hiddenLineUp, image, mainLayout, removeBtnFrame, title);
    }
    // getResourceName turns the kept id into its package:type/name form, so a missing
    // removeBtnFrame is reported with a name ending in "id/removeBtnFrame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
