/*
 * Gives typed access to the views of the row_items layout so callers can reach them without
 * looking up each id. Either inflate overload creates the layout and passes its root to bind, or
 * bind can be called on a view tree that already exists. bind looks up sixteen child views in a
 * fixed order and builds an instance through the private constructor only when every one is found.
 * A lookup that returns null ends binding with a NullPointerException naming that view, so a
 * returned binding never holds a null field.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class RowItemsBinding implements ViewBinding {
  /**
   * The root of the layout, kept private and reached through getRoot. bind casts it to
   * RelativeLayout only after every lookup succeeds, so a tree with a different root type fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view found under the id of the same name. They are final and
   * set only by the constructor, so they point at the same views for the life of the binding.
   */
  @NonNull
  public final FrameLayout addBtnLayout;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final CustomTextViewBold count;

  @NonNull
  public final CustomTextView currency;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final CustomTextViewBold discountPercentage;

  @NonNull
  public final ImageView hiddenLineBelow;

  @NonNull
  public final ImageView hiddenLineUp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomTextViewBold newPrice;

  @NonNull
  public final CustomTextViewBold originalPrice;

  @NonNull
  public final CustomTextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private RowItemsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout addBtnLayout,
      @NonNull LinearLayout amountLayout, @NonNull ImageButton btnAdd, @NonNull Button btnClick,
      @NonNull CustomTextViewBold count, @NonNull CustomTextView currency,
      @NonNull LinearLayout discountLayout, @NonNull CustomTextViewBold discountPercentage,
      @NonNull ImageView hiddenLineBelow, @NonNull ImageView hiddenLineUp, @NonNull ImageView image,
      @NonNull ImageView line, @NonNull RelativeLayout mainLayout,
      @NonNull CustomTextViewBold newPrice, @NonNull CustomTextViewBold originalPrice,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.addBtnLayout = addBtnLayout;
    this.amountLayout = amountLayout;
    this.btnAdd = btnAdd;
    this.btnClick = btnClick;
    this.count = count;
    this.currency = currency;
    this.discountLayout = discountLayout;
    this.discountPercentage = discountPercentage;
    this.hiddenLineBelow = hiddenLineBelow;
    this.hiddenLineUp = hiddenLineUp;
    this.image = image;
    this.line = line;
    this.mainLayout = mainLayout;
    this.newPrice = newPrice;
    this.originalPrice = originalPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, not a new inflation.
    return rootView;
  }

  @NonNull
  public static RowItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
    // parameters from parent without adding it. Because attaching is done separately below,
    // inflate returns the layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.row_items, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the view is
      // added before it is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null stops the rest. If both count and
      // title were absent, only count would be reported because it is checked first.
      id = R.id.addBtnLayout;
      FrameLayout addBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBtnLayout == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClick;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.count;
      CustomTextViewBold count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.currency;
      CustomTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountPercentage;
      CustomTextViewBold discountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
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

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.newPrice;
      CustomTextViewBold newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      CustomTextViewBold originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All sixteen lookups succeeded at this point, so every argument passed to the constructor
      // is non-null.
      return new RowItemsBinding((RelativeLayout) rootView, addBtnLayout, amountLayout, btnAdd,
          btnClick, count, currency, discountLayout, discountPercentage, hiddenLineBelow,
          hiddenLineUp, image, line, mainLayout, newPrice, originalPrice, title);
    }
    // getResourceName gives the full resource name, such as "com.selteto.bonakmarket:id/title", so
    // the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
