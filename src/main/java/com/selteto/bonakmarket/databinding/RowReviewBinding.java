/*
 * Gives typed access to the row_review layout: a RelativeLayout root plus ten required views,
 * among them a RatingBar, three ImageViews, a Button, a LinearLayout, a nested RelativeLayout and
 * three custom text views. The two inflate overloads create the tree and end in bind, which also
 * accepts a root inflated elsewhere. bind checks the ten ids one by one, and the first one it
 * cannot find ends the block and becomes part of a NullPointerException message. An instance
 * therefore exists only with every view resolved, and its final fields never change afterwards.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final CustomTextView comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final CustomTextView date;

  @NonNull
  public final ImageView hiddenLineBelow;

  @NonNull
  public final ImageView hiddenLineUp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Typed as RatingBar, so the view with id rateBar must be a RatingBar or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBar rateBar;

  /**
   * Must be a CustomTextViewBold, while comment and date must be plain CustomTextViews.
   */
  @NonNull
  public final CustomTextViewBold userName;

  /**
   * Private: bind is the only caller, and it passes only views whose null checks have passed.
   */
  private RowReviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClick,
      @NonNull CustomTextView comment, @NonNull LinearLayout commentLayout,
      @NonNull CustomTextView date, @NonNull ImageView hiddenLineBelow,
      @NonNull ImageView hiddenLineUp, @NonNull ImageView image, @NonNull RelativeLayout mainLayout,
      @NonNull RatingBar rateBar, @NonNull CustomTextViewBold userName) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.date = date;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
    this.image = image;
    this.mainLayout = mainLayout;
    this.rateBar = rateBar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout params, so its layout_* attributes
    // only take effect once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root, not the parent; attaching is
    // done by addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.row_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, btnClick first and userName last, and that order decides
      // which id is reported when several are absent.
      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.comment;
      CustomTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.date;
      CustomTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.rateBar;
      RatingBar rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomTextViewBold userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even though
      // every lookup above succeeded.
      return new RowReviewBinding((RelativeLayout) rootView, btnClick, comment, commentLayout, date,
          hiddenLineBelow, hiddenLineUp, image, mainLayout, rateBar, userName);
    }
    // Example: if only rateBar is absent, id still holds R.id.rateBar when the block is left, and
    // getResourceName yields a name ending in id/rateBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
