/*
 * Shows a bottom-sheet form for creating or editing an address: province and city come from popup
 * menus built from a cities request, three text fields hold the address, phone and receiver name,
 * and a map supplies the coordinate. onCreateView reads the arguments, wires the views and starts
 * a background thread that loads the cities; saving validates the form and then starts another
 * thread that sends the address as JSON. Both threads return to the UI thread through
 * progressBar.post. The shared state is selectedProvince, selectedCity, getCityResponse and
 * latLng, which camera moves, location updates and the permission result all overwrite. The
 * province button does nothing until the cities have loaded.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.AddressActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.customs.WorkaroundMapFragment;
import com.selteto.bonakmarket.fragments.CheckOutUserAddressesFragment;
import com.selteto.bonakmarket.models.AddAddressResponse;
import com.selteto.bonakmarket.models.AddressesObject;
import com.selteto.bonakmarket.models.CitiesObject;
import com.selteto.bonakmarket.models.CityObject;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.GetCityResponse;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OnCameraMoveListener so latLng follows the map centre, and LocationListener for the
 * updates requested in getLastKnownLocation.
 */
public class AddressBottomSheet extends BottomSheetDialogFragment implements GoogleMap.OnCameraMoveListener, LocationListener {

    private View mRootView;
    private ProgressBar progressBar;
    private CustomButtonBold btnProvinces, btnCity, nextBtn;
    private CustomEditTextView editAddress, editReceiverPhoneNumber, editReceiverName;
    /**
     * Parsed cities response that getProvincesCities searches; it stays null until getCities
     * succeeds.
     */
    private GetCityResponse getCityResponse;
    /**
     * Both popups stay null until they are built, and the button listeners check for null before
     * showing them.
     */
    private PopupMenu provincePopup, cityPopup;
    /**
     * The province holds only the id and name copied in getProvincesCities, or the object taken
     * from addressObject in edit mode; both values are sent as ids in setAddress.
     */
    private CityObject selectedProvince, selectedCity;
    private Snackbar snackbar;
    private GoogleMap mMap;
    /**
     * The coordinate saved with the address. setEditTexts, the map's default, camera moves,
     * onLocationChanged and the permission result all write it, and the last write wins.
     */
    private LatLng latLng;
    /**
     * Comes from the "addressObject" argument; after a successful save it is replaced by the
     * address the server returns.
     */
    private AddressesObject addressObject;
    private CustomTextViewBold titleText;
    private CheckBox checkBox;
    /**
     * isCheckout picks which screen is refreshed after saving, and isEditing picks the edit or add
     * request; they are read separately from whether addressObject is null.
     */
    private boolean isCheckout, isEditing;
    private ScrollView mScrollView;
    /**
     * Lets onLocationChanged move the camera only on the first fix; the permission callback sets
     * it back to false when no cached location exists.
     */
    private boolean isMyLocationFound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the bottom-sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the updates getLastKnownLocation may have requested for providers with no fix.
        ((LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        // Clearing the views lets the runnables posted by the background threads see a null
        // progressBar and skip UI work once the sheet is gone.
        mRootView = null;
        progressBar = null;
        btnProvinces = null;
        btnCity = null;
        editAddress = null;
        editReceiverPhoneNumber = null;
        editReceiverName = null;
        nextBtn = null;
        snackbar = null;
        titleText = null;
        provincePopup = null;
        cityPopup = null;
        mScrollView = null;
        mMap = null;
        latLng = null;
        checkBox = null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // When the dialog shows, it forces the sheet into the expanded state so the whole form is
        // visible at once.
        Objects.requireNonNull(getDialog())
                .setOnShowListener(dialog -> {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet =d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                });

        mRootView = inflater.inflate(R.layout.bottom_sheet_address, container, false);
        // The order matters: initView reads addressObject, so the arguments must be read first,
        // and initData uses progressBar and nextBtn, which initView assigns.
        initPassedData();
        initView();
        initData();
        return mRootView;
    }

    /**
     * With no arguments, addressObject stays null (new-address mode) and both flags stay false.
     */
    private void initPassedData() {
        if (getArguments() != null) {
            addressObject = (AddressesObject) getArguments().getSerializable("addressObject");
            isCheckout = getArguments().getBoolean("isCheckout");
            isEditing = getArguments().getBoolean("isEditing");
        }
    }

    private void initView() {
        ImageButton btnClose = mRootView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> dismiss());
        btnProvinces = mRootView.findViewById(R.id.provincesButton);
        btnCity = mRootView.findViewById(R.id.cityButton);
        editAddress = mRootView.findViewById(R.id.receiverAddressEdittext);
        editReceiverPhoneNumber = mRootView.findViewById(R.id.receiverPhoneNumberEdittext);
        editReceiverName = mRootView.findViewById(R.id.receiverNameEdittext);
        titleText = mRootView.findViewById(R.id.titleText);
        checkBox = mRootView.findViewById(R.id.checkbox);

        // In edit mode, the saved province and city seed the selections so validation passes
        // without picking them again, and setEditTexts may set latLng before the map callback
        // reads it.
        if (addressObject != null) {
            titleText.setText("ویرایش آدرس");
            selectedProvince = addressObject.province;
            selectedCity = addressObject.city;
            setEditTexts();
        } else {
            titleText.setText("آدرس جدید");
        }


        // Shows or hides dataContainer to match the checkbox; setEditTexts sets both from whether
        // the address has coordinates.
        checkBox.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                mRootView.findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
            } else {
                mRootView.findViewById(R.id.dataContainer).setVisibility(View.GONE);
            }
        });

        progressBar = mRootView.findViewById(R.id.progressBar);

        nextBtn = mRootView.findViewById(R.id.btn_next);

        // A single Snackbar anchored to the dialog's decor view is reused for every message
        // through Utility.customizeSnackBar.
        snackbar = Snackbar.make(Objects.requireNonNull(getDialog()).getWindow().getDecorView(), getResources().getString(R.string.error_general), BaseTransientBottomBar.LENGTH_SHORT);

        // The save runs only when validation finds no error: the keyboard is hidden, the button
        // shows progress, and setAddress runs off the UI thread.
        nextBtn.setOnClickListener(v -> {
            if (!nextButtonHasError()) {
                closeEditTexts();
                Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_save_simple));
                new Thread(new setAddress()).start();
            }

        });

        editReceiverName.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            // An Enter key event or the Done action on the last field hides the keyboard;
            // returning false leaves the default editor handling in place.
            if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                closeEditTexts();
            }


            return false;
        });


        // The item listener is reset on every tap. Picking a province makes getProvincesCities set
        // selectedProvince and the button text, then rebuilds the city popup and opens it at once.
        btnProvinces.setOnClickListener(v -> {
            if (provincePopup != null) {
                provincePopup.show();

                provincePopup.setOnMenuItemClickListener(menuItem -> {
                    ArrayList<CityObject> cityList = getProvincesCities(menuItem.getTitle().toString());
                    if (cityList != null) {

                        setCityPopup(cityList);
                        cityPopup.show();
                    }

                    return true;
                });
            }
        });


        btnCity.setOnClickListener(v -> {
            if (cityPopup != null) {
                cityPopup.show();
            }
        });

        // The map arrives asynchronously. If latLng is still unset (a new address, or an edit with
        // no coordinates), the callback centres on a fixed default coordinate at zoom 17.
        if (mMap == null) {
            WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            //noinspection ConstantConditions
            if (mapFragment != null)
                mapFragment.getMapAsync(googleMap -> {
                    mMap = googleMap;
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    if (latLng == null)
                        latLng = new LatLng(35.7220298, 51.397805);
                    // Bounds made from one point have that point as their centre, so the camera
                    // lands exactly on latLng.
                    LatLngBounds bounds = new LatLngBounds(latLng, latLng);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 17));
                    mMap.setOnCameraMoveListener(this);
                    // enableMyLocation only asks for the permission. The location button goes
                    // through mPermissionResult, whose callback reads the last known location.
                    enableMyLocation();
                    mRootView.findViewById(R.id.locationBtnLayout).setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.btnLocation).setOnClickListener(view -> mPermissionResult.launch(Manifest.permission.ACCESS_FINE_LOCATION));
                    mScrollView = mRootView.findViewById(R.id.scrollView);
                    ((WorkaroundMapFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.map)))
                            .setListener(() -> mScrollView.requestDisallowInterceptTouchEvent(true));

                });

        }
    }
    @Override
    public void onCameraMove() {
        // The saved coordinate is therefore wherever the map is centred when the user presses
        // save.
        latLng = mMap.getCameraPosition().target;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Only the first update moves the camera and sets latLng; later updates change
            // nothing. Any exception is caught and ignored.
            if (!isMyLocationFound) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                LatLngBounds bounds = new LatLngBounds(latLng, latLng);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 17));
                isMyLocationFound = true;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Uses ActivityCompat with request code 1, so the result goes to the host activity rather than
     * to mPermissionResult.
     */
    private void enableMyLocation() {

        if (ContextCompat.checkSelfPermission(mRootView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

    /**
     * Looks at every enabled provider and keeps the cached fix with the smallest accuracy radius;
     * for example, fixes at 12 m and 30 m give the 12 m one. A provider with no cached fix gets
     * updates with zero interval and distance, which onLocationChanged handles. It returns null
     * when no provider has a cached fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // The only caller is the permission callback, and it calls this only after the
            // permission is granted.
            @SuppressLint("MissingPermission") Location location = mLocationManager.getLastKnownLocation(provider);
            if (location == null) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, this);
            } else if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        return bestLocation;
    }

    /**
     * Runs on a worker thread and reads the form state directly. selectedProvince and selectedCity
     * are non-null after validation, and latLng must already be set by the map callback or
     * setEditTexts.
     */
    class setAddress implements Runnable {
        @Override
        public void run() {
            String jsonString = ObjectGenerator.addAddressObject(Objects.requireNonNull(editAddress.getText()).toString()
                    , selectedCity.id, Objects.requireNonNull(editReceiverPhoneNumber.getText()).toString(),
                    latLng.latitude, latLng.longitude
                    , selectedProvince.id, Objects.requireNonNull(editReceiverName.getText()).toString());


            GeneralResponse response;
            // The edit request uses addressObject.id, so edit mode needs a non-null addressObject.
            if (isEditing)
                response = DataContainer.editAddress(mRootView.getContext(), jsonString, addressObject.id);
            else
                response = DataContainer.addAddress(mRootView.getContext(), jsonString);

            // Copies the field first because onDestroyView may clear it meanwhile; the posted
            // block checks the field again on the UI thread before touching any view.
            ProgressBar progress = progressBar;
            if (progress != null)
                progress.post(() -> {
                    if (progressBar == null) return;
                    //do your ui work here
                    try {
                        // On success, the new address is stored, the sheet is dismissed and the
                        // owning screen reloads through its static getInstance(). Any exception on
                        // this path shows the general error instead.
                        if (isResponseValid(response)) {
                            AddAddressResponse responseObject = new Gson().fromJson(response.result, AddAddressResponse.class);

                            addressObject = responseObject.address;


                            dismiss();
                            if (isCheckout)
                                CheckOutUserAddressesFragment.getInstance().initData();
                            else
                                AddressActivity.getInstance().initData();
                        }


                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    }
                    // Runs whether or not the save worked, putting the button back to its save
                    // label.
                    Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_save_simple));
                });
        }
    }

    /**
     * Loads the cities off the UI thread and, on the UI thread, builds one province menu item per
     * province name.
     */
    class getCities implements Runnable {
        @Override
        public void run() {
            GeneralResponse response = DataContainer.getCities(mRootView.getContext());

            ProgressBar progress = progressBar;
            if (progress != null)
                progress.post(() -> {
                    if (progressBar == null) return;
                    //do your ui work here
                    try {
                        if (isResponseValid(response)) {
                            getCityResponse = new Gson().fromJson(response.result, GetCityResponse.class);

                            provincePopup = new PopupMenu(mRootView.getContext(), btnProvinces);
                            for (CitiesObject province : getCityResponse.provinces) {
                                provincePopup.getMenu().add(province.name);
                            }

                            // In edit mode, the city popup for the saved province is prepared so
                            // the city can be changed without picking the province again. This
                            // also replaces selectedProvince with an id and name copy.
                            if (addressObject != null && selectedProvince != null) {
                                ArrayList<CityObject> cityList = getProvincesCities(selectedProvince.name);
                                if (cityList != null)
                                    setCityPopup(cityList);
                            }

                        }

                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    }
                    // Hides the progress indicator whether or not parsing worked.
                    Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_save_simple));
                });
        }
    }

    /**
     * Builds the city popup for a province, both after a province pick and for edit mode.
     */
    private void setCityPopup(ArrayList<CityObject> cityList) {
        // Menu items carry only names, so getCity maps the tapped title back to an object. If
        // nothing matches, selectedCity becomes null and validation will ask for a city again.
        cityPopup = new PopupMenu(mRootView.getContext(), btnCity);
        for (CityObject item : cityList) {
            cityPopup.getMenu().add(item.name);
        }

        cityPopup.setOnMenuItemClickListener(menuItem -> {
            CityObject cityObject = getCity(menuItem, cityList);
            selectedCity = cityObject;
            if (cityObject != null) {
                btnCity.setText(cityObject.name);
            }
            editAddress.requestFocus();
            return true;
        });
    }

    /**
     * Compares names without regard to case and takes the first match. A match also sets
     * selectedProvince and the button text. It returns null when no province matches, and it needs
     * getCityResponse to be loaded.
     */
    private ArrayList<CityObject> getProvincesCities(String provinceName) {
        ArrayList<CityObject> cityList = null;
        for (CitiesObject province : getCityResponse.provinces) {
            if (province.name.equalsIgnoreCase(provinceName)) {
                cityList = province.cities;

                CityObject provinceObject = new CityObject();
                provinceObject.id = province.id;
                provinceObject.name = province.name;
                selectedProvince = provinceObject;
                btnProvinces.setText(provinceObject.name);
                return cityList;
            }
        }

        return null;
    }

    /**
     * Compares names without regard to case, returns the first match, or null when none matches.
     */
    private CityObject getCity(MenuItem menuItem, ArrayList<CityObject> cityList) {
        for (CityObject item : cityList) {
            if (item.name.equalsIgnoreCase(menuItem.getTitle().toString())) {
                return item;
            }
        }


        return null;
    }

    /**
     * True means the form must not be saved. The checks run in order and stop at the first
     * failure, which shows its message and focuses its field; for example, a phone entry of 10
     * characters fails because exactly 11 are required. When offline it returns true without a
     * message.
     */
    private Boolean nextButtonHasError() {
        boolean result = true;
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            try {
                if (selectedProvince == null) {
                    result = true;
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_province)).show();
                } else if (selectedCity == null) {
                    result = true;
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_city)).show();
                } else if (Objects.requireNonNull(editAddress.getText()).toString().length() == 0) {
                    result = true;
                    editAddress.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_receiver_address)).show();
                } else if (Objects.requireNonNull(editReceiverPhoneNumber.getText()).toString().length() != 11) {
                    result = true;
                    editReceiverPhoneNumber.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_receiver_phoneNumber)).show();
                } else if (Objects.requireNonNull(editReceiverName.getText()).toString().length() == 0) {
                    result = true;
                    editReceiverName.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_receiver_name)).show();
                } else {
                    result = false;
                }

            } catch (Exception e) {
                result = true;
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
            }

        } else {
            result = true;
        }

        return result;
    }

    /**
     * Hides the keyboard for each of the three fields and clears their focus, so no field reopens
     * it while the save runs.
     */
    private void closeEditTexts() {
        InputMethodManager imm1 = (InputMethodManager) mRootView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(editAddress.getWindowToken(), 0);
        editAddress.clearFocus();

        InputMethodManager imm2 = (InputMethodManager) mRootView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm2.hideSoftInputFromWindow(editReceiverPhoneNumber.getWindowToken(), 0);
        editReceiverPhoneNumber.clearFocus();

        InputMethodManager imm3 = (InputMethodManager) mRootView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm3.hideSoftInputFromWindow(editReceiverName.getWindowToken(), 0);
        editReceiverName.clearFocus();
    }

    /**
     * Runs only when a network connection is available; offline, the cities never load and the
     * province popup stays null. If starting the thread throws, the progress indicator is hidden
     * again.
     */
    private void initData() {
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            Utility.setProgressVisible(true, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_save_simple));
            try {
                new Thread(new getCities()).start();
            } catch (Exception e) {
                Utility.setProgressVisible(false, progressBar, nextBtn, getActivity(), getResources().getString(R.string.btn_save_simple));
            }
        }

    }

    /**
     * Utility.isResultAvailable gives "true" on success. Otherwise its text is shown as the
     * message, or the general error is shown when that text is empty. Any failure returns false.
     */
    private boolean isResponseValid(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, mRootView.getContext());
            if (result.equalsIgnoreCase("true")) {
                return true;
            } else {
                if (result.equalsIgnoreCase(""))
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                else
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * The fields are cleared first, so values the address lacks stay blank. Coordinates are stored
     * as strings; for example, "10.5" and "20.25" become latLng (10.5, 20.25), and the container
     * is shown and the checkbox checked.
     */
    private void setEditTexts() {
        editAddress.setText("");
        editReceiverName.setText("");
        editReceiverPhoneNumber.setText("");
        if (addressObject != null) {
            if (addressObject.address != null)
                editAddress.setText(addressObject.address);
            if (addressObject.receiverName != null)
                editReceiverName.setText(addressObject.receiverName);
            if (addressObject.contactNumber != null)
                editReceiverPhoneNumber.setText(addressObject.contactNumber);
            if (addressObject.province != null)
                btnProvinces.setText(addressObject.province.name);
            if (addressObject.city != null)
                btnCity.setText(addressObject.city.name);
            if (addressObject.latitude != null && addressObject.longitude != null) {
                latLng = new LatLng(Double.parseDouble(addressObject.latitude), Double.parseDouble(addressObject.longitude));
                mRootView.findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
                checkBox.setChecked(true);
            } else {
                mRootView.findViewById(R.id.dataContainer).setVisibility(View.GONE);
                checkBox.setChecked(false);
            }
        }

    }

    /**
     * Shown when location permission is denied. "Later" only closes the sheet, and the settings
     * button closes it and opens the system location source settings.
     */
    private void showPermissionNeedsBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mRootView.getContext()).inflate(
                R.layout.bottom_sheet_location,
                mRootView.findViewById(R.id.bottomSheetContainerLin)
        );

        bottomSheetView.findViewById(R.id.btn_later).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetView.findViewById(R.id.btn_setting).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts. When
     * permission is granted, a cached fix centres the map; otherwise a message appears and
     * isMyLocationFound is reset so the first requested update can move the camera. When
     * permission is denied, the explanation sheet appears.
     */
    private final ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    Location myLocation = getLastKnownLocation();
                    if (myLocation != null) {
                        latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                        LatLngBounds bounds = new LatLngBounds(latLng, latLng);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 17));
                    } else {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_my_location)).show();
                        isMyLocationFound = false;
                    }

                } else {
                    showPermissionNeedsBottomSheet();
                }
            }
    );

}
