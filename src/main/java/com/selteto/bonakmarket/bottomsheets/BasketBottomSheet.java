/*
 * Shows the shopper's basket in an expanded bottom sheet and lets the user change quantities,
 * remove items and start checkout. Basket data lives in the shared static
 * MainActivity.basketResponse; showResponse writes it, and the adapter and the stock check read
 * it. Each onResume starts a getBasket worker thread. Quantity and remove actions start
 * addToBasket or removeFromBasket threads, and when one succeeds it starts a fresh getBasket, so
 * the list is redrawn only from server data. While any request runs, isLoading is true and the
 * activity window is made untouchable. showProgressBar and loadingPosition put a spinner on the
 * affected row and make further row actions ignore taps.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.BasketItemsObject;
import com.selteto.bonakmarket.models.BasketResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Bottom sheet fragment that owns every view reference, request flag and row-loading marker used
 * by the worker runnables and the adapter below.
 */
public class BasketBottomSheet extends BottomSheetDialogFragment {

    private RelativeLayout shipmentLayout;
    private CustomTextViewBold emptyErrorText,profitText, freeShipmentText;
    private CustomTextView shipmentCost, freeShipmentMinimum, freeShipmentDescription;
    private ProgressBar progressBar, pbLoadingProgress;
    private CustomBottomSheetListView listView;
    private CustomButtonBold nextBtn;
    private View mRootView;
    /**
     * Created once, on the first successful showResponse, together with the list footer; later
     * refreshes only notify it.
     */
    private BasketItemsAdapter adapter;
    private Snackbar snackbar;
    /**
     * Non-null only while the quantity dialog is open; nextButtonHasError and closeEditTexts read
     * it, and both dialog buttons set it back to null when the dialog closes.
     */
    private CustomEditTextView countEdittext;
    /**
     * True from the moment a request thread is started until its result is posted back to the UI
     * thread; onDismiss reads it to decide how MainActivity refreshes.
     */
    private boolean isLoading = false;
    /**
     * While true, getView shows a spinner in place of the count on row loadingPosition, and the
     * plus, remove and dialog select actions ignore taps, so only one basket change is pending at
     * a time.
     */
    private boolean showProgressBar = false;
    /**
     * Adapter position of the row whose change is pending; it is only meaningful while
     * showProgressBar is true.
     */
    private int loadingPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // If a request is still running when the sheet closes, its posted result will be skipped
        // once onDestroyView nulls mRootView, so the touch block it set on the activity window is
        // lifted here and MainActivity fetches the basket itself; otherwise MainActivity only
        // refreshes from the data already loaded.
        if (this.isLoading)
        {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ((MainActivity) requireActivity()).getBasket();
        }
        else
            ((MainActivity) requireActivity()).updateBasket();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference also matters to the worker threads, which check mRootView
        // for null before posting UI work after the view is gone.
        shipmentCost = null;
        freeShipmentDescription = null;
        freeShipmentMinimum = null;
        pbLoadingProgress = null;
        profitText = null;
        listView = null;
        progressBar = null;
        nextBtn = null;
        mRootView = null;
        adapter = null;
        freeShipmentText = null;
        shipmentLayout = null;
        emptyErrorText = null;
        snackbar = null;
        countEdittext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //expand the bottom sheet when it is shown
        Objects.requireNonNull(getDialog()).setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(d.findViewById(com.google.android.material.R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.bottom_sheet_basket, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView means the basket is reloaded each time the
        // sheet comes back, for example after returning from the product, profile or login
        // screens.
        initData();
    }

    /**
     * initialize widgets
     */
    private void initView() {

        // Binds every widget to its field; it must run after mRootView is inflated, because each
        // lookup goes through it.
        ImageButton closeBtn = mRootView.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(view -> dismiss());

        emptyErrorText = mRootView.findViewById(R.id.emptyErrorText);
        shipmentLayout = mRootView.findViewById(R.id.shipmentLayout);
        freeShipmentText = mRootView.findViewById(R.id.freeShipmentText);
        shipmentCost = mRootView.findViewById(R.id.shipmentCost);
        freeShipmentDescription = mRootView.findViewById(R.id.freeShipmentDescription);
        freeShipmentMinimum = mRootView.findViewById(R.id.freeShipmentMinimum);
        pbLoadingProgress = mRootView.findViewById(R.id.pbLoadingProgress);
        profitText = mRootView.findViewById(R.id.profitText);
        listView = mRootView.findViewById(R.id.listview);
        progressBar = mRootView.findViewById(R.id.progressBar);
        nextBtn = mRootView.findViewById(R.id.btn_next);

        // One Snackbar, anchored to the dialog's own decor view so it draws above the sheet, is
        // reused for every message; Utility.customizeSnackBar supplies the text each time.
        snackbar = Snackbar.make(Objects.requireNonNull(getDialog()).getWindow().getDecorView(),
                getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        nextBtn.setOnClickListener(v -> {
            // A null MainActivity.tokenResponse means the user is a guest, and guests are sent to
            // the login screen with an explanatory message instead of reaching checkout.
            if (MainActivity.tokenResponse != null) {
                // userHasError also returns false when it has just opened a profile or checkout
                // screen, so the sheet closes in those cases too; on true it stays open with the
                // snackbar showing.
                if (!(userHasError())) {
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    dismiss();
                }
            } else
                TransferClass.openLoginActivity(mRootView.getContext(), getResources().getString(R.string.error_login));

        });
    }

    /**
     * Check if user has error to go to the next page or not
     * @return true if user has error or false if user has no error
     */
    private boolean userHasError()
    {
        // Checks run in a fixed order. A missing user object, or a non-juridical user without
        // identityNumber, name and surname, leads to the personal profile screen. A juridical user
        // needs a non-zero identity type, an approved juridical record and all seven juridical
        // fields, or else gets an error or the juridical profile screen. Only after these checks
        // pass is stock checked and checkout opened.
        if (MainActivity.userObject != null)
        {
            if (MainActivity.userObject.hasJuridicalInfo)
            {
                // userIdentityType must hold an integer string; parseInt throws for anything else,
                // such as "" or "1.5". A value of 0 stops checkout with the juridical-info error.
                if (Integer.parseInt(MainActivity.userObject.userIdentityType.toString()) == 0)
                {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_juridical_info)).show();
                    return true;
                }
                else if (MainActivity.juridicalObject != null)
                {
                    // isApproved is parsed the same way; 0 blocks checkout with the same
                    // juridical-info message as a zero identity type.
                    if (Integer.parseInt(MainActivity.juridicalObject.isApproved.toString()) == 0)
                    {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_juridical_info)).show();
                        return true;
                    }
                    else if (MainActivity.juridicalObject.name == null || MainActivity.juridicalObject.phoneNumber == null || MainActivity.juridicalObject.economicalId == null ||
                            MainActivity.juridicalObject.nationalId == null || MainActivity.juridicalObject.registrationId == null ||
                            MainActivity.juridicalObject.cityId == null || MainActivity.juridicalObject.province == null)
                    {
                        // If any required juridical field is null, the user is sent to complete
                        // the juridical profile, and false is returned so the sheet closes behind
                        // that screen.
                        TransferClass.openJuridicalUserProfileActivity(mRootView.getContext() , 1);
                    }
                    else
                    {
                        // Every profile check has passed, so stock is the last check before
                        // checkout is opened.
                        String stockError = checkItemsInStock();
                        if (stockError != null)
                        {
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), stockError).show();
                            return true;
                        }
                        else
                        {
                            //user has no error, so checkout started
                            TransferClass.openCheckOutActivity(mRootView.getContext());
                        }
                    }
                }
                else
                    TransferClass.openJuridicalUserProfileActivity(mRootView.getContext() , 1);
            }
            else if (MainActivity.userObject.identityNumber != null && MainActivity.userObject.name != null &&
                    MainActivity.userObject.surname != null)
            {
                // The same stock check and checkout path as the juridical branch, reached once
                // identityNumber, name and surname are all present.
                String stockError = checkItemsInStock();
                if (stockError != null)
                {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), stockError).show();
                    return true;
                }
                else
                {
                    //user has no error, so checkout started
                    TransferClass.openCheckOutActivity(mRootView.getContext());
                }
            }
            else
            {
                //open for get user name and surname
                TransferClass.openUserProfileActivity(mRootView.getContext() , 1);
            }
        }
        else
        {
            //open for get user name and surname
            TransferClass.openUserProfileActivity(mRootView.getContext() , 1);
        }
        return false;
    }

    /**
     * Check if some items of basket are not available
     * @return an string that contains items names that are not available or null if all items are available
     */
    private String checkItemsInStock()
    {
        // Collects the title of each basket item whose product is either not sellable or not in
        // stock; it needs MainActivity.basketResponse and its items to be non-null.
        ArrayList<String> notAvailableItems = new ArrayList();

        for( int i = 0; i < MainActivity.basketResponse.items.size() ; i++)
        {
            BasketItemsObject item = MainActivity.basketResponse.items.get(i);
            if (!item.product.isSellable || !item.product.inStock)
                notAvailableItems.add(item.product.title);
        }

        if (notAvailableItems.isEmpty() )
        {
            //all items are available
            return null;
        }
        else
        {
            //there ara some items that are not available

            //make string of names
            String result = "";
            // Builds one line per title, prefixed with "- ". For titles "Milk" and "Rice" the loop
            // yields "- Milk\n- Rice", and the resource message is then added on its own line.
            for(int i = 0 ; i < notAvailableItems.size() ; i++)
            {
                if (i == 0)
                    result = "- " + notAvailableItems.get(i);
                else
                {
                    result += "\n- ";
                    result += notAvailableItems.get(i);
                }
            }
            result += "\n" + getResources().getString(R.string.notAvailable);
            return result;
        }
    }

    /**
     * send request for get basket
     */
    private void initData() {
        // With no network this method does nothing: no spinner, no touch block and no message.
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext()))
        {
            try{
                progressBar.setVisibility(View.VISIBLE);
                // The touch block is set on the activity's window and stays until the posted
                // result clears it, or until onDismiss does.
                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                isLoading = true;
                // The network call runs on a plain background thread; getBasket posts its result
                // back through mRootView.
                new Thread(new getBasket()).start();
            }catch (Exception e){}
        }
    }

    /**
     * check basket response and set data on that
     */
    private boolean showResponse(GeneralResponse response)
    {
        // Returns true only when the response parses into a basket with a non-null items list. The
        // code treats a result of "true" from Utility.isResultAvailable as success, an empty
        // string as "show nothing here", and any other string as a message to display.
        try
        {
            String error = Utility.isResultAvailable(response, mRootView.getContext());
            if (error.equalsIgnoreCase("true"))
            {
                // The parsed basket replaces the shared static copy, so getCount, getView and
                // checkItemsInStock all see the new data after the adapter is notified.
                MainActivity.basketResponse = new Gson().fromJson(response.result, BasketResponse.class);
                if (MainActivity.basketResponse != null)
                {
                    if (MainActivity.basketResponse.items != null)
                    {
                        if (MainActivity.basketResponse.items.isEmpty())
                        {
                            // For an empty basket the empty message shows, the profit line is
                            // hidden without collapsing its space, and the whole bottom bar is
                            // removed from the layout.
                            emptyErrorText.setVisibility(View.VISIBLE);
                            profitText.setVisibility(View.INVISIBLE);
                            mRootView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                            //if there is any footer for listView, just notify the adapter, else add a footer and create adapter
                            if (listView.getFooterViewsCount() != 0)
                                adapter.notifyDataSetChanged();
                            else
                            {
                                final LayoutInflater inflater = (LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.row_footer_basket, null, false);
                                listView.addFooterView(view);
                                adapter = new BasketItemsAdapter(mRootView.getContext());
                                listView.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            emptyErrorText.setVisibility(View.GONE);
                            // The profit label wraps the formatted totalDiscount in fixed text.
                            String totalProfit = "سود شما از این خرید: " + Utility.createAmountFormat(""+MainActivity.basketResponse.costs.totalDiscount) + " تومان";
                            profitText.setText(totalProfit);
                            profitText.setVisibility(View.VISIBLE);

                            // freeShipmentProgress is read as a double, so "100" and "100.0" both
                            // count as reached; at exactly 100 the progress block is swapped for
                            // the free-shipment text.
                            if (Double.parseDouble(MainActivity.basketResponse.costs.freeShipmentProgress.toString()) == 100)
                            {
                                shipmentLayout.setVisibility(View.GONE);
                                freeShipmentText.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                shipmentLayout.setVisibility(View.VISIBLE);
                                freeShipmentText.setVisibility(View.GONE);
                                // The bar uses freeShipmentMinimum as its maximum and the cart
                                // total as its progress. For example, a minimum of 200000 and a
                                // total of 150000 fill it three quarters. Both values must be
                                // integer strings, or parseInt throws into the catch below.
                                pbLoadingProgress.setMax(Integer.parseInt(MainActivity.basketResponse.costs.freeShipmentMinimum.toString()));
                                pbLoadingProgress.setProgress(Integer.parseInt(MainActivity.basketResponse.costs.totalCartAmount.toString()));

                                String cost = "هزینه ارسال: " + Utility.createAmountFormat(""+MainActivity.basketResponse.costs.shipmentCost) + " تومان";
                                String freeCost = Utility.createAmountFormat(""+MainActivity.basketResponse.costs.freeShipmentMinimum) + " تومان";
                                shipmentCost.setText(cost);
                                freeShipmentDescription.setText(MainActivity.basketResponse.costs.freeShipmentDescription );
                                freeShipmentMinimum.setText(freeCost);
                            }

                            // The checkout button label carries the formatted cart total, so it
                            // changes on every refresh.
                            String checkoutMsg = "تایید سبد خرید: " + Utility.createAmountFormat(""+MainActivity.basketResponse.costs.totalCartAmount) + " تومان";
                            nextBtn.setText(checkoutMsg);

                            //if there is any footer for listView, just notify the adapter, else add a footer and create adapter
                            if (listView.getFooterViewsCount() != 0)
                                adapter.notifyDataSetChanged();
                            else
                            {
                                //animation for first time opening
                                Utility.startAnimation(mRootView.findViewById(R.id.bottom_layout), mRootView.findViewById(R.id.navigation_layout),
                                        R.id.bottom_layout, Gravity.BOTTOM);

                                final LayoutInflater inflater = (LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.row_footer_basket, null, false);
                                listView.addFooterView(view);
                                adapter = new BasketItemsAdapter(mRootView.getContext());
                                listView.setAdapter(adapter);
                            }
                        }
                    }
                    else
                        return false;
                }
                else
                    return false;
                // Reached only when a basket with a non-null items list was shown, whether empty
                // or not.
                return true;
            }
            else if (error.equalsIgnoreCase("")){}
            else
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), error).show();
        }
        catch(Exception e){
            // Any exception while filling the views, such as a failed number parse, ends here.
            // False is returned, so the caller also shows its general error message.
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), "").show();
        }
        return false;
    }

    /**
     * show dialog for select count of an item
     */
    private void dialogSelectCount(int count, BasketItemsObject basketItem, int position)
    {
        // Opens a modal, non-cancelable dialog pre-filled with the row's current count; only its
        // two buttons can close it.
        LayoutInflater inflater = (LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_select_count, null);

        final Dialog dialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        // The translucent dark background is applied after show, when the dialog window has been
        // set up.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xAA000000));

        CustomButtonBold selectBtn = v.findViewById(R.id.btn_select);
        CustomButtonBold laterBtn = v.findViewById(R.id.btn_later);
        // The dialog's field is kept in the fragment-level countEdittext so that
        // nextButtonHasError and closeEditTexts can reach it.
        countEdittext = v.findViewById(R.id.countEdittext);

        countEdittext.setText(""+count);

        selectBtn.setOnClickListener(view ->
        {
            if (!nextButtonHasError())
            {
                closeEditTexts();
                // If another row change is still pending, the tap is ignored and the dialog stays
                // open.
                if (!showProgressBar)
                {
                    // nextButtonHasError has already rejected empty text and a zero before this
                    // parse.
                    int value = Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());

                    // A limit of 0, or a missing sellLimit, means no cap. With a limit of "5",
                    // entering 7 shows the limit error and keeps the dialog open, while entering 5
                    // goes ahead.
                    int limit = 0;
                    if (basketItem.sellLimit != null)
                    {
                        if (basketItem.sellLimit.limit != null)
                            limit = Integer.parseInt(basketItem.sellLimit.limit);
                    }

                    if ( limit != 0 && value > limit)
                    {
                        String error = "برای این محصول محدودیت تعداد "+limit+" اعمال شده است.";
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), error).show();
                    }
                    else
                    {
                        // The row spinner and the touch block are set before the thread starts, so
                        // the UI is already locked before any result can be posted back.
                        dialog.dismiss();
                        countEdittext = null;
                        showProgressBar = true;
                        loadingPosition = position;
                        adapter.notifyDataSetChanged();
                        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isLoading = true;
                        // The typed value is sent as the new absolute quantity, not as a change
                        // from the current one.
                        new Thread(new addToBasket(Integer.parseInt(basketItem.product.id.toString()), value)).start();
                    }
                }
            }
        });

        laterBtn.setOnClickListener(view ->
        {
            dialog.dismiss();
            countEdittext = null;
        });
        dialog.show();

    }

    /**
     * check the count entered in the dialog
     * @return false if network is available and a valid count is entered, otherwise true
     */
    private Boolean nextButtonHasError()
    {
        // Returns true, with no message at all, when the device is offline. Empty text or a value
        // of 0 shows the count error. Text that cannot be parsed as an int, for example one past
        // Integer.MAX_VALUE, is caught and shows the general error.
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext()))
        {
            try{
                if (Objects.requireNonNull(countEdittext.getText()).toString().isEmpty())
                {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_count)).show();
                }
                else if (Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString()) == 0)
                {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_count)).show();
                }
                else
                    return false;
            }catch (Exception e){
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return true;
    }

    /**
     * close dialog editTexts
     */
    private void closeEditTexts()
    {
        // Hides the keyboard using the edit text's window token; countEdittext must still be
        // non-null, which is why the select handler calls this before clearing it.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }

    /**
     * call Api for get Basket and listeon on that
     */
    class getBasket implements Runnable
    {
        @Override
        public void run()
        {
            // A logged-in user's basket is fetched without an id. A guest's basket is addressed by
            // appending "/" and MainActivity.basketId to the request path.
            GeneralResponse response ;
            if (MainActivity.tokenResponse != null)
                response = DataContainer.getBasket(mRootView.getContext() , false, "");
            else
                response = DataContainer.getBasket(mRootView.getContext(), true, "/"+MainActivity.basketId);

            // mRootView is null once the view is destroyed; then nothing is posted and onDismiss
            // has already handled the refresh.
            if (mRootView != null)
            {
                // The result is handled on the UI thread because the views and the window flags
                // can only be changed there.
                mRootView.post(() -> {
                    isLoading = false;
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    try
                    {
                        progressBar.setVisibility(View.GONE);
                        // showProgressBar is cleared before showResponse runs, so the adapter
                        // notify inside it redraws the loading row without its spinner.
                        showProgressBar = false;
                        //showResponse get basket reponse and set adapter if that is true
                        if (!(showResponse(response)))
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    }catch (Exception ex){}
                });
            }
        }
    }

    /**
     * call Api for add item to basket, set correct id or no id, and listeon on that
     */
    class addToBasket implements Runnable
    {
        /**
         * itemCount is the absolute quantity to store: the plus button sends quantity + 1, the
         * minus button quantity - 1, and the dialog the typed value.
         */
        private final int itemId, itemCount;

        public addToBasket(int itemId, int itemCount) {
            this.itemId = itemId;
            this.itemCount = itemCount;
        }

        @Override
        public void run()
        {
            GeneralResponse response;
            // A logged-in user's request body has no basket id; a guest's body carries
            // MainActivity.basketId so the server can tell which basket to change.
            if (MainActivity.tokenResponse != null)
            {
                //logged in user: request without basket id
                String jsonObject = ObjectGenerator.addBasketWithoutBasketIdObject( itemCount, itemId);
                response = DataContainer.addItemToBasket(mRootView.getContext(), jsonObject, false);
            }
            else
            {
                //guest user: request with basket id
                String jsonObject = ObjectGenerator.addBasketObject(MainActivity.basketId, itemCount, itemId);
                response = DataContainer.addItemToBasket(mRootView.getContext(), jsonObject, true);
            }
            if (mRootView != null)
            {
                mRootView.post(() -> {
                    isLoading = false;
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    try
                    {
                        String error = Utility.isResultAvailable(response, mRootView.getContext());
                        // On success a fresh getBasket is chained at once, and isLoading and the
                        // touch block are set again. showProgressBar stays true, so the row
                        // spinner remains until the new basket is shown.
                        if (error.equalsIgnoreCase("true"))
                        {
                            if (mRootView != null)
                            {
                                //send request for getBasket
                                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                isLoading = true;
                                new Thread(new getBasket()).start();
                            }
                        }
                        else
                        {
                            // On failure the row spinner is cleared and the list redrawn, so the
                            // old quantity shows again with an error message.
                            showProgressBar = false;
                            if (adapter != null)
                                adapter.notifyDataSetChanged();

                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    }
                    catch (Exception ex)
                    {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * call Api for remove item and listeon on that
     */
    class removeFromBasket implements Runnable
    {
        /**
         * Holds the product id as a string, taken from basketItem.product.id; it identifies the
         * item to remove.
         */
        private final String itemId;

        public removeFromBasket(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public void run()
        {
            GeneralResponse response;
            // A logged-in user removes by item id alone; a guest also sends a body built from
            // MainActivity.basketId.
            if (MainActivity.tokenResponse != null)
                response = DataContainer.removeItemFromBasketLogin(mRootView.getContext(), itemId);
            else
            {
                String jsonObject = ObjectGenerator.removeBasketObject(MainActivity.basketId);
                response = DataContainer.removeItemFromBasket(mRootView.getContext(), itemId, jsonObject);
            }
            if (mRootView != null)
            {
                mRootView.post(() -> {
                    isLoading = false;
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    try
                    {
                        String error = Utility.isResultAvailable(response, mRootView.getContext());
                        // The result handling mirrors addToBasket: success chains a basket reload
                        // with the spinner still shown, and failure clears the spinner and shows
                        // the general error.
                        if (error.equalsIgnoreCase("true"))
                        {
                            if (mRootView != null)
                            {
                                //send request for getBasket
                                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                isLoading = true;
                                new Thread(new getBasket()).start();
                            }
                        }
                        else
                        {
                            showProgressBar = false;
                            if (adapter != null)
                                adapter.notifyDataSetChanged();

                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    }
                    catch (Exception ex)
                    {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * adapter for basket items listView
     */
    public class BasketItemsAdapter extends ArrayAdapter<Array>
    {
        /**
         * The adapter has no backing list of its own. getCount and getView both read
         * MainActivity.basketResponse.items directly, so notifyDataSetChanged after that field is
         * replaced is enough to show the new basket.
         */
        private final LayoutInflater inflater;
        DisplayImageOptions options;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public BasketItemsAdapter(Context context)
        {
            super(context, R.layout.row_basket_items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            //set setting for image loading
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_placeholder_same)
                    .showImageOnFail(R.drawable.img_placeholder_same)
                    .showImageForEmptyUri(R.drawable.img_placeholder_same)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

        }

        @Override
        public int getCount() {
            // Needs basketResponse.items to be non-null; the adapter is only created after
            // showResponse has checked that.
            return MainActivity.basketResponse.items.size();
        }

        @Override
        public View getView(final int position, View convertView , ViewGroup parent) {

            View row;
            RecordHolder holder;

            // Uses the usual view-holder pattern: new rows are inflated and their views looked up
            // once, and recycled rows reuse the holder stored in the tag.
            if (convertView == null)
            {
                holder = new RecordHolder();
                row = inflater.inflate(R.layout.row_basket_items, parent, false);
                holder.title = row.findViewById(R.id.title);
                holder.image = row.findViewById(R.id.image);
                holder.countText = row.findViewById(R.id.countText);
                holder.originalPrice = row.findViewById(R.id.originalPrice);
                holder.newPrice = row.findViewById(R.id.newPrice);
                holder.progressBar = row.findViewById(R.id.progressBar);
                holder.btnPlus = row.findViewById(R.id.btn_plus);
                holder.btnMines = row.findViewById(R.id.btn_mines);
                holder.btnRemove = row.findViewById(R.id.btn_remove);
                holder.greenAmountLayout = row.findViewById(R.id.greenAmountLayout);
                holder.textNotAvailable = row.findViewById(R.id.notInStockError);

                row.setTag(holder);
            }
            else
            {
                row = convertView;
                holder = (RecordHolder) row.getTag();
            }

            //get basket item of this position
            BasketItemsObject basketItem = MainActivity.basketResponse.items.get(position);

            //set product main data
            holder.title.setText(basketItem.product.title);

            // The loading row only swaps its count for a spinner. Its other views keep whatever
            // state they had, and its buttons are not re-bound in this branch.
            if (showProgressBar && position == loadingPosition)
            {
                holder.countText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            else if (basketItem.product.isSellable && basketItem.product.inStock)
            {
                //if basketItem is available
                holder.greenAmountLayout.setVisibility(View.VISIBLE);
                holder.textNotAvailable.setVisibility(View.GONE);
                // The dialog is seeded with the count currently displayed in the row, which is the
                // quantity set just below.
                holder.countText.setOnClickListener(v -> dialogSelectCount(Integer.parseInt(holder.countText.getText().toString()), basketItem, position));
                holder.countText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);

                String amount = "" + basketItem.quantity;
                holder.countText.setText(amount);

                // For example, with quantity 4 and a limit of 5 the new value is 5 and is sent;
                // with quantity 5 the value 6 exceeds the limit and only the snackbar shows.
                holder.btnPlus.setOnClickListener(v -> {
                    if (!showProgressBar)
                    {
                        int value = Integer.parseInt(basketItem.quantity.toString()) + 1;

                        int limit = 0;
                        if (basketItem.sellLimit != null)
                        {
                            if (basketItem.sellLimit.limit != null)
                                limit = Integer.parseInt(basketItem.sellLimit.limit);
                        }

                        if ( limit != 0 && value > limit)
                        {
                            String error = "برای این محصول محدودیت تعداد "+limit+" اعمال شده است.";
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), error).show();
                        }
                        else
                        {
                            //if count limit of this basketItem purchase is not reached
                            //set progressBar for loading response
                            showProgressBar = true;
                            loadingPosition = position;
                            adapter.notifyDataSetChanged();
                            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            isLoading = true;
                            new Thread(new addToBasket(Integer.parseInt(basketItem.product.id.toString()), value)).start();
                        }
                    }
                });

                // At quantity 1 the tap does nothing, so the minus button cannot drop an item;
                // removal goes through btnRemove. No sell limit is checked here, since the count
                // only goes down.
                holder.btnMines.setOnClickListener(v -> {
                    int value = Integer.parseInt(basketItem.quantity.toString());

                    if (value != 1 && !showProgressBar)
                    {
                        showProgressBar = true;
                        loadingPosition = position;
                        adapter.notifyDataSetChanged();
                        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        isLoading = true;
                        new Thread(new addToBasket(Integer.parseInt(basketItem.product.id.toString()), value - 1)).start();
                    }
                });
            }
            else
            {
                //basketItem is not available
                holder.progressBar.setVisibility(View.GONE);
                holder.greenAmountLayout.setVisibility(View.GONE);
                holder.textNotAvailable.setVisibility(View.VISIBLE);
            }

            // The remove listener is bound for every row, including unavailable ones, so items
            // that are out of stock can still be removed.
            holder.btnRemove.setOnClickListener(v -> {
                if (!showProgressBar)
                {
                    showProgressBar = true;
                    loadingPosition = position;
                    adapter.notifyDataSetChanged();
                    requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    isLoading = true;
                    new Thread(new removeFromBasket(basketItem.product.id.toString() )).start();
                }
            });

            //update price
            boolean hasDiscount = false;

            // A discount counts only when the value is non-null, non-empty and not "0"; any
            // exception while reading it leaves hasDiscount false.
            try {
                if (basketItem.productPrice.discount != null && !basketItem.productPrice.discount.toString().equals("") && !basketItem.productPrice.discount.toString().equals("0"))
                    hasDiscount = true;
            }catch (Exception ignored){}

            String strNewPrice = Utility.createAmountFormat("" + basketItem.productPrice.price);
            holder.newPrice.setText(strNewPrice);
            holder.newPrice.setTextColor(BasketBottomSheet.this.getResources().getColor(R.color.black));
            if (hasDiscount)
            {
                String strOriginalPrice = Utility.createAmountFormat("" + basketItem.productPrice.originalPrice);
                holder.originalPrice.setText(strOriginalPrice);
                // The strike-through flag is OR-ed into the view's existing paint flags. The
                // no-discount branch clears the text, so a recycled view that keeps the flag still
                // shows nothing.
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else
                holder.originalPrice.setText("");

            //load image
            ImageLoader.getInstance().displayImage(basketItem.productDetails.image, holder.image, options, animateFirstListener);

            //click listener
            holder.image.setOnClickListener(v -> {
                if (mRootView != null)
                {
                    // Builds an ItemsObject from the basket item's product, details and price
                    // fields and passes it to ProductActivity together with an isDetailCompleted
                    // extra set to true.
                    ItemsObject item = new ItemsObject();
                    item.isSellable = basketItem.product.isSellable;
                    item.id = basketItem.productId;
                    item.image = basketItem.productDetails.image;
                    item.images = basketItem.productDetails.images;
                    item.productPrice = basketItem.productPrice;
                    item.inStock = basketItem.product.inStock;
                    item.slug = basketItem.product.slug;
                    item.title = basketItem.product.title;
                    item.unit = basketItem.product.unit;

                    Intent intent = new Intent(mRootView.getContext(), ProductActivity.class);
                    intent.putExtra("item", item);
                    // FLAG_ACTIVITY_NEW_TASK allows starting the activity from whichever Context
                    // mRootView holds, even one that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isDetailCompleted", true);
                    mRootView.getContext().startActivity(intent);
                }
            });

            return row;
        }

        /**
         * Holds the looked-up child views of one row so that recycled rows skip the findViewById
         * calls.
         */
        class RecordHolder
        {
            CustomTextView title;
            ImageView image;
            CustomTextViewBold countText;
            CustomTextViewBold originalPrice;
            CustomTextViewBold newPrice;
            ProgressBar progressBar;
            CustomButtonBold btnPlus, btnMines;
            ImageButton btnRemove;
            RelativeLayout greenAmountLayout;
            CustomTextViewBold textNotAvailable;
        }
    }

    //fades in each image the first time it is displayed
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
    {
        /**
         * Records the URIs already faded in. The list belongs to one listener instance, so each
         * adapter starts with it empty; it is synchronized so concurrent calls cannot corrupt it.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // A null bitmap skips the fade and leaves the URI unrecorded, so a later successful
            // load of it still fades in.
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay)
                {
                    // Only the first successful display of each URI fades in over 500 ms; later
                    // displays of that URI, such as in recycled rows, appear without animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
