/*
 * Provides typed access to the views of view_price_bottom, whose root must be a RelativeLayout.
 * Either inflate overload builds the tree and passes its root to bind. bind checks ten descendant
 * ids in turn, casts the root to fill main, and only then constructs the instance. The fields then
 * keep referring to the views of that single tree for as long as the binding is held.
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
 * Binding for view_price_bottom. Its views mirror ViewPriceBinding with a Bottom suffix, except
 * amountLayout and the root main, which keep the same ids as there. Lookups are limited to this
 * root, so the shared amountLayout id resolves to this layout's own view.
 */
public final class ViewPriceBottomBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns this exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final CustomTextView currencyBottom;

  @NonNull
  public final LinearLayout discountLayoutBottom;

  @NonNull
  public final CustomTextViewBold discountPercentageBottom;

  @NonNull
  public final CustomTextViewBold itemPriceBottom;

  /**
   * Filled with the root itself, not a looked-up child, so main and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomTextViewBold newPriceBottom;

  @NonNull
  public final CustomTextViewBold originalPriceBottom;

  @NonNull
  public final CustomTextViewBold profitTextBottom;

  @NonNull
  public final LinearLayout profitViewBottom;

  @NonNull
  public final CustomTextView unitBottom;

  private ViewPriceBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull CustomTextView currencyBottom,
      @NonNull LinearLayout discountLayoutBottom,
      @NonNull CustomTextViewBold discountPercentageBottom,
      @NonNull CustomTextViewBold itemPriceBottom, @NonNull RelativeLayout main,
      @NonNull CustomTextViewBold newPriceBottom,
      @NonNull CustomTextViewBold originalPriceBottom,
      @NonNull CustomTextViewBold profitTextBottom, @NonNull LinearLayout profitViewBottom,
      @NonNull CustomTextView unitBottom) {
    // Stores the checked views unchanged; no lookup or cast happens in the constructor.
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.currencyBottom = currencyBottom;
    this.discountLayoutBottom = discountLayoutBottom;
    this.discountPercentageBottom = discountPercentageBottom;
    this.itemPriceBottom = itemPriceBottom;
    this.main = main;
    this.newPriceBottom = newPriceBottom;
    this.originalPriceBottom = originalPriceBottom;
    this.profitTextBottom = profitTextBottom;
    this.profitViewBottom = profitViewBottom;
    this.unitBottom = unitBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no LayoutParams from its layout_ attributes until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; joining the
    // parent is handled by the explicit addView below.
    View root = inflater.inflate(R.layout.view_price_bottom, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBottomBinding bind(@NonNull View rootView) {
    // Always set before a lookup, so when a break happens it names the view that failed.
    int id;
    // All ten lookups share this one exit; the first null result skips the remaining checks and
    // the constructor.
    missingId: {
      id = R.id.amountLayout;
      // Checked first, so if amountLayout is absent, none of the Bottom views are looked up at
      // all.
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.currencyBottom;
      CustomTextView currencyBottom = ViewBindings.findChildViewById(rootView, id);
      if (currencyBottom == null) {
        break missingId;
      }

      id = R.id.discountLayoutBottom;
      LinearLayout discountLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountLayoutBottom == null) {
        break missingId;
      }

      id = R.id.discountPercentageBottom;
      CustomTextViewBold discountPercentageBottom = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageBottom == null) {
        break missingId;
      }

      id = R.id.itemPriceBottom;
      CustomTextViewBold itemPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceBottom == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so main comes
      // from a cast. A root of another type throws ClassCastException at this point, after the
      // first five lookups have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.newPriceBottom;
      CustomTextViewBold newPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (newPriceBottom == null) {
        break missingId;
      }

      id = R.id.originalPriceBottom;
      CustomTextViewBold originalPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceBottom == null) {
        break missingId;
      }

      id = R.id.profitTextBottom;
      CustomTextViewBold profitTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (profitTextBottom == null) {
        break missingId;
      }

      id = R.id.profitViewBottom;
      LinearLayout profitViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (profitViewBottom == null) {
        break missingId;
      }

      // The last required view; once it is found, construction can no longer fail except through
      // the root cast.
      id = R.id.unitBottom;
      CustomTextView unitBottom = ViewBindings.findChildViewById(rootView, id);
      if (unitBottom == null) {
        break missingId;
      }

      // The same rootView is passed as the root and, through the earlier cast, as main.
      return new ViewPriceBottomBinding((RelativeLayout) rootView, amountLayout, currencyBottom,
          discountLayoutBottom, discountPercentageBottom, itemPriceBottom, main, newPriceBottom,
          originalPriceBottom, profitTextBottom, profitViewBottom, unitBottom);
    }
    // If every view through profitTextBottom exists but profitViewBottom does not, id holds
    // R.id.profitViewBottom, and the message ends in id/profitViewBottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, which propagates out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
