/*
 * Shows the signed-in user's profile in a form and saves edits to it. On creation it binds the
 * views, shows a snackbar chosen by the "registerStatus" extra and, when a network is available,
 * loads the profile on a background thread. Loading and saving each run a Runnable that calls
 * DataContainer off the main thread and then posts back through progressBar. The posted block
 * parses the reply with editResponse, copies the user into MainActivity's static user and token
 * objects, stores the token with StoreClass and refills the fields. Saving starts only after
 * nextButtonHasError passes, and a successful save closes the screen.
 */
package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.UserProfileResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.Objects;

public class UserProfileActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Created once in initView on the decor view and passed to Utility.customizeSnackBar for every
     * message on this screen.
     */
    private Snackbar snackbar;
    private CustomEditTextView editPhoneNumber, editName, editSurname, editNationalNumber, editEmail;
    private CustomButtonBold nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        initView();
        // Must come after initView, because the snackbar it uses is assigned there; called
        // earlier, the snackbar would still be null.
        initPassedData();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling progressBar means a background reply that arrives after destruction fails the
        // null check in the runnables and posts nothing.
        progressBar = null;
        snackbar = null;
        editPhoneNumber = null;
        editName = editSurname = null;
        editNationalNumber = editEmail = null;
        nextBtn = null;
    }

    private void initPassedData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key defaults to 0, so it shows the same message as the not-approved case;
            // any value other than 0 or 1 shows nothing.
            int registerStatus = extras.getInt("registerStatus", 0);
            switch (registerStatus) {
                case 0: // notApproved
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_register_not_approved)).show();
                    break;
                case 1: // register Error
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_register)).show();
                    break;
            }
        }
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        progressBar = findViewById(R.id.progressBar);
        editName = findViewById(R.id.nameEdittext);
        editSurname = findViewById(R.id.surnameEdittext);
        editEmail = findViewById(R.id.emailEdittext);
        editPhoneNumber = findViewById(R.id.phoneEdittext);
        editNationalNumber = findViewById(R.id.nationalEdittext);
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
        nextBtn = findViewById(R.id.btn_next);
        // Validation runs first; only when it passes is the keyboard hidden, the button switched
        // to its progress state and the save thread started.
        nextBtn.setOnClickListener(view -> {
            if (!nextButtonHasError()) {
                closeEditTexts();
                Utility.setProgressVisible(true, progressBar, nextBtn, UserProfileActivity.this, getResources().getString(R.string.btn_otp));
                new Thread(new setUserProfile()).start();
            }
        });
        editNationalNumber.setOnEditorActionListener((view, actionId, event) -> {
            // Enter or the Done action only hides the keyboard; returning false leaves the default
            // editor-action handling in place.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                closeEditTexts();
            }
            return false;
        });
    }

    /**
     * Returns true, blocking the save, when there is no network (with no message) or when a field
     * fails. Fields are checked in order: name, surname, email, phone, national number. Only the
     * first failure focuses its field and shows its message. Email is optional: empty passes, and
     * a non-empty value must satisfy isValidEmailId. Phone must be exactly 11 characters and
     * national number exactly 10, so a 10-character phone stops at the phone check and the
     * national number is never examined. Any exception shows the general error and keeps the
     * result true.
     */
    private Boolean nextButtonHasError() {
        boolean hasError = true;
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                if (Objects.requireNonNull(editName.getText()).toString().isEmpty()) {
                    editName.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_name)).show();
                    return hasError;
                } else if (Objects.requireNonNull(editSurname.getText()).toString().isEmpty()) {
                    editSurname.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_surname)).show();
                    return hasError;
                } else if (!Objects.requireNonNull(editEmail.getText()).toString().isEmpty() && !Utility.isValidEmailId(Objects.requireNonNull(editEmail.getText()).toString())) {
                    editEmail.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_email)).show();
                    return hasError;
                } else if (Objects.requireNonNull(editPhoneNumber.getText()).toString().length() != 11) {
                    editPhoneNumber.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_phoneNumber)).show();
                    return hasError;
                } else if (Objects.requireNonNull(editNationalNumber.getText()).toString().length() != 10) {
                    editNationalNumber.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_national)).show();
                    return hasError;
                }
                // Reached only when all five checks pass, the only path that returns false.
                hasError = false;
            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return hasError;
    }

    /**
     * Hides the soft keyboard for the window of each listed field and drops its focus, so the form
     * is not being edited while a request runs.
     */
    private void closeEditTexts() {
        ((InputMethodManager) getSystemService(UserProfileActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editName.getWindowToken(), 0);
        editName.clearFocus();
        ((InputMethodManager) getSystemService(UserProfileActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editSurname.getWindowToken(), 0);
        editSurname.clearFocus();
        ((InputMethodManager) getSystemService(UserProfileActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editEmail.getWindowToken(), 0);
        editEmail.clearFocus();
        ((InputMethodManager) getSystemService(UserProfileActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editNationalNumber.getWindowToken(), 0);
        editNationalNumber.clearFocus();
    }

    /**
     * Without a network nothing loads and the form stays empty. The progress state turned on here
     * is turned off only by the block that getUserProfile posts.
     */
    private void initData() {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            Utility.setProgressVisible(true, progressBar, nextBtn, UserProfileActivity.this, getResources().getString(R.string.btn_otp));
            try {
                new Thread(new getUserProfile()).start();
            } catch (Exception ex) {
                // UserProfile Exception
            }
        }
    }

    /**
     * Returns null on every path except success. An empty string shows the general error. "true",
     * in any case, parses response.result as the profile. Any other value is shown to the user as
     * the message.
     */
    private UserProfileResponse editResponse(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, getApplicationContext());
            if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else if (result.equalsIgnoreCase("true")) {
                return new Gson().fromJson(response.result, UserProfileResponse.class);
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return null;
    }

    /**
     * Clears all five fields first, so a null value from the server shows an empty field instead
     * of leftover text; a null user leaves every field empty.
     */
    private void setEditTexts(UserProfileResponse userProfileResponse) {
        editName.setText("");
        editSurname.setText("");
        editEmail.setText("");
        editPhoneNumber.setText("");
        editNationalNumber.setText("");
        if (userProfileResponse.user != null) {
            if (userProfileResponse.user.name != null) {
                editName.setText(userProfileResponse.user.name);
            }
            if (userProfileResponse.user.surname != null) {
                editSurname.setText(userProfileResponse.user.surname);
            }
            if (userProfileResponse.user.email != null) {
                editEmail.setText(userProfileResponse.user.email);
            }
            if (userProfileResponse.user.phoneNumber != null) {
                editPhoneNumber.setText(userProfileResponse.user.phoneNumber);
            }
            if (userProfileResponse.user.identityNumber != null) {
                editNationalNumber.setText(userProfileResponse.user.identityNumber);
            }
        }
    }

    /**
     * Fetches the profile on its own thread and does all view work inside progressBar.post, which
     * runs it on the main thread. Whatever the outcome, the posted block ends by leaving the
     * progress state with the btn_save label.
     */
    class getUserProfile implements Runnable {

        public void run() {
            GeneralResponse result = DataContainer.getUserProfile(getApplicationContext());

            if (progressBar != null) {
                progressBar.post(() -> {
                    try {
                        UserProfileResponse userProfileResponse = editResponse(result);
                        if (userProfileResponse != null) {
                            //set User
                            MainActivity.userObject = userProfileResponse.user;
                            // If MainActivity.tokenResponse is null, the exception is caught below
                            // and the general error is shown, so the fields are not refilled.
                            MainActivity.tokenResponse.user = userProfileResponse.user;
                            StoreClass.setTokenResponse(getApplicationContext(), MainActivity.tokenResponse);
                            //set editTexts
                            setEditTexts(userProfileResponse);
                        }
                    } catch (Exception ignored) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                    Utility.setProgressVisible(false, progressBar, nextBtn, UserProfileActivity.this, getResources().getString(R.string.btn_save));
                });
            }
        }
    }

    /**
     * Builds the request from email, national number, name and surname, in that order; the phone
     * field is not sent. On success it updates the same shared user state as loading does and then
     * closes the activity.
     */
    class setUserProfile implements Runnable {

        public void run() {
            String data = ObjectGenerator.setUserProfileObject(Objects.requireNonNull(editEmail.getText()).toString(), Objects.requireNonNull(editNationalNumber.getText()).toString(), Objects.requireNonNull(editName.getText()).toString(), Objects.requireNonNull(editSurname.getText()).toString());
            GeneralResponse result = DataContainer.setUserProfile(getApplicationContext(), data);

            if (progressBar != null) {
                progressBar.post(() -> {
                    try {
                        UserProfileResponse userProfileResponse = editResponse(result);
                        if (userProfileResponse != null) {
                            //set User
                            MainActivity.userObject = userProfileResponse.user;
                            MainActivity.tokenResponse.user = userProfileResponse.user;
                            StoreClass.setTokenResponse(getApplicationContext(), MainActivity.tokenResponse);
                            //set editTexts
                            setEditTexts(userProfileResponse);
                            // Reached only on a parsed success; any failure leaves the form open
                            // with the progress state cleared below.
                            finish();
                        }
                    } catch (Exception ignored) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                    Utility.setProgressVisible(false, progressBar, nextBtn, UserProfileActivity.this, getResources().getString(R.string.btn_save));
                });
            }
        }
    }
}
