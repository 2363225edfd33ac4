/*
 * Collects a phone number and sends it as a login request. The next button validates the input,
 * hides the keyboard and swaps the button for a progress indicator. A worker thread then builds
 * the request with ObjectGenerator and sends it through DataContainer. The reply is posted back to
 * the UI thread, where showResponse either shows an error snackbar or replaces this fragment with
 * LoginTokenFragment, passing the request id and the number. The button is restored after the
 * reply is handled.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.LoginResponse;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.Objects;

public class LoginNumberFragment extends Fragment {

    private View mRootView;
    private CustomEditTextView editPhoneNumber;
    private ProgressBar progressBar;
    private CustomButtonBold nextBtn;
    private Snackbar snackbar;

    public LoginNumberFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null)
            return null;
        mRootView = inflater.inflate(R.layout.fragment_login_number, container, false);

        initView();
        return mRootView;
    }

    private void initView() {
        editPhoneNumber = mRootView.findViewById(R.id.number_edittext);
        progressBar = mRootView.findViewById(R.id.progressBar);
        nextBtn = mRootView.findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(v -> {
            if (!nextButtonHasError()) {
                closeEditTexts();

                Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
                new Thread(new login()).start();
            }
        });

        ImageButton btnClose = mRootView.findViewById(R.id.btn_close);
        // Closing finishes the whole host activity, not just this fragment.
        btnClose.setOnClickListener(v -> requireActivity().finish());

        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        CustomButtonBold policyBtn = mRootView.findViewById(R.id.policyBtn);
        policyBtn.setOnClickListener(v -> TransferClass.openPolicyActivity(mRootView.getContext()));
    }

    /**
     * Returns true to stop the request. Without a network it returns true silently. Otherwise only
     * an entry of exactly 11 characters passes; a 10-character entry, for example, focuses the
     * field and shows the phone number error. Any exception shows the generic error and also
     * blocks the request.
     */
    private Boolean nextButtonHasError() {
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            try {
                if (Objects.requireNonNull(editPhoneNumber.getText()).toString().length() != 11) {
                    editPhoneNumber.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_phoneNumber)).show();
                } else {
                    return false;
                }
            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
            }
            return true;
        } else
            return true;
    }

    private void closeEditTexts() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the phone field's window before the request starts.
        imm.hideSoftInputFromWindow(editPhoneNumber.getWindowToken(), 0);
        editPhoneNumber.clearFocus();
    }

    class login implements Runnable {
        @Override
        public void run() {
            // The entered text is read on the worker thread, just before the request JSON is
            // built.
            String requestJson = ObjectGenerator.loginObject(Objects.requireNonNull(editPhoneNumber.getText()).toString());
            // This is a blocking network call. Its reply is posted to the root view so that
            // showResponse runs on the UI thread.
            final GeneralResponse response = DataContainer.login(mRootView.getContext(), requestJson);
            mRootView.post(() -> {
                try {

                    showResponse(response);
                } catch (Exception e) {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                }
                // Resetting here as well restores the button when showResponse's own reset is
                // skipped because its catch threw.
                Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
            });
        }
    }

    private void showResponse(GeneralResponse response) {
        try {
            String errorCode = Utility.isResultAvailable(response, mRootView.getContext());

            if (errorCode.equalsIgnoreCase("true")) {
                LoginResponse loginResponse = new Gson().fromJson(response.result, LoginResponse.class);
                // A null parse, such as from an empty result, falls back to the generic error.
                if (loginResponse == null) {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                } else {
                    LoginTokenFragment fragment = new LoginTokenFragment();
                    Bundle args = new Bundle();
                    // The next fragment receives the server's requestId and the number exactly as
                    // entered.
                    args.putString("requestId", loginResponse.requestId);
                    args.putString("phoneNumber", Objects.requireNonNull(editPhoneNumber.getText()).toString());
                    fragment.setArguments(args);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    // The four animations are, in order, for entering, exiting, pop-entering and
                    // pop-exiting.
                    transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    transaction.replace(R.id.frameLayout, fragment);
                    transaction.commit();
                }
            } else if (errorCode.equalsIgnoreCase("")) {
                // An empty code gets the generic error, while any other code is itself the text
                // shown.
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), errorCode).show();
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
        }
        Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the destroyed view hierarchy is not kept alive by this
        // fragment.
        mRootView = null;
        progressBar = null;
        editPhoneNumber = null;
        nextBtn = null;
        snackbar = null;
    }
}
