/*
 * Binds the view_price layout, whose root is a RelativeLayout, to typed fields. bind looks up ten
 * descendants by id and takes the root itself as the eleventh field, main, so main and getRoot
 * return the same object. Both inflate overloads end in bind. A missing id stops construction with
 * a NullPointerException naming it.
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
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * Constructed only through bind; each field refers to a view inside the tree whose root bind was
 * given.
 */
public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final CustomTextView currency;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final CustomTextViewBold discountPercentage;

  @NonNull
  public final CustomTextViewBold itemPrice;

  /**
   * Not a child view: bind fills it with the root itself, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextViewBold newPrice;

  @NonNull
  public final CustomTextViewBold originalPrice;

  @NonNull
  public final CustomTextViewBold profitText;

  @NonNull
  public final LinearLayout profitView;

  @NonNull
  public final CustomTextView unit;

  private ViewPriceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout amountLayout,
      @NonNull CustomTextView currency, @NonNull LinearLayout discountLayout,
      @NonNull CustomTextViewBold discountPercentage, @NonNull CustomTextViewBold itemPrice,
      @NonNull RelativeLayout main, @NonNull CustomTextViewBold newPrice,
      @NonNull CustomTextViewBold originalPrice, @NonNull CustomTextViewBold profitText,
      @NonNull LinearLayout profitView, @NonNull CustomTextView unit) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.currency = currency;
    this.discountLayout = discountLayout;
    this.discountPercentage = discountPercentage;
    this.itemPrice = itemPrice;
    this.main = main;
    this.newPrice = newPrice;
    this.originalPrice = originalPrice;
    this.profitText = profitText;
    this.profitView = profitView;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root, not the parent; attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.view_price, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the one reported if the block is left by a
    // break.
    int id;
    // Leaving this block by a break means one lookup returned null; falling through to the return
    // means all ten were found.
    missingId: {
      id = R.id.amountLayout;
      // The search covers only descendants of rootView, so views elsewhere in the window with the
      // same id are never picked up.
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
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

      id = R.id.itemPrice;
      CustomTextViewBold itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so main is taken by a cast instead of a
      // lookup. The cast leaves id untouched, and a root that is not a RelativeLayout fails here
      // with ClassCastException before newPrice is checked.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.profitText;
      CustomTextViewBold profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.profitView;
      LinearLayout profitView = ViewBindings.findChildViewById(rootView, id);
      if (profitView == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, as the root and, through the earlier cast, as
      // main.
      return new ViewPriceBinding((RelativeLayout) rootView, amountLayout, currency, discountLayout,
          discountPercentage, itemPrice, main, newPrice, originalPrice, profitText, profitView,
          unit);
    }
    // For example, if every view through profitText is found but profitView is not, id still holds
    // R.id.profitView, and the name resolves to the id/profitView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
