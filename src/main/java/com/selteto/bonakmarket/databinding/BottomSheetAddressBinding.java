/*
 * Gives typed access to the views of the bottom_sheet_address layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands its root to bind. bind searches for each
 * required child in a fixed order and uses the root itself as myCoordinatorLayout. Only when all
 * of them are found does it build the binding through the private constructor. Otherwise it throws
 * a NullPointerException naming the first missing id, so callers can rely on every public field
 * being non-null.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.selteto.bonakmarket.customs.CustomTextViewBold;

public final class BottomSheetAddressBinding implements ViewBinding {
  /**
   * The inflated top view. bind passes this same object as myCoordinatorLayout, so both names
   * refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnLocation;

  @NonNull
  public final CustomButtonBold btnNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomButtonBold cityButton;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final FrameLayout locationBtnLayout;

  @NonNull
  public final ConstraintLayout myCoordinatorLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomButtonBold provincesButton;

  @NonNull
  public final CustomEditTextView receiverAddressEdittext;

  @NonNull
  public final CustomEditTextView receiverNameEdittext;

  @NonNull
  public final CustomEditTextView receiverPhoneNumberEdittext;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Private, so instances come only from bind. bind calls this after all eighteen child lookups
   * and the root cast have succeeded.
   */
  private BottomSheetAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButton, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnLocation, @NonNull CustomButtonBold btnNext,
      @NonNull CheckBox checkbox, @NonNull CustomButtonBold cityButton,
      @NonNull LinearLayout dataContainer, @NonNull ImageView grayLine,
      @NonNull FrameLayout locationBtnLayout, @NonNull ConstraintLayout myCoordinatorLayout,
      @NonNull RelativeLayout navigationLayout, @NonNull RelativeLayout navigationView,
      @NonNull ProgressBar progressBar, @NonNull CustomButtonBold provincesButton,
      @NonNull CustomEditTextView receiverAddressEdittext,
      @NonNull CustomEditTextView receiverNameEdittext,
      @NonNull CustomEditTextView receiverPhoneNumberEdittext, @NonNull ScrollView scrollView,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnClose = btnClose;
    this.btnLocation = btnLocation;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.cityButton = cityButton;
    this.dataContainer = dataContainer;
    this.grayLine = grayLine;
    this.locationBtnLayout = locationBtnLayout;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.provincesButton = provincesButton;
    this.receiverAddressEdittext = receiverAddressEdittext;
    this.receiverNameEdittext = receiverNameEdittext;
    this.receiverPhoneNumberEdittext = receiverPhoneNumberEdittext;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout params without adding
    // the view. addView below attaches it instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break out of this labelled block leaves it naming
    // the view that was not found. Lookups run top to bottom and stop at the first failure.
    // Example: if backButton and btn_close exist but btnLocation does not, id is R.id.btnLocation
    // and the later views are never searched.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches below rootView and casts to the declared type. A view with this
      // id but another class throws ClassCastException instead of taking the missing-id path.
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      ImageButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButtonBold btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cityButton;
      CustomButtonBold cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.locationBtnLayout;
      FrameLayout locationBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationBtnLayout == null) {
        break missingId;
      }

      // This is the root, not a child, so it needs no id check. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout myCoordinatorLayout = (ConstraintLayout) rootView;

      // navigation_layout and navigationView are separate ids. Both are required, and both are
      // held as RelativeLayout.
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

      id = R.id.provincesButton;
      CustomButtonBold provincesButton = ViewBindings.findChildViewById(rootView, id);
      if (provincesButton == null) {
        break missingId;
      }

      // The three receiver fields share the CustomEditTextView type, so only the id used in each
      // lookup tells them apart.
      id = R.id.receiverAddressEdittext;
      CustomEditTextView receiverAddressEdittext = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddressEdittext == null) {
        break missingId;
      }

      id = R.id.receiverNameEdittext;
      CustomEditTextView receiverNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameEdittext == null) {
        break missingId;
      }

      id = R.id.receiverPhoneNumberEdittext;
      CustomEditTextView receiverPhoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneNumberEdittext == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type: three CustomEditTextView, two
      // ImageButton, two RelativeLayout and three CustomButtonBold. A reordering would still
      // compile but would put views in the wrong fields, so this list must follow the
      // constructor's parameter order.
      return new BottomSheetAddressBinding((ConstraintLayout) rootView, backButton, btnClose,
          btnLocation, btnNext, checkbox, cityButton, dataContainer, grayLine, locationBtnLayout,
          myCoordinatorLayout, navigationLayout, navigationView, progressBar, provincesButton,
          receiverAddressEdittext, receiverNameEdittext, receiverPhoneNumberEdittext, scrollView,
          titleText);
    }
    // getResourceName converts the int id into its package:id/entry name. In the example above,
    // the exception message ends with id/btnLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
