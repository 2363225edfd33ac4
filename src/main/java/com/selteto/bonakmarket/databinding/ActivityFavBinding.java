/*
 * Turns the activity_fav layout into an object holding nine typed view references and the root
 * CoordinatorLayout. Callers inflate through either inflate overload or pass an inflated view to
 * bind; both paths end in bind, which resolves each id in a fixed order. bind returns a binding
 * only when every view was found, and otherwise throws naming the first missing id, so every field
 * of a returned binding is non-null.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class ActivityFavBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Required like every other view here; bind throws if the layout lacks emptyErrorText.
   */
  @NonNull
  public final CustomTextViewBold emptyErrorText;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextViewBold titleText;

  private ActivityFavBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout backFrame,
      @NonNull ImageButton btnBack, @NonNull CustomTextViewBold emptyErrorText,
      @NonNull ImageView line, @NonNull ListView listview,
      @NonNull RelativeLayout navigationLayout, @NonNull RelativeLayout navigationView,
      @NonNull ProgressBar progressBar, @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.emptyErrorText = emptyErrorText;
    this.line = line;
    this.listview = listview;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs; attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // As each id is tried, it is kept in id before the lookup, so a break leaves behind exactly
    // the id that failed.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyErrorText;
      CustomTextViewBold emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Example: if progressBar is absent, the seven lookups before it succeed, this one returns
      // null, and the exception names progressBar while title_text is never checked.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here, so a non-CoordinatorLayout root fails with ClassCastException only
      // after all lookups succeed.
      return new ActivityFavBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          emptyErrorText, line, listview, navigationLayout, navigationView, progressBar, titleText);
    }
    // getResourceName gives the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
