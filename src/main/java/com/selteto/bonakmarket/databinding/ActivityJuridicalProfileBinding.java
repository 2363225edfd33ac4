/*
 * Binds the activity_juridical_profile layout's views to typed, final fields so callers can reach
 * them without repeated id lookups. Either inflate overload loads the layout and passes its root
 * to bind. bind looks up sixteen descendant views by id in a fixed order and builds the object
 * only when every one is found; otherwise it throws, naming the first id that was absent. The
 * object keeps the root CoordinatorLayout plus each child, and none of these references change
 * afterwards.
 */
package com.selteto.bonakmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;

/**
 * Instances are created only through bind, so every public field of a returned object is non-null.
 */
public final class ActivityJuridicalProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; it is the view to put on screen or into a
   * parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButtonBold btnNext;

  @NonNull
  public final CustomButtonBold cityButton;

  /**
   * The five CustomEditTextView fields are the layout's text inputs; cityButton and
   * provincesButton are bold buttons, not editable fields.
   */
  @NonNull
  public final CustomEditTextView companyNameEdittext;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final CustomEditTextView economicalIdEdittext;

  @NonNull
  public final ImageView grayLine;

  @NonNull
  public final CustomEditTextView nationalIdEdittext;

  @NonNull
  public final RelativeLayout navigationView;

  @NonNull
  public final CustomEditTextView phoneNumberEdittext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomButtonBold provincesButton;

  @NonNull
  public final CustomEditTextView registrationIdEdittext;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextViewBold titleText;

  /**
   * Private so that only bind, after checking each lookup, can build an instance; arguments are
   * stored as given, in the same order as the lookups.
   */
  private ActivityJuridicalProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageButton btnBack,
      @NonNull CustomButtonBold btnNext, @NonNull CustomButtonBold cityButton,
      @NonNull CustomEditTextView companyNameEdittext, @NonNull LinearLayout dataContainer,
      @NonNull CustomEditTextView economicalIdEdittext, @NonNull ImageView grayLine,
      @NonNull CustomEditTextView nationalIdEdittext, @NonNull RelativeLayout navigationView,
      @NonNull CustomEditTextView phoneNumberEdittext, @NonNull ProgressBar progressBar,
      @NonNull CustomButtonBold provincesButton,
      @NonNull CustomEditTextView registrationIdEdittext, @NonNull ScrollView scrollView,
      @NonNull CustomTextViewBold titleText) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.cityButton = cityButton;
    this.companyNameEdittext = companyNameEdittext;
    this.dataContainer = dataContainer;
    this.economicalIdEdittext = economicalIdEdittext;
    this.grayLine = grayLine;
    this.nationalIdEdittext = nationalIdEdittext;
    this.navigationView = navigationView;
    this.phoneNumberEdittext = phoneNumberEdittext;
    this.progressBar = progressBar;
    this.provincesButton = provincesButton;
    this.registrationIdEdittext = registrationIdEdittext;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJuridicalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJuridicalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself and not the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_juridical_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJuridicalProfileBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the throw; e.g. if btn_next and title_text are both absent, the lookups stop at btn_next and
    // that is the id reported.
    missingId: {
      id = R.id.backFrame;
      // The search covers the root's descendants, never the root itself; a view found under an id
      // but of another class throws ClassCastException at this assignment.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomButtonBold btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cityButton;
      CustomButtonBold cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.companyNameEdittext;
      CustomEditTextView companyNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdittext == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.economicalIdEdittext;
      CustomEditTextView economicalIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (economicalIdEdittext == null) {
        break missingId;
      }

      id = R.id.grayLine;
      ImageView grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.nationalIdEdittext;
      CustomEditTextView nationalIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nationalIdEdittext == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      RelativeLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdittext;
      CustomEditTextView phoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdittext == null) {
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

      id = R.id.registrationIdEdittext;
      CustomEditTextView registrationIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdEdittext == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextViewBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityJuridicalProfileBinding((CoordinatorLayout) rootView, backFrame, btnBack,
          btnNext, cityButton, companyNameEdittext, dataContainer, economicalIdEdittext, grayLine,
          nationalIdEdittext, navigationView, phoneNumberEdittext, progressBar, provincesButton,
          registrationIdEdittext, scrollView, titleText);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // com.selteto.bonakmarket:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
