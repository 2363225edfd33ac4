/*
 * Binds the row_comment layout, exposing its button, comment text, date, rating bar, user name,
 * two line images and the layouts that hold them as fields. inflate creates the row and passes its
 * root to bind, which checks the nine child ids one after another. It gives up at the first
 * missing one with a NullPointerException naming it. Only after every lookup succeeds does bind
 * call the private constructor, which just stores the views, so every field of a built instance is
 * set.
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

public final class RowCommentBinding implements ViewBinding {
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
  public final RelativeLayout mainLayout;

  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final CustomTextViewBold userName;

  /**
   * Parameter order must match the call in bind. comment and date are both CustomTextView, and the
   * two line images are both ImageView, so swapping a pair would compile yet bind the wrong views.
   */
  private RowCommentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClick,
      @NonNull CustomTextView comment, @NonNull LinearLayout commentLayout,
      @NonNull CustomTextView date, @NonNull ImageView hiddenLineBelow,
      @NonNull ImageView hiddenLineUp, @NonNull RelativeLayout mainLayout,
      @NonNull RatingBar rateBar, @NonNull CustomTextViewBold userName) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.date = date;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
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
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for layout params. Attaching is done afterwards by hand,
   * so the inflater returns the row root that bind needs.
   */
  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, which also decides which id is reported. If both date
   * and rateBar are missing, the exception names date because the search stops there.
   */
  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only when all nine lookups returned views. The root is cast to RelativeLayout,
      // which throws ClassCastException for any other root type.
      return new RowCommentBinding((RelativeLayout) rootView, btnClick, comment, commentLayout,
          date, hiddenLineBelow, hiddenLineUp, mainLayout, rateBar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
