/*
 * Binds bottom_sheet_comment, rooted at a ConstraintLayout, to typed fields including a rating
 * bar, a comment edit field, a scroll view, buttons and a progress bar. inflate creates the view
 * tree and always hands it to bind. bind resolves ten child ids one after another and throws
 * naming the first one not found, so a returned binding never holds a null view. The root is also
 * stored as myCoordinatorLayout, so that field and getRoot refer to the same view.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;

public final class BottomSheetCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same cast root that becomes myCoordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CustomButtonBold btnNext;

  @NonNull
  public final CustomEditTextView commentEdittext;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Fields are final and set only here, so a binding's view references cannot change after bind
   * returns; the views themselves stay mutable.
   */
  private BottomSheetCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull ImageButton btnClose,
      @NonNull CustomButtonBold btnNext, @NonNull CustomEditTextView commentEdittext,
      @NonNull ImageView grayLine, @NonNull ConstraintLayout myCoordinatorLayout,
      @NonNull RelativeLayout navigationLayout, @NonNull RelativeLayout navigationView,
      @NonNull ProgressBar progressBar, @NonNull RatingBar rateBar, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.commentEdittext = commentEdittext;
    this.grayLine = grayLine;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.rateBar = rateBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to the next step so it happens at
    // most once.
    View root = inflater.inflate(R.layout.bottom_sheet_comment, parent, false);
    // Passing true with a null parent reaches addView on null, so callers passing true must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root; scrollView and the other children are found anywhere beneath
   * it, not only as direct children.
   */
  @NonNull
  public static BottomSheetCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the missing view. With
    // commentEdittext absent, for instance, the message names commentEdittext after backButton,
    // btn_close and btn_next pass.
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButtonBold btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.commentEdittext;
      CustomEditTextView commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      // Taken from the root by cast, between grayLine and navigation_layout; no id is checked for
      // it.
      ConstraintLayout myCoordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_layout;
      RelativeLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rateBar;
      RatingBar rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast again for rootView, yielding
      // the same object as myCoordinatorLayout.
      return new BottomSheetCommentBinding((ConstraintLayout) rootView, backButton, btnClose,
          btnNext, commentEdittext, grayLine, myCoordinatorLayout, navigationLayout, navigationView,
          progressBar, rateBar, scrollView);
    }
    // The message uses the resource name rather than the raw integer, so the failing view can be
    // identified; the exception type is NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
