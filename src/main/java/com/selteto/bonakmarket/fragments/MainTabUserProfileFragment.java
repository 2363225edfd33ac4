/*
 * Builds the profile tab, which shows either a login button or the signed-in user's name above a
 * list of settings rows, with a footer holding about, contact and policy buttons and the app
 * version. onCreateView inflates the layout, adds the footer and creates the adapter. onResume
 * decides each time whether a user is signed in, using the static token and user objects on
 * MainActivity, and then refreshes the list. When signed in, userIsLogin rebuilds settingArray,
 * the field the adapter reads on every count and bind, and sets the name. For a juridical user
 * whose details are not loaded yet, isLogin starts a background fetch that stores
 * MainActivity.juridicalObject and calls userIsLogin again on the UI thread.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.JuridicalProfileResponse;
import com.selteto.bonakmarket.models.SettingObject;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class MainTabUserProfileFragment extends Fragment {

    /**
     * Root of the inflated layout; lambdas and the worker thread get their Context from it, and it
     * is null after onDestroyView.
     */
    private View mRootView;
    private CustomTextViewBold fullName;
    /**
     * Rows shown by the adapter; initListArray replaces the whole list, and the adapter sees the
     * new list after the next notifyDataSetChanged because it reads this field rather than its own
     * storage.
     */
    private ArrayList<SettingObject> settingArray;
    private LinearLayout profileContainer;
    private FrameLayout loginBtnFrame;
    private UserProfileAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container, the fragment provides no view.
        if (container == null)
            return null;

        mRootView = inflater.inflate(R.layout.fragment_profile, container, false);

        settingArray = new ArrayList<>();

        ListView listView = mRootView.findViewById(R.id.listview);
        fullName = mRootView.findViewById(R.id.fullName);
        profileContainer = mRootView.findViewById(R.id.profileContainer);

        loginBtnFrame = mRootView.findViewById(R.id.loginBtnFrame);
        CustomButtonBold loginBtn = mRootView.findViewById(R.id.loginBtn);

        // Guards against adding the footer twice to the same ListView; the adapter is created only
        // in the branch that adds the footer.
        if (listView.getFooterViewsCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            // Inflated with no parent because addFooterView takes ownership of the footer view.
            LayoutInflater inflaterFooter = (LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View footerView = inflaterFooter.inflate(R.layout.row_footer_more, null, false);

            CustomButtonBold aboutBtn = footerView.findViewById(R.id.aboutBtn);
            CustomButtonBold contactBtn = footerView.findViewById(R.id.contactBtn);
            CustomButtonBold policyBtn = footerView.findViewById(R.id.policyBtn);
            CustomTextView versionTitle = footerView.findViewById(R.id.versionTitle);

            // Shows this app's own versionName; a NameNotFoundException is rethrown unchecked and
            // ends the call.
            try {
                PackageInfo pInfo = mRootView.getContext().getPackageManager().getPackageInfo(mRootView.getContext().getPackageName(), 0);
                versionTitle.setText(pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }

            aboutBtn.setOnClickListener(view -> TransferClass.openAboutActivity(mRootView.getContext()));

            contactBtn.setOnClickListener(view -> TransferClass.openContactActivity(mRootView.getContext()));

            policyBtn.setOnClickListener(view -> TransferClass.openPolicyActivity(mRootView.getContext()));

            // The footer is added before setAdapter, an order that older platform versions of
            // ListView require.
            listView.addFooterView(footerView);

            adapter = new UserProfileAdapter(mRootView.getContext());
            listView.setAdapter(adapter);
        }

        loginBtn.setOnClickListener(view -> TransferClass.openLoginActivity(mRootView.getContext(), ""));

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fullName = null;
        adapter = null;
        profileContainer = null;
        loginBtnFrame = null;
        mRootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isLogin())
            userIsLogin();
        else {
            // INVISIBLE hides the profile but keeps its layout space, unlike the GONE used for the
            // login frame.
            profileContainer.setVisibility(View.INVISIBLE);
            loginBtnFrame.setVisibility(View.VISIBLE);
        }

        // When there is no token, getCount returns 0, so a signed-out user sees only the footer.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts from the six common rows of initListArray and inserts profile rows at the front. A
     * juridical user with identity type 0 gets types 0 and 1 (8 rows), another juridical user gets
     * type 1 (7 rows), and a non-juridical user gets types 0 and 2 (8 rows).
     */
    private void userIsLogin() {
        CustomTextView requestSent = mRootView.findViewById(R.id.request_sent);
        CustomTextView requestAccepted = mRootView.findViewById(R.id.request_accepted);

        profileContainer.setVisibility(View.VISIBLE);
        loginBtnFrame.setVisibility(View.GONE);
        requestSent.setVisibility(View.GONE);
        requestAccepted.setVisibility(View.GONE);

        initListArray();

        // The identity type is compared through its string form; parseInt throws
        // NumberFormatException if that text is not an integer.
        if (MainActivity.userObject.hasJuridicalInfo) {
            if (Integer.parseInt(MainActivity.userObject.userIdentityType.toString()) == 0) {
                requestSent.setVisibility(View.VISIBLE);

                SettingObject obj = new SettingObject();
                obj.type = 0;
                obj.name = mRootView.getResources().getString(R.string.setting_0);
                settingArray.add(0, obj);

                obj = new SettingObject();
                obj.type = 1;
                obj.name = mRootView.getResources().getString(R.string.setting_1);
                settingArray.add(1, obj);

                // The full name from tokenResponse is shown only when userObject's name,
                // phoneNumber and fullName are all non-null; in every other case the phone number
                // from tokenResponse is shown.
                if (MainActivity.userObject.name != null && MainActivity.userObject.phoneNumber != null) {
                    if (MainActivity.userObject.fullName != null)
                        fullName.setText(MainActivity.tokenResponse.user.fullName);
                    else
                        fullName.setText(MainActivity.tokenResponse.user.phoneNumber);
                } else
                    fullName.setText(MainActivity.tokenResponse.user.phoneNumber);
            } else {
                requestAccepted.setVisibility(View.VISIBLE);

                SettingObject obj = new SettingObject();
                obj.type = 1;
                obj.name = mRootView.getResources().getString(R.string.setting_1);
                settingArray.add(0, obj);

                // The name stays blank while juridicalObject is still null, for example while the
                // fetch started by isLogin is running; userIsLogin runs again once the fetch
                // stores it.
                if (MainActivity.juridicalObject != null) {
                    if (MainActivity.juridicalObject.name != null)
                        fullName.setText(MainActivity.juridicalObject.name);
                    else
                        fullName.setText(MainActivity.tokenResponse.user.phoneNumber);
                } else
                    fullName.setText("");
            }
        } else {
            SettingObject obj = new SettingObject();
            obj.type = 0;
            obj.name = mRootView.getResources().getString(R.string.setting_0);
            settingArray.add(0, obj);


            obj = new SettingObject();
            obj.type = 2;
            obj.name = mRootView.getResources().getString(R.string.setting_2);
            settingArray.add(1, obj);

            if (MainActivity.userObject.name != null && MainActivity.userObject.phoneNumber != null) {
                if (MainActivity.userObject.fullName != null)
                    fullName.setText(MainActivity.tokenResponse.user.fullName);
                else
                    fullName.setText(MainActivity.tokenResponse.user.phoneNumber);
            } else
                fullName.setText(MainActivity.tokenResponse.user.phoneNumber);
        }
    }

    /**
     * Creates a fresh list with six rows whose type equals the loop index, 10 to 15; the adapter
     * uses these same type codes to pick the icon and the screen to open. It must run before
     * userIsLogin inserts the profile rows at index 0 and 1.
     */
    private void initListArray() {
        settingArray = new ArrayList<>();

        SettingObject obj;

        for (int i = 10; i < 16; i++) {
            obj = new SettingObject();
            obj.type = i;

            switch (i) {
                case 10:
                    obj.name = mRootView.getResources().getString(R.string.setting_10);
                    break;
                case 11:
                    obj.name = mRootView.getResources().getString(R.string.setting_11);

                    break;
                case 12:
                    obj.name = mRootView.getResources().getString(R.string.setting_12);

                    break;
                case 13:
                    obj.name = mRootView.getResources().getString(R.string.setting_13);

                    break;
                case 14:
                    obj.name = mRootView.getResources().getString(R.string.setting_14);

                    break;
                case 15:
                    obj.name = mRootView.getResources().getString(R.string.setting_15);

                    break;
            }

            settingArray.add(obj);
        }
    }

    /**
     * Returns false only when tokenResponse or userObject is missing; every other path returns
     * true. For a juridical user with a non-zero identity type and no juridicalObject yet, it also
     * starts a fetch thread, so each resume before the data arrives starts another one.
     */
    private boolean isLogin() {
        if (MainActivity.tokenResponse == null)
            return false;
        if (MainActivity.userObject == null)
            return false;

        if (MainActivity.userObject.hasJuridicalInfo) {
            if (Integer.parseInt(MainActivity.userObject.userIdentityType.toString()) == 0)
                return true;
            if (MainActivity.juridicalObject == null)
                new Thread(new getJuridicalProfile()).start();
        }

        return true;
    }


    /**
     * On confirmation, clears the stored token and basket id, starts a new MainActivity and
     * finishes the hosting activity so the app reloads without a signed-in user. The cast requires
     * the root view's Context to be a FragmentActivity.
     */
    private void showLogoutWarningBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mRootView.getContext()).inflate(R.layout.bottom_sheet_logout_warning
                , mRootView.findViewById(R.id.bottomSheetContainerLin));

        bottomSheetView.findViewById(R.id.btn_no).setOnClickListener(view -> bottomSheetDialog.dismiss());

        bottomSheetView.findViewById(R.id.btn_exit).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            StoreClass.setTokenResponse(mRootView.getContext(), null);
            StoreClass.setBasketId(mRootView.getContext(), null);

            Intent mStartActivity = new Intent(mRootView.getContext(), MainActivity.class);
            mStartActivity.setAction("");
            startActivity(mStartActivity);
            ((FragmentActivity) mRootView.getContext()).finish();
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }


    /**
     * Runs the DataContainer juridical-profile call off the main thread, then posts the handling
     * back to the UI thread through the root view captured at the start. Only when
     * Utility.isResultAvailable returns "true" is the JSON result parsed with Gson and its
     * juridicalPerson stored in the static MainActivity.juridicalObject, after which userIsLogin
     * rebuilds the rows and the name. Any exception inside the posted block is swallowed, so a
     * failed parse leaves the screen unchanged.
     */
    class getJuridicalProfile implements Runnable {

        @Override
        public void run() {
            // Read once: onDestroyView may null mRootView on the main thread at any time.
            final View rootView = mRootView;
            if (rootView == null) return;
            GeneralResponse response = DataContainer.getJuridicalProfile(rootView.getContext());
            rootView.post(() -> {
                try {
                    String result = Utility.isResultAvailable(response, mRootView.getContext());

                    if (result.equalsIgnoreCase("true")) {
                        JuridicalProfileResponse juridicalProfileResponse = new Gson().fromJson(response.result, JuridicalProfileResponse.class);
                        MainActivity.juridicalObject = juridicalProfileResponse.juridicalPerson;

                        userIsLogin();
                    }
                } catch (Exception ignore) {
                }
            });
        }
    }


    /**
     * Ignores ArrayAdapter's own item storage; its count and rows come from the enclosing
     * fragment's settingArray, and a row's type decides both its icon and what a tap does.
     */
    public class UserProfileAdapter extends ArrayAdapter<Array> {
        private final Context context;
        private final LayoutInflater inflater;

        public UserProfileAdapter(Context context) {
            super(context, R.layout.row_more);
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            // No token means no rows, whatever settingArray still holds from an earlier session.
            if (MainActivity.tokenResponse == null)
                return 0;

            return settingArray.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            RecordHolder holder;
            // View-holder pattern: a new row caches its views in the tag, and a recycled row
            // reuses them.
            if (view == null) {
                holder = new RecordHolder();
                view = inflater.inflate(R.layout.row_more, parent, false);

                holder.title = view.findViewById(R.id.title);
                holder.image = view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (RecordHolder) view.getTag();
            }

            SettingObject menuItem = settingArray.get(position);
            holder.title.setText(menuItem.name);

            // Types 0 to 2 share one icon; any other type not listed keeps the icon left from the
            // row's previous use.
            switch (menuItem.type) {
                case 0:
                case 1:
                case 2:
                    holder.image.setImageResource(R.drawable.ic_user1);
                    break;
                case 10:
                    holder.image.setImageResource(R.drawable.ic_user_pin);
                    break;
                case 11:
                    holder.image.setImageResource(R.drawable.ic_user2);
                    break;
                case 12:
                    holder.image.setImageResource(R.drawable.ic_user3);
                    break;
                case 13:
                    holder.image.setImageResource(R.drawable.ic_user4);
                    break;
                case 14:
                    holder.image.setImageResource(R.drawable.ic_user5);
                    break;
                case 15:
                    holder.image.setImageResource(R.drawable.ic_user7);
                    break;
            }

            // The tint is applied after each setImageResource so every icon gets the same color.
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.color43), PorterDuff.Mode.SRC_IN);

            // The listener is set on every bind, replacing the one from the row's previous use, so
            // a recycled row acts on its current item. Type 15 opens the logout confirmation
            // instead of another screen.
            view.setOnClickListener(v -> {
                switch (menuItem.type) {
                    case 0:
                        TransferClass.openUserProfileActivity(context, 2);
                        break;
                    case 1:
                        TransferClass.openJuridicalUserProfileActivity(context, 2);
                        break;
                    case 2:
                        TransferClass.openJuridicalUserProfileActivity(context, 0);
                        break;
                    case 10:
                        TransferClass.openAddressActivity(context);
                        break;
                    case 11:
                        TransferClass.openOrdersActivity(context);
                        break;
                    case 12:
                        TransferClass.openUserFavActivity(context);
                        break;
                    case 13:
                        TransferClass.openMyReviewsActivity(context);
                        break;
                    case 14:
                        TransferClass.openSendBackActivity(context);
                        break;
                    case 15:
                        showLogoutWarningBottomSheet();
                        break;
                }
            });
            return view;
        }


        /**
         * Caches a row's icon and title views in the view tag so rebinding skips the findViewById
         * lookups.
         */
        class RecordHolder {
            ImageView image;
            TextView title;
        }
    }
}
