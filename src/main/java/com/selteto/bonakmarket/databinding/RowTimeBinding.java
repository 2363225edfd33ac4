/*
 * Binds the row_time layout, keeping its RelativeLayout root and seven required children: four
 * ImageViews, a Button, a nested RelativeLayout and one CustomTextView. Both inflate overloads
 * build the tree from R.layout.row_time and pass the root to bind. bind resolves each id in turn
 * and returns an instance only when all seven are present, so its fields are never null. Otherwise
 * it throws NullPointerException naming the first missing id.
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

public final class RowTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView availableImage;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final ImageView hiddenLineBelow;

  @NonNull
  public final ImageView hiddenLineUp;

  /**
   * A RelativeLayout found below the root, distinct from rootView; if the view with this id has
   * another type, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomTextView timeText;

  /**
   * Private: bind is the only caller, and only after all seven lookups have returned non-null
   * views.
   */
  private RowTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView availableImage,
      @NonNull ImageView backArrow, @NonNull Button btnClick,
      @NonNull ImageView hiddenLineBelow, @NonNull ImageView hiddenLineUp,
      @NonNull RelativeLayout mainLayout, @NonNull CustomTextView timeText) {
    this.rootView = rootView;
    this.availableImage = availableImage;
    this.backArrow = backArrow;
    this.btnClick = btnClick;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
    this.mainLayout = mainLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params from and the root's
    // layout_* attributes are not applied until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so this returns the row root; addView then attaches it when
    // asked, and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.row_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // availableImage is checked first, so it is the id reported whenever it is missing, even if
      // later views are missing too.
      id = R.id.availableImage;
      ImageView availableImage = ViewBindings.findChildViewById(rootView, id);
      if (availableImage == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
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

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      CustomTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after the
      // lookups have already succeeded.
      return new RowTimeBinding((RelativeLayout) rootView, availableImage, backArrow, btnClick,
          hiddenLineBelow, hiddenLineUp, mainLayout, timeText);
    }
    // Example: a root lacking only timeText leaves the block after the last check with id set to
    // R.id.timeText, so the message ends in id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
