/*
 * Runs the phone verification-code screen. It reads requestId and phoneNumber from the arguments,
 * puts the number in the title and starts a 60-second countdown that gates the resend button. The
 * next button and receivedSMS both check the field, then run loginToken on a worker thread, which
 * calls DataContainer.verifyToken and posts the result back to the view's thread. On success the
 * token response is saved through StoreClass and in MainActivity statics, and the host activity
 * finishes. Resend runs login, whose result goes through showResponse and replaces requestId, so
 * later verifications use the newer request.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.LoginResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.Objects;

public class LoginTokenFragment extends Fragment {

    /**
     * Set in onCreateView to the newest fragment that built a view and never cleared. After that
     * view is destroyed, getView() returns null, so receivedSMS on this instance returns without
     * doing anything.
     */
    public static LoginTokenFragment loginTokenFragment;
    public static LoginTokenFragment getInstance() {
        return loginTokenFragment;
    }

    private CustomTextView titleText;
    private CustomButtonBold btnRepeat;
    private CustomButtonBold nextBtn;
    private CustomEditTextView editToken;
    /**
     * Null until the first startTimer call, which creates a new timer each time. onDestroyView
     * cancels the current timer and nulls it.
     */
    private CountDownTimer cTimer = null;
    /**
     * Starts as the argument value and is overwritten by showResponse after a successful resend.
     * loginToken sends whatever value is current at that moment.
     */
    private String requestId;
    private String phoneNumber;
    private Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container the method returns before the static instance is set and before the
        // timer starts.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.fragment_login_otp, container, false);
        loginTokenFragment = this;

        //init passed data
        initPassedData();

        //inits view
        initView(view);

        //start timer
        startTimer();

        return view;
    }


    private void initPassedData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            requestId = bundle.getString("requestId");
            phoneNumber = bundle.getString("phoneNumber");
        }
    }


    private void initView(final View view) {
        this.btnRepeat = view.findViewById(R.id.btn_repeat);
        this.nextBtn = view.findViewById(R.id.btn_next);
        this.editToken = view.findViewById(R.id.token_edittext);
        this.titleText = view.findViewById(R.id.titleText);
        // Closing finishes the whole host activity, not just this fragment.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> requireActivity().finish());
        changeTitleText();    //changes titleText
        nextBtn.setOnClickListener(v -> {

            // nextButtonHasError shows its own message, if any, so a true result just stops here.
            if (nextButtonHasError(view.getContext())) return;
            closeEditTexts();
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
            // The network call must not run on the main thread. Its result comes back through
            // mRootView.post.
            new Thread(new loginToken(view)).start();
        });
        btnRepeat.setOnClickListener(v -> {
            // The button stays dimmed and disabled until the new timer's onFinish re-enables it 60
            // seconds later.
            btnRepeat.setTextColor(getResources().getColor(R.color.colorLightPrimary));
            btnRepeat.setEnabled(false);
            startTimer();
            new Thread(new login(view)).start();
        });
        // One Snackbar is created here and passed to Utility.customizeSnackBar with every message
        // in this fragment. It is built after the click listeners but before any click can run.
        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
    }


    private void changeTitleText() {
        String text1 = (String) this.getText(R.string.title_token_1);
        String text2 = " " + phoneNumber + " ";
        String text3 = (String) this.getText(R.string.title_token_2);
        Spannable span = new SpannableString(text1 + text2 + text3);
        // The colour covers text2 including its spaces. For example, if text1 has 12 characters
        // and phoneNumber has 11, text2 has 13, so indices 12 to 25 are coloured. A null
        // phoneNumber is concatenated as "null".
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), text1.length(), (text1 + text2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(span, TextView.BufferType.SPANNABLE);
    }


    /**
     * Fills the field with a code from outside and submits it as the next button would. If the
     * view does not exist, nothing is set or sent.
     */
    public void receivedSMS(String code) {
        View view = getView();
        if (view == null) return;
        editToken.setText(code);
        // Even a filled-in code goes through the same network and empty-field check as a tap on
        // the next button.
        if (nextButtonHasError(view.getContext())) return;
        closeEditTexts();
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
        new Thread(new loginToken(view)).start();
    }


    /**
     * Returns false only when a network connection is reported and the field is non-empty. With no
     * network it returns true without showing any message. An empty field focuses the input and
     * shows the token error. Any exception, including a null getText(), shows the general error.
     */
    private Boolean nextButtonHasError(Context context) {

        if (Utility.isNetworkConnectionAvailable(context)) {

            try {
                if (!Objects.requireNonNull(editToken.getText()).toString().isEmpty()) {
                    return false;
                } else {
                    editToken.requestFocus();
                    Utility.customizeSnackBar(snackbar, context, getResources().getString(R.string.error_token)).show();
                }
            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, context, getResources().getString(R.string.error_general)).show();
            }
        }
        return true;
    }


    private void closeEditTexts() {
        // Hides the keyboard before the progress state replaces the button, then drops focus so it
        // does not reopen.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editToken.getWindowToken(), 0);
        editToken.clearFocus();
    }


    /**
     * Background task for the resend button. It only runs the request and hands the response to
     * showResponse on the view's thread.
     */
    class login implements Runnable {

        private final View mRootView;

        public login(View rootView) {
            super();
            mRootView = rootView;
        }

        @Override
        public void run() {
            // Uses the phone number from the fragment arguments; showResponse stores the new requestId.
            String loginObject = ObjectGenerator.loginObject(phoneNumber);
            // Blocking call made off the main thread. All UI work is deferred to the post below.
            GeneralResponse response = DataContainer.login(mRootView.getContext(), loginObject);

            mRootView.post(() -> {
                try {
                    // Failures here fall back to the general error. The progress reset below runs
                    // either way.
                    showResponse(response, mRootView);
                } catch (Exception e) {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                }

                ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
                Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
            });
        }
    }


    /**
     * Background task that sends the entered code. It is started both by the next button and by
     * receivedSMS.
     */
    class loginToken implements Runnable {

        private final View mRootView;

        public loginToken(View rootView) {
            super();
            mRootView = rootView;
        }

        @Override
        public void run() {
            // The field is read on the worker thread, once, as onDestroyView nulls it; basketId and
            // fbToken are sent along with the code.
            final CustomEditTextView token = editToken;
            if (token == null) return;
            String tokenObject = ObjectGenerator.tokenObject(phoneNumber, requestId, Objects.requireNonNull(token.getText()).toString(), MainActivity.basketId, MainActivity.fbToken);
            GeneralResponse response = DataContainer.verifyToken(mRootView.getContext(), tokenObject);

            mRootView.post(() -> {
                try {
                    // The result string is treated as three cases: "true" means parse
                    // response.result, an empty string means a general error, and any other text
                    // is shown to the user as is.
                    String result = Utility.isResultAvailable(response, mRootView.getContext());
                    if (result.equalsIgnoreCase("true")) {
                        TokenResponse tokenResponse = new Gson().fromJson(response.result, TokenResponse.class);
                        if (tokenResponse != null) {
                            // The token is kept both persistently and in MainActivity's static
                            // field. justLogin is set before the activity finishes, so whatever
                            // reads these values sees them after this screen closes.
                            StoreClass.setTokenResponse(mRootView.getContext(), tokenResponse);
                            MainActivity.tokenResponse = tokenResponse;
                            MainActivity.justLogin = true;
                            requireActivity().finish();
                        } else {
                            // A body that parses to null counts as a general failure, not a
                            // success.
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    } else if (result.equalsIgnoreCase("")) {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    } else {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
                    }
                } catch (Exception e) {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                }

                ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
                // Runs after every outcome, including after finish() has been called on success.
                Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));

            });
        }
    }


    /**
     * Handles the resend response on the view's thread. Only a successful, non-null parse changes
     * state, by replacing requestId. Every other case shows a snackbar.
     */
    private void showResponse(GeneralResponse response, View view) {

        try {
            String result = Utility.isResultAvailable(response, view.getContext());
            if (result.equalsIgnoreCase("true")) {
                // The new code is verified with the requestId that came with it.
                LoginResponse loginResponse = new Gson().fromJson(response.result, LoginResponse.class);
                if (loginResponse == null) {
                    Utility.customizeSnackBar(snackbar, view.getContext(), getResources().getString(R.string.error_general)).show();
                } else
                    requestId = loginResponse.requestId;
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, view.getContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, view.getContext(), result).show();
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, view.getContext(), getResources().getString(R.string.error_general)).show();
        }

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // Resets the next button's progress state even though the resend path never turned it on.
        Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_otp));
    }


    private void startTimer() {
        // Counts down 60 000 ms in 1 000 ms ticks, and each tick rewrites the resend label.
        cTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                String textLeft = getResources().getString(R.string.btn_repeat);
                // Whole seconds are appended without padding. For example, 45 000 ms left gives
                // "(00:45)" and 9 000 ms gives "(00:9)".
                textLeft += " (00:" + millisUntilFinished / 1000 + ")";
                btnRepeat.setText(textLeft);

            }

            public void onFinish() {
                btnRepeat.setText(getResources().getString(R.string.btn_repeat));
                btnRepeat.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnRepeat.setEnabled(true);
            }
        };
        // The new timer replaces cTimer without cancelling any earlier one.
        cTimer.start();
    }


    private void stopTimer() {
        if (cTimer != null) {
            cTimer.cancel();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the buttons are nulled, so a late onTick or onFinish
        // cannot touch a null btnRepeat. Nulling editToken makes a pending loginToken return
        // early.
        stopTimer();
        cTimer = null;
        btnRepeat = null;
        nextBtn = null;
        editToken = null;
        snackbar = null;
        titleText = null;
    }


}
