/*
 * Lists the user's saved addresses and lets the user add or delete one. The view is inflated once,
 * but initView and initData run on every resume, so the list is fetched again each time the
 * fragment returns. Loading and deleting run on worker threads that block touches and show a
 * progress bar, and a delete that succeeds starts a fresh load. Each load stores its parsed result
 * in the static MainActivity.addressesResponse, or null on failure. The static instance lets other
 * classes reach initData and removeAddress while a view exists.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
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

public class CheckOutUserAddressesFragment extends Fragment {

    /**
     * Set when the view is created and cleared in onDestroyView, so getInstance returns null
     * whenever no view exists.
     */
    private static CheckOutUserAddressesFragment instance;
    private Snackbar snackbar;

    private CustomTextViewBold emptyErrorText;
    private UserAddressesAdapter adapter;
    private CustomButtonBold btnNewAddress;

    public CheckOutUserAddressesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null)
            return null;
        View mRootView = inflater.inflate(R.layout.fragment_addresses, container, false);
        instance = this;
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once. It finds the views again, remakes the snackbar and
        // reattaches the click listener, then reloads the list.
        initView();

        initData();
    }

    public static CheckOutUserAddressesFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
        snackbar = null;
        emptyErrorText = null;
        adapter = null;
        btnNewAddress = null;
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {

        emptyErrorText = requireView().findViewById(R.id.emptyErrorText);
        btnNewAddress = requireView().findViewById(R.id.btn_new_address);
        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
        requireActivity().setTitle(0);

        // Opens the edit-address sheet in the child fragment manager with no address passed.
        btnNewAddress.setOnClickListener(v -> TransferClass.openEditAddressBottomSheet(getChildFragmentManager(), null, true, false));
    }

    public void initData() {
        // With no connection nothing is loaded and no message is shown.
        if (Utility.isNetworkConnectionAvailable(requireView().getContext())) {
            try {
                requireView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new getAddresses()).start();
            } catch (Exception ignored) {
            }
        }
    }

    public void removeAddress(String addressId) {
        // Uses the same guard and touch block as initData. When the delete succeeds, the block
        // stays on through the follow-up reload.
        if (Utility.isNetworkConnectionAvailable(requireView().getContext())) {
            try {
                requireView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new removeAddress(addressId)).start();
            } catch (Exception ignored) {
            }
        }
    }

    class removeAddress implements Runnable {

        private final String addressId;

        public removeAddress(String addressId) {
            this.addressId = addressId;
        }

        @Override
        public void run() {
            // Runs on the worker thread, so the view is read once: it is null once the view is gone.
            final View view = getView();
            if (view == null) return;
            final GeneralResponse generalResponse = DataContainer.deleteAddress(view.getContext(), addressId);
            // getView is checked again after the network call because the view may have been
            // destroyed meanwhile.
            if (getView() != null)
                view.post(() -> {
                    try {
                        // On success the reload starts from the UI thread without clearing the
                        // touch block or progress bar. Both stay on until getAddresses posts its
                        // own result.
                        if (addressRemoved(generalResponse))
                            new Thread(new getAddresses()).start();
                        else {
                            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            requireView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                            // addressRemoved may already have shown the server's message, so the
                            // generic error is shown only when no snackbar is showing or queued.
                            if (!snackbar.isShownOrQueued())
                                Utility.customizeSnackBar(snackbar, getView().getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    } catch (Exception ignored) {
                        // The window is unlocked and the progress bar hidden here too, so an
                        // exception in the handler does not leave the window blocking touches.
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        requireView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                    }
                });
        }
    }

    class getAddresses implements Runnable {
        @Override
        public void run() {
            final View view = getView();
            if (view == null) return;
            final GeneralResponse generalResponse = DataContainer.getUserAddresses(view.getContext());
            if (getView() != null)
                view.post(() -> {
                    try {
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        requireView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                        // The shared static field is overwritten on every load, including with
                        // null when the server reports an error or parsing fails.
                        MainActivity.addressesResponse = getResponse(generalResponse);
                        if (MainActivity.addressesResponse != null) {
                            ListView listView = getView().findViewById(R.id.listview);
                            // An empty address list is not an error: the empty text replaces the
                            // list.
                            if (MainActivity.addressesResponse.addresses.size() == 0) {
                                emptyErrorText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                emptyErrorText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // The footer also marks that this view already has its adapter.
                                // The first non-empty load adds the footer and creates the
                                // adapter, and later loads only notify it. After onDestroyView a
                                // new view has no footer, so a new adapter is made.
                                if (listView.getFooterViewsCount() != 0)
                                    adapter.notifyDataSetChanged();
                                else {
                                    listView.addFooterView(((LayoutInflater) getView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_footer, null, false));
                                    adapter = new UserAddressesAdapter(getView().getContext(), getChildFragmentManager(), true);
                                    listView.setAdapter(adapter);
                                }
                            }
                        } else if (!snackbar.isShownOrQueued()) {
                            Utility.customizeSnackBar(snackbar, getView().getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    } catch (Exception ignored) {
                    }
                });
        }
    }

    private AddressesResponse getResponse(GeneralResponse generalResponse) {
        try {
            String errorCode = Utility.isResultAvailable(generalResponse, requireView().getContext());
            if (errorCode.equalsIgnoreCase("true")) {
                // Invalid JSON makes fromJson throw; the catch then shows the generic error and
                // returns null.
                AddressesResponse addressesResponse = new Gson().fromJson(generalResponse.result, AddressesResponse.class);
                if (addressesResponse != null) {
                    if (addressesResponse.addresses != null)
                        return addressesResponse;
                    else
                        return null;
                } else
                    return null;
            } else if (!errorCode.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, requireView().getContext(), errorCode).show();
                return null;
            } else
                return null;
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, requireView().getContext(), getResources().getString(R.string.error_general)).show();
            return null;
        }
    }

    /**
     * Reports whether the delete succeeded, which is true only when isResultAvailable returns
     * "true". Any other non-empty code is shown as the message. An empty code returns false
     * silently, leaving the caller to show the generic error.
     */
    private boolean addressRemoved(GeneralResponse generalResponse) {
        try {
            String errorCode = Utility.isResultAvailable(generalResponse, requireView().getContext());
            if (errorCode.equalsIgnoreCase("true")) {
                return true;
            } else if (!errorCode.equalsIgnoreCase(""))
                Utility.customizeSnackBar(snackbar, requireView().getContext(), errorCode).show();
            return false;
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, requireView().getContext(), getResources().getString(R.string.error_general)).show();
            return false;
        }
    }

    private void fadeIn(View v) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setFillAfter(true);
        v.startAnimation(fadeIn);
    }
}
