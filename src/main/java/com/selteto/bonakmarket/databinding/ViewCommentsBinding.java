/*
 * Binds the view_comments layout, rooted at a LinearLayout, to ten typed fields that form two
 * parallel sets whose names end in 1 and 2. Both inflate overloads inflate the tree and pass its
 * root to bind. bind resolves every id under that root before constructing the binding. Any absent
 * id stops binding with an exception that names it.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * Every field is final and assigned once, so if a view is later replaced in the tree, the field
 * keeps pointing at the old one.
 */
public final class ViewCommentsBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView comment1;

  @NonNull
  public final LinearLayout comment1Layout;

  @NonNull
  public final CustomTextView comment2;

  @NonNull
  public final LinearLayout comment2Layout;

  @NonNull
  public final CustomTextView date1;

  @NonNull
  public final CustomTextView date2;

  @NonNull
  public final RatingBar rateBar1;

  @NonNull
  public final RatingBar rateBar2;

  @NonNull
  public final CustomTextViewBold userName1;

  @NonNull
  public final CustomTextViewBold userName2;

  private ViewCommentsBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView comment1,
      @NonNull LinearLayout comment1Layout, @NonNull CustomTextView comment2,
      @NonNull LinearLayout comment2Layout, @NonNull CustomTextView date1,
      @NonNull CustomTextView date2, @NonNull RatingBar rateBar1, @NonNull RatingBar rateBar2,
      @NonNull CustomTextViewBold userName1, @NonNull CustomTextViewBold userName2) {
    // Plain assignment of the views that bind has already checked for null.
    this.rootView = rootView;
    this.comment1 = comment1;
    this.comment1Layout = comment1Layout;
    this.comment2 = comment2;
    this.comment2Layout = comment2Layout;
    this.date1 = date1;
    this.date2 = date2;
    this.rateBar1 = rateBar1;
    this.rateBar2 = rateBar2;
    this.userName1 = userName1;
    this.userName2 = userName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the caller
    // attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if wanted, is
    // done separately below.
    View root = inflater.inflate(R.layout.view_comments, parent, false);
    // attachToParent true with a null parent makes the addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report exactly which one failed.
    int id;
    // Any break from this labeled block skips the constructor and lands on the exception below.
    missingId: {
      id = R.id.comment1;
      // findChildViewById searches below rootView; a null here means no descendant carries this
      // id.
      CustomTextView comment1 = ViewBindings.findChildViewById(rootView, id);
      if (comment1 == null) {
        break missingId;
      }

      // Each container and its text view are checked separately, so comment1Layout must exist even
      // when comment1 was found.
      id = R.id.comment1Layout;
      LinearLayout comment1Layout = ViewBindings.findChildViewById(rootView, id);
      if (comment1Layout == null) {
        break missingId;
      }

      id = R.id.comment2;
      CustomTextView comment2 = ViewBindings.findChildViewById(rootView, id);
      if (comment2 == null) {
        break missingId;
      }

      id = R.id.comment2Layout;
      LinearLayout comment2Layout = ViewBindings.findChildViewById(rootView, id);
      if (comment2Layout == null) {
        break missingId;
      }

      id = R.id.date1;
      CustomTextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date2;
      CustomTextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.rateBar1;
      RatingBar rateBar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateBar1 == null) {
        break missingId;
      }

      id = R.id.rateBar2;
      RatingBar rateBar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateBar2 == null) {
        break missingId;
      }

      id = R.id.userName1;
      CustomTextViewBold userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.userName2;
      CustomTextViewBold userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new ViewCommentsBinding((LinearLayout) rootView, comment1, comment1Layout, comment2,
          comment2Layout, date1, date2, rateBar1, rateBar2, userName1, userName2);
    }
    // If comment1 through rateBar2 are found but userName1 is not, id still holds R.id.userName1,
    // and the message ends in id/userName1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
