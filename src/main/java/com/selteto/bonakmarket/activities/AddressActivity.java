/*
 * Lists the user's addresses and deletes them, running each request on a new thread and posting
 * the result back to the UI thread through emptyErrorText. initData and removeAddress both show
 * the progress bar and block window touches before starting. The posted result clears both, except
 * that a successful delete chains straight into a reload, which clears them instead. Loaded
 * addresses are also published to MainActivity.addressesResponse. getResponse and addressRemoved
 * turn a response into parsed data or a boolean, and show a snackbar on any failure.
 */
package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.UserAddressesAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.AddressesResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

/**
 * The user's addresses outside checkout. The address sheet and the adapter reach this screen
 * through getInstance to reload or delete.
 */
public class AddressActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static AddressActivity instance;
    /**
     * Built once in initView, then reused by every error path in getResponse and addressRemoved,
     * so it must exist before any request finishes.
     */
    private Snackbar snackbar;

    /**
     * Also the view that background results are posted through; once onDestroy nulls it, late
     * results are dropped.
     */
    private CustomTextViewBold emptyErrorText;
    /**
     * Created on the first non-empty load and only notified afterwards; it stays null while every
     * load so far has returned an empty list.
     */
    private UserAddressesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);
        // Set before initView and initData so that getInstance returns this screen as soon as it
        // exists.
        instance = this;
        initView();
        initData();
    }

    public static AddressActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the field if it still points here, because a newer AddressActivity may
        // already have replaced it and must stay reachable.
        if (instance == this)
            instance = null;
        snackbar = null;
        emptyErrorText = null;
        adapter = null;
        // Drops the touch block in case a request was still running when the screen closed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());

        emptyErrorText = findViewById(R.id.emptyErrorText);
        // Created once here; the error paths below reuse it rather than making a new one for each
        // failure.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        CustomButtonBold btnNewAddress = findViewById(R.id.btn_new_address);
        // Opens the edit sheet with null in place of an address; the two false flags are passed as
        // they stand.
        btnNewAddress.setOnClickListener(v -> TransferClass.openEditAddressBottomSheet(getSupportFragmentManager(), null, false, false));
    }

    public void initData() {
        // Without a connection nothing happens: there is no progress bar, no message, and the
        // current list stays.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                // Blocks every touch on the window until the posted result clears the flag, so
                // taps cannot start a second request meanwhile.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The request runs off the UI thread; getAddresses posts its result back to the UI
                // thread.
                new Thread(new getAddresses()).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Deletes the address and reloads the list on success.
     */
    public void removeAddress(String addressId) {
        // Without a connection the delete is skipped silently.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new removeAddress(addressId)).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The class has the same name as the method above; new removeAddress(addressId) creates this
     * Runnable.
     */
    class removeAddress implements Runnable {

        private final String addressId;

        public removeAddress(String addressId) {
            this.addressId = addressId;
        }

        @Override
        public void run() {
            // Blocking request, made on the background thread.
            final GeneralResponse generalResponse = DataContainer.deleteAddress(getApplicationContext(), addressId);
            // After onDestroy has nulled emptyErrorText the result is dropped, and nothing touches
            // the finished screen.
            if (emptyErrorText != null)
                emptyErrorText.post(() -> {
                    try {
                        // On success the touch block and progress stay until the reload ends.
                        if (addressRemoved(generalResponse))
                            new Thread(new getAddresses()).start();
                        else {
                            // On failure the touch block and progress bar are removed;
                            // addressRemoved has already shown the message.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                        // An exception inside the posted block unblocks the screen in the same
                        // way, so it is never left frozen.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                    }
                });
        }
    }

    /**
     * Serves the first load, the reload after each successful delete, and outside calls to
     * initData.
     */
    class getAddresses implements Runnable {
        @Override
        public void run() {
            // Blocking request, made on the background thread.
            final GeneralResponse generalResponse = DataContainer.getUserAddresses(getApplicationContext());
            if (emptyErrorText != null)
                emptyErrorText.post(() -> {
                    try {
                        // The block is cleared before parsing, so every failure path below leaves
                        // the screen usable.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                        AddressesResponse addressesResponse = getResponse(generalResponse);
                        // A failed load keeps the list that is already shown.
                        if (addressesResponse == null)
                            return;
                        // Published to the static field so that code outside this screen reads the
                        // latest list.
                        MainActivity.addressesResponse = addressesResponse;

                        ListView listView = findViewById(R.id.listview);
                        // With an empty list the layout's own text in emptyErrorText is shown, and
                        // the list view is hidden.
                        if (addressesResponse.addresses.size() == 0) {
                            emptyErrorText.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyErrorText.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // The footer marks that the adapter is set; later loads only notify it.
                            if (listView.getFooterViewsCount() != 0)
                                adapter.notifyDataSetChanged();
                            else {
                                // Inflated without a parent and added only once; its presence is
                                // the flag tested above.
                                listView.addFooterView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_footer, null, false));
                                // The adapter is given only this activity, the fragment manager
                                // and a false flag, not a list.
                                adapter = new UserAddressesAdapter(AddressActivity.this, getSupportFragmentManager(), false);
                                listView.setAdapter(adapter);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
        }
    }

    /**
     * Returns the parsed response only for "true" with non-null addresses; shows the server's
     * message or the generic error otherwise.
     */
    private AddressesResponse getResponse(GeneralResponse generalResponse) {
        try {
            // This code reads the string three ways: "true" in any case means success, an empty
            // string means the generic error, and anything else is shown as the message.
            String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                // Gson returns null for a null or empty result string; the check below catches
                // that.
                AddressesResponse addressesResponse = new Gson().fromJson(generalResponse.result, AddressesResponse.class);
                if (addressesResponse != null && addressesResponse.addresses != null)
                    return addressesResponse;
                // A successful status without an addresses list is treated as a failure, with the
                // generic error.
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception e) {
            // Any exception ends here and shows the generic error, for example malformed JSON, or
            // a null string from isResultAvailable that makes equalsIgnoreCase throw.
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return null;
    }

    /**
     * Reads the status the same three ways as getResponse but parses no body; it returns true only
     * when the status is "true".
     */
    private boolean addressRemoved(GeneralResponse generalResponse) {
        try {
            String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
            if (result.equalsIgnoreCase("true"))
                return true;
            else if (result.equalsIgnoreCase(""))
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            else
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }
}
