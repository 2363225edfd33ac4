/*
 * Binds the row_breadcrumbs layout, giving direct fields for its clickable button, its inner
 * layout and its slash text view. inflate inflates the layout and passes the detached root to
 * bind. bind looks up btnClick, mainLayout and slash in that order and builds the object only when
 * all three exist; otherwise it throws a NullPointerException naming the first missing id. Nothing
 * else is stored, so the object is just a set of view references.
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
import com.selteto.bonakmarket.customs.CustomButton;
import com.selteto.bonakmarket.customs.CustomTextView;

/**
 * Binding for row_breadcrumbs. Here mainLayout is a LinearLayout, while most row bindings type
 * the same id as RelativeLayout. The type is fixed per layout, not per id name.
 */
public final class RowBreadcrumbsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnClick;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CustomTextView slash;

  /**
   * Private so that the only route to an instance is bind, which has already checked each argument
   * for null.
   */
  private RowBreadcrumbsBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton btnClick,
      @NonNull LinearLayout mainLayout, @NonNull CustomTextView slash) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.mainLayout = mainLayout;
    this.slash = slash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBreadcrumbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then attaches only if asked, so the returned
   * binding always wraps the row's root.
   */
  @NonNull
  public static RowBreadcrumbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_breadcrumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBreadcrumbsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClick;
      CustomButton btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.slash;
      CustomTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top-level view is not a
      // RelativeLayout fails here with ClassCastException.
      return new RowBreadcrumbsBinding((RelativeLayout) rootView, btnClick, mainLayout, slash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
