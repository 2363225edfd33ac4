/*
 * Binds the new-user dialog layout. inflate builds R.layout.dialog_new_user and passes its
 * RelativeLayout root to bind, which finds three buttons and a logo image by id and hands them to
 * the private constructor. bind throws rather than returning a binding with a missing view.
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
import com.selteto.bonakmarket.customs.CustomButtonBold;

public final class DialogNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBold btnJu;

  @NonNull
  public final CustomButtonBold btnLater;

  @NonNull
  public final CustomButtonBold btnPerson;

  @NonNull
  public final ImageView logo;

  private DialogNewUserBinding(@NonNull RelativeLayout rootView, @NonNull CustomButtonBold btnJu,
      @NonNull CustomButtonBold btnLater, @NonNull CustomButtonBold btnPerson,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.btnJu = btnJu;
    this.btnLater = btnLater;
    this.btnPerson = btnPerson;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent; parent still shapes the root's
    // layout params, and the addView below attaches it only when asked, requiring a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ju;
      CustomButtonBold btnJu = ViewBindings.findChildViewById(rootView, id);
      if (btnJu == null) {
        break missingId;
      }

      id = R.id.btn_later;
      CustomButtonBold btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_person;
      CustomButtonBold btnPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnPerson == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups, so a wrong root type
      // surfaces as ClassCastException only once every child has been found.
      return new DialogNewUserBinding((RelativeLayout) rootView, btnJu, btnLater, btnPerson, logo);
    }
    // Maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
