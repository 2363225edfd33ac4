/*
 * Lets a user enter or edit a legal-entity profile (company name, national, registration and
 * economical ids, phone, province and city) and send it to the server. onCreate wires the views,
 * reacts to the registerStatus extra, then loads the province list on a worker thread. If the
 * cached user already has legal-entity info, a second worker loads the saved profile and fills the
 * form. The next button validates the form, posts the profile, then reloads the user profile,
 * saves the updated token response and closes the screen. Each worker makes its network call off
 * the main thread and posts the result back through the progress bar, while selectedProvince and
 * selectedCity carry the picks into validation and the save request.
 */
package com.selteto.bonakmarket.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.CitiesObject;
import com.selteto.bonakmarket.models.CityObject;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.GetCityResponse;
import com.selteto.bonakmarket.models.JuridicalProfileResponse;
import com.selteto.bonakmarket.models.UserProfileResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class JuridicalUserProfileActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private Snackbar snackbar;
    private CustomEditTextView editCompanyName;
    private CustomEditTextView editNationalId;
    private CustomEditTextView editRegistrationId;
    private CustomEditTextView editPhoneNumber;
    private CustomEditTextView editEconomicalId;
    private CustomButtonBold nextBtn;
    private CustomButtonBold btnProvinces;
    private CustomButtonBold btnCity;
    private PopupMenu provincePopup;
    private PopupMenu cityPopup;

    /**
     * Filled only when the province list loads successfully. getProvincesCities reads it, and is
     * reached only through provincePopup or getJuridicalProfile, both of which exist only after
     * this is set.
     */
    private GetCityResponse getCityResponse;
    /**
     * The province and city picks. Both must be non-null to pass nextButtonHasError, and their ids
     * go into the save request. Picking a new province resets selectedCity to null.
     */
    private CityObject selectedProvince;
    private CityObject selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juridical_profile);

        // The order matters: initView creates the snackbar that initPassedData shows, and the
        // progress bar and next button that initData toggles.
        initView();
        initPassedData();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The worker runnables check progressBar for null before posting back and again when the
        // post runs, so clearing it here makes a response that arrives after destroy skip its UI work.
        progressBar = null;
        snackbar = null;
        editCompanyName = null;
        editNationalId = null;
        editRegistrationId = null;
        editPhoneNumber = null;
        editEconomicalId = null;
        nextBtn = null;
        btnProvinces = null;
        btnCity = null;
        provincePopup = null;
        cityPopup = null;
    }

    private void initPassedData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // A missing extra reads as 0, so a bundle without registerStatus takes the first case.
            // Values other than 0 and 1 show nothing.
            int registerStatus = bundle.getInt("registerStatus", 0);

            switch (registerStatus) {
                case 0: {
                    // Only status 0 replaces the screen title. Both statuses show their own error
                    // message on the shared snackbar.
                    CustomTextViewBold text = findViewById(R.id.title_text);
                    text.setText("ثبت اطلاعات شخصیت حقوقی");

                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_register_ju1)).show();
                    break;
                }
                case 1: {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_register_ju)).show();
                    break;
                }
            }
        }
    }

    private void initView() {

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());

        progressBar = findViewById(R.id.progressBar);
        editCompanyName = findViewById(R.id.companyNameEdittext);
        editNationalId = findViewById(R.id.nationalIdEdittext);
        editRegistrationId = findViewById(R.id.registrationIdEdittext);
        editPhoneNumber = findViewById(R.id.phoneNumberEdittext);
        editEconomicalId = findViewById(R.id.economicalIdEdittext);
        btnProvinces = findViewById(R.id.provincesButton);
        btnCity = findViewById(R.id.cityButton);

        // One Snackbar is made here and reused. Every error path hands it to
        // Utility.customizeSnackBar with its own message instead of making a new one.
        snackbar = Snackbar.make(
                getWindow().getDecorView(),
                getResources().getString(R.string.error_general),
                Snackbar.LENGTH_SHORT);

        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(view -> {
            // When validation fails nothing is sent. When it passes, the keyboard is closed and
            // the button enters its progress state before the save worker starts.
            if (!nextButtonHasError()) {
                closeEditTexts();
                Utility.setProgressVisible(true, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_otp));
                new Thread(new setJuridicalProfile()).start();
            }
        });

        editPhoneNumber.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // && binds tighter than ||, so the keyboard closes on an Enter key event, or on the
            // IME done action even when keyEvent is null. Returning false leaves the action
            // unconsumed.
            if (keyEvent != null
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                closeEditTexts();
            }

            return false;
        });

        btnProvinces.setOnClickListener(view -> {
            // The province popup exists only after the province list has loaded, so taps before
            // that do nothing. The item listener is set again on every tap and replaces the
            // previous one.
            if (provincePopup != null) {
                provincePopup.show();
                provincePopup.setOnMenuItemClickListener(menuItem -> {
                    // Menu titles are province names, so the clicked title is matched back to a
                    // province by name. A null result means no match and leaves the city side
                    // untouched.
                    ArrayList<CityObject> cities = getProvincesCities(menuItem.getTitle().toString());

                    if (cities != null) {
                        // The city popup is rebuilt for each province pick, so the city button
                        // only ever lists the current province's cities. The city chosen before
                        // belongs to the old province and is cleared.
                        selectedCity = null;
                        btnCity.setText(R.string.hint_city);
                        setCityPopup(cities);
                        cityPopup.show();
                    }

                    return true;
                });
            }
        });

        btnCity.setOnClickListener(view -> {
            if (cityPopup != null)
                cityPopup.show();
        });

    }

    /**
     * Builds the city popup for a province, both after a province pick and for a saved legal person.
     */
    private void setCityPopup(ArrayList<CityObject> cities) {
        // A new popup replaces any earlier one, anchored to the city button, so stale cities from
        // another province never remain.
        cityPopup = new PopupMenu(getApplicationContext(), btnCity);

        // Items carry only the name. getCity later maps the clicked title back to its CityObject.
        for (CityObject c : cities)
            cityPopup.getMenu().add(c.name);

        cityPopup.setOnMenuItemClickListener(menuItem -> {
            // Null when no name matches. In that case the button keeps its text and selectedCity
            // stays null, which validation then reports. Focus then moves to the company name
            // field.
            selectedCity = getCity(menuItem, cities);
            if (selectedCity != null)
                btnCity.setText(selectedCity.name);

            editCompanyName.requestFocus();

            return true;
        });
    }

    // Also stores the matching province as the selected one and shows it on the button.
    private ArrayList<CityObject> getProvincesCities(String text) {
        // Case-insensitive name match, and the first matching province wins. For example, a title
        // "abc" matches a province named "ABC".
        for (CitiesObject c : getCityResponse.provinces) {
            if (c.name.equalsIgnoreCase(text)) {
                // A fresh CityObject holding only id and name stands for the province, since
                // selectedProvince is typed as CityObject.
                CityObject city = new CityObject();
                city.id = c.id;
                city.name = c.name;
                selectedProvince = city;
                btnProvinces.setText(city.name);
                return c.cities;
            }
        }

        return null;
    }

    private CityObject getCity(MenuItem menuItem, ArrayList<CityObject> cities) {
        // Same case-insensitive title match as for provinces. With duplicate names the first city
        // in the list is returned.
        for (CityObject c : cities)
            if (c.name.equalsIgnoreCase(menuItem.getTitle().toString()))
                return c;

        return null;
    }

    private Boolean nextButtonHasError() {
        // Offline it returns true with no message, so the tap does nothing. Checks run in a fixed
        // order (province, city, company name, national id, registration id, economical id,
        // phone), and only the first failure is reported, with focus moved to that field. Only
        // emptiness is checked, so any non-empty text passes.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {

            try {
                if (selectedProvince == null) {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_province)).show();
                    return true;
                }

                if (selectedCity == null) {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_city)).show();
                    return true;
                }

                if (Objects.requireNonNull(editCompanyName.getText()).toString().length() == 0) {
                    editCompanyName.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_company)).show();
                    return true;
                }

                if (Objects.requireNonNull(editNationalId.getText()).toString().length() == 0) {
                    editNationalId.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_national_id)).show();
                    return true;
                }

                if (Objects.requireNonNull(editRegistrationId.getText()).toString().length() == 0) {
                    editRegistrationId.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_registration_id)).show();
                    return true;
                }

                if (Objects.requireNonNull(editEconomicalId.getText()).toString().length() == 0) {
                    editEconomicalId.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_economical_id)).show();
                    return true;
                }

                if (Objects.requireNonNull(editPhoneNumber.getText()).toString().length() == 0) {
                    editPhoneNumber.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_phone)).show();
                    return true;
                }

                return false;
            } catch (Exception e) {
                // Any exception here, such as requireNonNull on a null text, shows the general
                // error and falls through to return true, so the save is not started.
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }

        } else {
            return true;
        }

        return true;
    }

    private void closeEditTexts() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editCompanyName.getWindowToken(), 0);
        editCompanyName.clearFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editNationalId.getWindowToken(), 0);
        editNationalId.clearFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editRegistrationId.getWindowToken(), 0);
        editRegistrationId.clearFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editEconomicalId.getWindowToken(), 0);
        editEconomicalId.clearFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editPhoneNumber.getWindowToken(), 0);
        editPhoneNumber.clearFocus();
    }

    private void initData() {

        // Offline, nothing loads. The province popup stays null, so the province and city buttons
        // do nothing.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {

            Utility.setProgressVisible(true, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_otp));

            try {
                new Thread(new getCities()).start();
            } catch (Exception e) {
                // Only a failure to start the thread lands here. Errors inside the worker are
                // handled in its posted runnable.
                Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save_simple));
            }

        }

    }

    private boolean isResponseValid(GeneralResponse serviceResponse) {
        try {

            // The returned string is read three ways: "true" means success, an empty string gets
            // the general error, and any other text is shown as the message itself.
            String result = Utility.isResultAvailable(serviceResponse, getApplicationContext());

            if (result.equalsIgnoreCase("true")) {

                return true;

            } else if (result.equalsIgnoreCase("")) {

                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

            } else {

                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();

            }

        } catch (Exception e) {

            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

        }

        // Only the "true" case returns true. Every failure has already been reported on the
        // snackbar.
        return false;
    }

    private JuridicalProfileResponse editResponse(GeneralResponse serviceResponse) {
        try {

            // Uses the same three-way reading as isResponseValid, but on success it parses
            // serviceResponse.result into a JuridicalProfileResponse.
            String result = Utility.isResultAvailable(serviceResponse, getApplicationContext());

            if (result.equalsIgnoreCase("")) {

                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

            } else if (result.equalsIgnoreCase("true")) {

                Gson gson = new Gson();
                return gson.fromJson(serviceResponse.result, JuridicalProfileResponse.class);

            } else {

                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();

            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }

        // A null return means failure. The callers also show their own general error for it.
        return null;
    }

    private void setEditTexts(JuridicalProfileResponse response) {

        // Clearing first means a field that the response leaves null ends up empty instead of
        // keeping old text. The province and city buttons are not cleared, so they keep their
        // earlier text when the response has no name.
        editCompanyName.setText("");
        editNationalId.setText("");
        editRegistrationId.setText("");
        editEconomicalId.setText("");
        editPhoneNumber.setText("");

        if (response.juridicalPerson != null) {

            if (response.juridicalPerson.name != null)
                editCompanyName.setText(response.juridicalPerson.name);

            if (response.juridicalPerson.nationalId != null)
                editNationalId.setText(response.juridicalPerson.nationalId);

            if (response.juridicalPerson.registrationId != null)
                editRegistrationId.setText(response.juridicalPerson.registrationId);

            if (response.juridicalPerson.economicalId != null)
                editEconomicalId.setText(response.juridicalPerson.economicalId);

            if (response.juridicalPerson.phoneNumber != null)
                editPhoneNumber.setText(response.juridicalPerson.phoneNumber);

            if (response.juridicalPerson.province != null && response.juridicalPerson.province.name != null)
                btnProvinces.setText(response.juridicalPerson.province.name);

            if (response.juridicalPerson.city != null && response.juridicalPerson.city.name != null)
                btnCity.setText(response.juridicalPerson.city.name);
        }
    }

    /**
     * Loads the province list and builds the province popup from it. Only for a user whose cached
     * token says they already have legal-entity info does it chain into getJuridicalProfile and
     * keep the progress state on; otherwise the progress ends here.
     */
    class getCities implements Runnable {

        @Override
        public void run() {
            // The network call runs on this worker thread. Everything that touches views is posted
            // to the main thread.
            final GeneralResponse serviceResponse = DataContainer.getCities(getApplicationContext());

            // Copied to a local variable so that the null check and the post use the same
            // reference, even if onDestroy clears the field in between.
            ProgressBar bar = progressBar;
            if (bar != null) {
                bar.post(() -> {

                    if (progressBar == null) return;

                    try {

                        if (isResponseValid(serviceResponse)) {
                            Gson gson = new Gson();
                            getCityResponse = gson.fromJson(serviceResponse.result, GetCityResponse.class);

                            // Rebuilt on each successful load. Item titles are province names,
                            // which getProvincesCities matches back.
                            provincePopup = new PopupMenu(getApplicationContext(), btnProvinces);
                            for (CitiesObject c : getCityResponse.provinces)
                                provincePopup.getMenu().add(c.name);

                            // MainActivity.tokenResponse is the shared cached login result, and
                            // its user's hasJuridicalInfo decides whether a saved profile exists
                            // to load.
                            if (MainActivity.tokenResponse != null && MainActivity.tokenResponse.user != null && MainActivity.tokenResponse.user.hasJuridicalInfo)
                                new Thread(new getJuridicalProfile()).start();
                            else
                                Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_send_request));

                        } else {
                            // On a failed load the button leaves its progress state with a
                            // different label than on success, and the province popup stays null.
                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                            Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save_simple));
                        }

                    } catch (Exception e) {

                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                        Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save_simple));

                    }

                });
            }
        }
    }

    class getJuridicalProfile implements Runnable {

        @Override
        public void run() {
            // Loads the saved legal-entity profile. It only runs after getCities succeeded, so
            // getCityResponse is already set for getProvincesCities below.
            final GeneralResponse serviceResponse = DataContainer.getJuridicalProfile(getApplicationContext());

            ProgressBar bar = progressBar;
            if (bar != null) {
                bar.post(() -> {

                    if (progressBar == null) return;

                    try {

                        JuridicalProfileResponse response = editResponse(serviceResponse);

                        if (response != null) {

                            // MainActivity.juridicalObject is shared static state, so the loaded
                            // person is kept there as well as shown in the form.
                            MainActivity.juridicalObject = response.juridicalPerson;
                            setEditTexts(response);

                            // The saved city and province come straight from the response.
                            // getProvincesCities then replaces the province with the matching
                            // entry from the loaded list, and that entry's cities fill the city
                            // popup, so the user can change the city without picking the province
                            // again.
                            if (response.juridicalPerson != null && response.juridicalPerson.city != null)
                                selectedCity = response.juridicalPerson.city;

                            if (response.juridicalPerson != null && response.juridicalPerson.province != null)
                                selectedProvince = response.juridicalPerson.province;

                            if (selectedProvince != null) {
                                ArrayList<CityObject> cities = getProvincesCities(selectedProvince.name);
                                if (cities != null)
                                    setCityPopup(cities);
                            }

                        } else
                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }

                    // Runs after success and failure alike, and ends the progress state that
                    // getCities left on.
                    Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save));

                });
            }
        }
    }

    class setJuridicalProfile implements Runnable {

        /**
         * Reached only after nextButtonHasError returned false, so selectedCity and
         * selectedProvince are non-null here.
         */
        @Override
        public void run() {

            // Argument order: city id, economical id, company name, national id, phone, province
            // id, registration id. ObjectGenerator builds the request string from them.
            String input = ObjectGenerator.setJuridicalPersonObject(selectedCity.id, Objects.requireNonNull(editEconomicalId.getText()).toString(),
                    Objects.requireNonNull(editCompanyName.getText()).toString(),
                    Objects.requireNonNull(editNationalId.getText()).toString(),
                    Objects.requireNonNull(editPhoneNumber.getText()).toString(),
                    selectedProvince.id,
                    Objects.requireNonNull(editRegistrationId.getText()).toString());

            final GeneralResponse serviceResponse = DataContainer.setJuridicalProfile(getApplicationContext(), input);

            ProgressBar bar = progressBar;
            if (bar != null) {
                bar.post(() -> {

                    if (progressBar == null) return;

                    try {

                        JuridicalProfileResponse response = editResponse(serviceResponse);

                        if (response != null) {

                            // The shared static is updated before the user profile reload, so it
                            // holds the new values even if that reload fails.
                            MainActivity.juridicalObject = response.juridicalPerson;
                            setEditTexts(response);

                            // The progress state stays on through this chain. getUserProfile ends
                            // it.
                            new Thread(new getUserProfile()).start();

                        } else {
                            // Failure keeps the screen open with the user's input untouched, so
                            // they can tap again.
                            Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save));
                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                        }

                    } catch (Exception e) {
                        Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save));
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }


                });
            }
        }
    }

    class getUserProfile implements Runnable {

        @Override
        public void run() {
            // Reloads the user so that the cached token response reflects the newly saved
            // legal-entity info.
            final GeneralResponse serviceResponse = DataContainer.getUserProfile(getApplicationContext());

            ProgressBar bar = progressBar;
            if (bar != null) {
                bar.post(() -> {

                    if (progressBar == null) return;

                    try {

                        String result = Utility.isResultAvailable(serviceResponse, getApplicationContext());

                        if (result.equalsIgnoreCase("")) {

                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                        } else if (result.equalsIgnoreCase("true")) {

                            Gson gson = new Gson();
                            UserProfileResponse response = gson.fromJson(serviceResponse.result, UserProfileResponse.class);

                            // Only a response with a user updates the caches and finishes. A
                            // response without a user leaves the screen open with no message.
                            if (response != null && response.user != null) {
                                MainActivity.userObject =   response.user;

                                MainActivity.tokenResponse.user = response.user;

                                // The updated token response is saved through StoreClass before
                                // the screen closes, so the stored copy matches
                                // MainActivity.tokenResponse.
                                StoreClass.setTokenResponse(JuridicalUserProfileActivity.this.getApplicationContext(), MainActivity.tokenResponse);

                                finish();
                            }

                        } else {

                            Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();

                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }

                    // Runs even after finish(), and also after the exception above was reported,
                    // so the button is restored in every case.
                    Utility.setProgressVisible(false, progressBar, nextBtn, JuridicalUserProfileActivity.this, getResources().getString(R.string.btn_save));

                });
            }
        }
    }

}
