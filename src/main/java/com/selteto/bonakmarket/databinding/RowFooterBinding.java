/*
 * Binds the row_footer layout, whose root RelativeLayout is the only view it exposes, held both as
 * the private root and as the public field main. The inflate overloads inflate the layout
 * detached, add it to parent only when asked, then hand it to bind, which just casts the root.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteto.bonakmarket.R;

public final class RowFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  private RowFooterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_footer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is accepted only when it is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because main is the root itself; a root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout main = (RelativeLayout) rootView;

    return new RowFooterBinding((RelativeLayout) rootView, main);
  }
}
