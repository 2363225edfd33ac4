/*
 * Binds the row_categories_loading layout, whose top-level view is a ShimmerLayout, to fields for
 * its image and title plus the root itself. bind finds image and title by id and reuses the root
 * as loadingView, so getRoot and loadingView return the same object.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class RowCategoriesLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShimmerLayout loadingView;

  @NonNull
  public final CustomTextView title;

  private RowCategoriesLoadingBinding(@NonNull ShimmerLayout rootView, @NonNull ImageView image,
      @NonNull ShimmerLayout loadingView, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.loadingView = loadingView;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoriesLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoriesLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_categories_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoriesLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // loadingView is the root, not a child. The root is cast directly instead of searched for,
      // since findChildViewById looks only below rootView. If the root is not a ShimmerLayout,
      // this cast throws ClassCastException.
      ShimmerLayout loadingView = (ShimmerLayout) rootView;

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the same object twice, as rootView and as loadingView, after both id lookups have
      // succeeded.
      return new RowCategoriesLoadingBinding((ShimmerLayout) rootView, image, loadingView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
