/*
 * Collects a star rating and a written review for one product in an expanded bottom sheet, then
 * submits them on a background thread. A tap on send first runs nextButtonHasError. Only when that
 * passes are the keyboard closed, the progress state shown and a setComment thread started. That
 * thread builds the request with ObjectGenerator, sends it through DataContainer.sendComment and
 * posts the outcome to the UI thread. A valid response sets ProductActivity.isCommentSent,
 * dismisses the sheet and lets a ProductActivity host show a confirmation. onDestroyView nulls the
 * view fields, and the worker checks them before touching the UI.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class CommentsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Reads the comment text and rating, makes a blocking network call, and hands the response
     * back to the main thread through progressBar.post.
     */
    class setComment implements Runnable {

        @Override
        public void run() {
            // generate comment parameters
            String comment = Objects.requireNonNull(editComment.getText()).toString();
            // The float rating is truncated to an int, so 3.5 stars is sent as 3.
            String commentParams = ObjectGenerator.sendCommentObject(comment, productId, (int) ratingBar.getRating(), (int) ratingBar.getRating());
            //  instantiating result call
            GeneralResponse result = DataContainer.sendComment(mRootView.getContext(), commentParams);
            // onDestroyView nulls progressBar. If the view was torn down during the request, or
            // before the posted block runs, the result is dropped.
            ProgressBar progress = progressBar;
            if (progress != null) {
                progress.post(() -> {
                    // Checked again on the UI thread because the view can be destroyed between
                    // post and execution.
                    if (progressBar == null) return;
                    // handle UI elements
                    try {
                        if (isResponseValid(result)) {
                            // The static flag is set before dismissing, so ProductActivity can see
                            // that a comment went through.
                            ProductActivity.isCommentSent = true;
                            dismiss();
                            // The cast is guarded, so under any other host the sheet simply closes
                            // with no confirmation.
                            if (getActivity() instanceof ProductActivity)
                                ((ProductActivity) getActivity()).showCommentSent();
                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(
                                snackbar,
                                mRootView.getContext(),
                                getResources().getString(R.string.error_general)
                        ).show();
                    }
                    // Runs after every outcome, valid, invalid or thrown, so the progress state is
                    // always turned off and the btn_send_comment label is restored.
                    Utility.setProgressVisible(
                            false,
                            progressBar,
                            nextBtn,
                            getActivity(),
                            getResources().getString(R.string.btn_send_comment)
                    );
                });
            }
        }

    }

    /**
     * Stays 0 when the fragment has no arguments or no "productId" key.
     */
    private int productId;

    private View mRootView;
    private ProgressBar progressBar;
    private CustomButtonBold nextBtn;
    private Snackbar snackbar;
    private RatingBar ratingBar;
    private CustomEditTextView editComment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    /**
     * Clearing these fields is the signal a running setComment uses to drop its result. A
     * recreated view gets fresh references from initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        progressBar = null;
        nextBtn = null;
        snackbar = null;
        ratingBar = null;
        editComment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expands the sheet fully once the dialog is shown, the same way the other sheets do.
        Objects.requireNonNull(getDialog()).setOnShowListener(di -> BottomSheetBehavior.from(((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED));
        mRootView = inflater.inflate(R.layout.bottom_sheet_comment, container, false);

        // Arguments are read before initView so productId is set before any send can happen.
        initPassedData();
        initView();

        return mRootView;
    }

    private void initPassedData() {
        if (getArguments() != null) {
            productId = getArguments().getInt("productId");
        }
    }

    private void initView() {
        ImageButton btnClose = mRootView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> dismiss());

        progressBar = mRootView.findViewById(R.id.progressBar);
        nextBtn = mRootView.findViewById(R.id.btn_next);
        editComment = mRootView.findViewById(R.id.commentEdittext);
        ratingBar = mRootView.findViewById(R.id.rateBar);
        // One Snackbar is created, anchored to the dialog window's decor view so it draws over the
        // sheet. Each error passes it through Utility.customizeSnackBar with its own text.
        snackbar = Snackbar.make(Objects.requireNonNull(getDialog()).getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        nextBtn.setOnClickListener(view -> {
            if (!nextButtonHasError()) {
                closeEditTexts();
                Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_send_comment));
                // Each accepted tap starts a new thread.
                new Thread(new setComment()).start();
            }
        });

        // Enter or Done closes the keyboard. Returning false lets the default handling of the
        // action still run.
        editComment.setOnEditorActionListener((view, actionId, event) -> {
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                closeEditTexts();
            return false;
        });
    }

    /**
     * Returns true to block sending. Offline it blocks silently; with a rating of 0 or text under
     * 20 characters it shows a message. Any exception also shows the general error and blocks.
     */
    private Boolean nextButtonHasError() {
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext()))
            try {
                if (ratingBar.getRating() == 0) {
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            getResources().getString(R.string.error_rate)
                    ).show();
                    return true;
                }
                // Length counts every character, spaces included: 19 characters are rejected and
                // 20 are accepted.
                if (Objects.requireNonNull(editComment.getText()).toString().length() < 20) {
                    editComment.requestFocus();
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            getResources().getString(R.string.error_comment)
                    ).show();
                    return true;
                }

            } catch (Exception ignored) {
                Utility.customizeSnackBar(
                        snackbar,
                        mRootView.getContext(),
                        getResources().getString(R.string.error_general)
                ).show();
                return true;
            }
        else
            return true;
        return false;
    }

    private void closeEditTexts() {
        InputMethodManager imm = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        editComment.clearFocus();
    }

    /**
     * Utility.isResultAvailable gives "true" on success, an empty string for a general failure, or
     * a message that is shown as is. Only "true", in any letter case, returns true. Every other
     * path, including an exception, shows a snackbar and returns false.
     */
    private boolean isResponseValid(GeneralResponse generalResponse) {
        try {
            String result = Utility.isResultAvailable(
                    generalResponse,
                    mRootView.getContext()
            );
            if (result.equalsIgnoreCase("true")) {
                return true;
            } else {
                if (result.equalsIgnoreCase("")) {
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            getResources().getString(R.string.error_general)
                    ).show();
                } else {
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            result
                    ).show();
                }
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(
                    snackbar,
                    mRootView.getContext(),
                    getResources().getString(R.string.error_general)
            ).show();
        }
        return false;
    }

}
