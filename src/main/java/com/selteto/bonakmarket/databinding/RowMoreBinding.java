/*
 * Binds the row_more layout, whose root is a MaterialCardView, to typed fields. bind looks up
 * arrow, cardView, image, line and title among the root's descendants and takes main from the root
 * itself. It throws a NullPointerException naming the first id it cannot find. The inflate
 * overloads create the layout and then go through the same bind.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.google.android.material.card.MaterialCardView;

public final class RowMoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView line;

  /**
   * main and rootView refer to the same MaterialCardView object, because bind passes that one root
   * for both.
   */
  @NonNull
  public final MaterialCardView main;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, and reached only from bind after all five lookups have succeeded.
   */
  private RowMoreBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cardView, @NonNull ImageView image, @NonNull ImageView line,
      @NonNull MaterialCardView main, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.image = image;
    this.line = line;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the MaterialCardView root is returned and bound, and parent
    // only supplies its layout parameters. Attaching happens below only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If both arrow and title were absent, the error would name arrow, the first one checked.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // main is the root itself, so it comes from a cast instead of a lookup and id is left
      // unchanged. The title lookup below sets id again before it searches.
      MaterialCardView main = (MaterialCardView) rootView;

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once earlier for main. A root that is
      // not a MaterialCardView therefore fails with ClassCastException at the main cast, before
      // title is looked up.
      return new RowMoreBinding((MaterialCardView) rootView, arrow, cardView, image, line, main,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
