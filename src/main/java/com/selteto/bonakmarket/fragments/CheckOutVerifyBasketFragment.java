/*
 * Shows the basket for final review during checkout and then places the order. On creation a
 * background thread fetches the basket into the static MainActivity.basketResponse. A second
 * request fetches shipping costs, and only then are the list adapter and the cost footer attached.
 * Rows read the static basket directly, and the footer also shows the address, payment method and
 * delivery time held in CheckOutActivity statics. Removing a row re-fetches the basket and
 * shipping costs. The next button runs an eligibility check and then the order request. Every
 * request sets isLoading, blocks window touches on the main thread, runs its network call on a new
 * Thread, and posts its result back through the root view.
 */
package com.selteto.bonakmarket.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.BasketItemsObject;
import com.selteto.bonakmarket.models.BasketResponse;
import com.selteto.bonakmarket.models.CheckOutProductObject;
import com.selteto.bonakmarket.models.CheckoutResponse;
import com.selteto.bonakmarket.models.CostsObject;
import com.selteto.bonakmarket.models.EligibilityResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.ShipmentCostResponse;
import com.selteto.bonakmarket.utils.ErrorUtil;
import com.selteto.bonakmarket.utils.Utility;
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

public class CheckOutVerifyBasketFragment extends Fragment {

    private View mRootView;
    /**
     * progressBar is the page-wide loader used while the basket and shipping costs load;
     * btnProgressBar is the spinner that Utility.setProgressVisible shows inside the next button
     * during eligibility and checkout.
     */
    private ProgressBar progressBar, btnProgressBar;
    private Snackbar snackbar;
    private LinearLayout noItemLayout;
    private VerifyBasketItemsAdapter adapter;
    private ListView listView;
    private View footerView;
    private RelativeLayout bottomLayout;
    private CustomButtonBold nextBtn;
    /**
     * The next button's label, picked in initView from the payment method. It is written back to
     * the button whenever the eligibility or checkout flow ends without leaving the screen.
     */
    private String nextBtnString;

    /**
     * Set to true when a request starts and to false when its result is posted back. Every write
     * happens on the main thread, in click handlers, initData, showResponse or posted runnables.
     * Only the remove button reads it, to ignore taps while a request is running.
     */
    private boolean isLoading;

    /**
     * Rows come from MainActivity.basketResponse.items rather than from the ArrayAdapter's own
     * list. After showResponse parses a new basket, notifyDataSetChanged is enough to show it.
     */
    public class VerifyBasketItemsAdapter extends ArrayAdapter<Array> {
        private final LayoutInflater inflater;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        DisplayImageOptions options;

        public VerifyBasketItemsAdapter(Context context) {
            super(context, R.layout.row_verify_items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            // The same placeholder is used while loading, on failure and for an empty URI. Images
            // are cached in memory and on disk, so rows that are recycled or rebuilt after a
            // removal do not download again.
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
            // The static basket and its items list must be non-null before this adapter is
            // attached. showResponse checks both before it starts the shipment request that
            // creates the adapter.
            return MainActivity.basketResponse.items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated and their views cached in a RecordHolder stored as the tag;
            // recycled rows reuse that holder. The fade-in animation runs only on freshly inflated
            // rows.
            View rowView = convertView;
            RecordHolder holder;
            if (convertView == null) {
                holder = new RecordHolder();
                rowView = inflater.inflate(R.layout.row_verify_items, parent, false);
                holder.image = rowView.findViewById(R.id.image);
                holder.btnRemove = rowView.findViewById(R.id.btn_remove);
                holder.title = rowView.findViewById(R.id.title);
                holder.countText = rowView.findViewById(R.id.totalCount);
                holder.originalPrice = rowView.findViewById(R.id.originalPrice);
                holder.countInBox = rowView.findViewById(R.id.countInBox);
                holder.chosenCount = rowView.findViewById(R.id.chosenCount);
                holder.limitText = rowView.findViewById(R.id.limitText);
                holder.ourPrice = rowView.findViewById(R.id.ourPrice);
                holder.profitValue = rowView.findViewById(R.id.profitValue);
                holder.profitLayout = rowView.findViewById(R.id.profitLayout);
                holder.toPayValue = rowView.findViewById(R.id.toPayValue);
                rowView.setTag(holder);
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(rowView, "alpha", 0f, 1f);
                alphaAnimation.setDuration(300);
                alphaAnimation.start();
            } else {
                holder = (RecordHolder) convertView.getTag();
            }

            final BasketItemsObject item = MainActivity.basketResponse.items.get(position);

            holder.title.setText(item.product.title);
            String totalText = item.quantity + " " + item.product.packaging;
            holder.countText.setText(totalText);
            ImageLoader.getInstance().displayImage(item.productDetails.image, holder.image, options, animateFirstListener);
            // A new listener is set on each bind, so a recycled button always removes the item
            // currently shown in its row. The isLoading guard drops taps while any request is
            // running. The touch block and the progress bar stay in place until removeFromBasket
            // posts its result.
            holder.btnRemove.setOnClickListener(v -> {
                if (!isLoading) {
                    requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressBar.setVisibility(View.VISIBLE);
                    isLoading = true;
                    new Thread(new removeFromBasket(item.product.id.toString())).start();
                }
            });

            // There is no discount when the value is null, its text is empty or its text is "0".
            // Any exception while reading it, such as a null productPrice, also counts as no
            // discount.
            boolean hasDiscount;
            try {
                hasDiscount = !(item.productPrice.discount == null || item.productPrice.discount.toString().isEmpty() ||
                        item.productPrice.discount.toString().equals("0"));
            } catch (Exception e) {
                hasDiscount = false;
            }

            String chosenCount = "" + item.quantity;
            holder.chosenCount.setText(chosenCount);

            // A null items-per-box value shows as an empty field rather than the text "null".
            String countInBox = item.productPrice.itemsInOneBox != null ? "" + item.productPrice.itemsInOneBox : "";
            holder.countInBox.setText(countInBox);
            // The price and the other amounts are passed to Utility.createAmountFormat as text,
            // and the currency suffix is appended afterwards.
            String ourPrice = Utility.createAmountFormat("" + item.productPrice.price) + " تومان";
            holder.ourPrice.setText(ourPrice);

            String originalPrice = Utility.createAmountFormat("" + item.productPrice.originalPrice) + " تومان";

            holder.originalPrice.setText(originalPrice);
            if (hasDiscount) {
                holder.profitLayout.setVisibility(View.VISIBLE);
                // Profit per line is unit profit times quantity, for example 2000 * 3 = 6000. Both
                // values must be integer text for Long.parseLong and Integer.parseInt.
                String value = Utility.createAmountFormat("" + Long.parseLong(item.productPrice.profit.toString()) *
                        Integer.parseInt(item.quantity.toString())) + " تومان";
                holder.profitValue.setText(value);
            } else {
                holder.profitLayout.setVisibility(View.GONE);
            }
            // The amount to pay is always price times quantity, for example 15000 * 2 = 30000,
            // whether or not there is a discount. Both values must be integer text, or the parse
            // throws out of getView.
            String toPayValue = Utility.createAmountFormat("" + Long.parseLong(item.productPrice.price.toString()) *
                    Integer.parseInt(item.quantity.toString())) + " تومان";
            holder.toPayValue.setText(toPayValue);

            // The limit label is shown whenever sellLimit is present, but its text is set only
            // when limit is non-null. limit must be integer text for Integer.parseInt.
            if (item.sellLimit != null) {
                holder.limitText.setVisibility(View.VISIBLE);
                if (item.sellLimit.limit != null) {
                    String limitText = "دارای محدودیت خرید روزانه " + Integer.parseInt(item.sellLimit.limit) + " " + item.product.unit;
                    holder.limitText.setText(limitText);
                }
            } else
                holder.limitText.setVisibility(View.GONE);

            return rowView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class RecordHolder {
            ImageButton btnRemove;
            CustomTextView title, countInBox, chosenCount, ourPrice, profitValue, toPayValue, limitText;
            CustomTextView originalPrice;
            CustomTextViewBold countText;
            ImageView image;
            LinearLayout profitLayout;
        }
    }

    /**
     * Fades an image in the first time its URI finishes loading through this listener. Later loads
     * of the same URI, for example when the row scrolls back into view, appear without animation.
     * Loads that return no bitmap are ignored. Each adapter creates its own listener, so the
     * remembered URIs start empty again whenever a new adapter is built.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment creates no view and starts no request.
        if (container == null) return null;

        mRootView = inflater.inflate(R.layout.fragment_verify_basket, container, false);

        // initView must run before initData, because initData uses progressBar and mRootView,
        // which initView and the inflate above set.
        initView();
        initData();

        return mRootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling mRootView lets any background runnable still running see the view is gone after
        // its network call and skip posting its result.
        mRootView = null;
        progressBar = null;
        snackbar = null;
        noItemLayout = null;
        adapter = null;
        listView = null;
        footerView = null;
        bottomLayout = null;
        nextBtn = null;
        btnProgressBar = null;
        // Clears a touch block left by a request that was still running, so the activity is not
        // left unresponsive after this view goes away.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        progressBar = mRootView.findViewById(R.id.progressBar);
        btnProgressBar = mRootView.findViewById(R.id.btnProgressBar);
        noItemLayout = mRootView.findViewById(R.id.noItemLayout);
        listView = mRootView.findViewById(R.id.listview);
        bottomLayout = mRootView.findViewById(R.id.bottom_layout);
        nextBtn = mRootView.findViewById(R.id.btn_next);
        // One snackbar is created with the generic error text and reused for every message;
        // customizeSnackBar applies the text to show. The isShownOrQueued checks on this shared
        // instance stop a generic error from replacing a message that is already showing.
        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(
                R.string.error_general), Snackbar.LENGTH_SHORT);

        requireActivity().setTitle(3);

        // Only the payment ids IPG and BAROOK_CPG get the pay label. Any other id gets the
        // place-order label. checkoutOrder uses the same two-id test to choose between a browser
        // redirect and storing the order for later.
        if (CheckOutActivity.selectedPaymentMethod.id.equalsIgnoreCase("IPG") ||
                CheckOutActivity.selectedPaymentMethod.id.equalsIgnoreCase("BAROOK_CPG")) {
            nextBtnString = "تایید و پرداخت";
        } else {
            nextBtnString = "تایید و ثبت سفارش";
        }

        nextBtn.setText(nextBtnString);

        // Blocking touches right away stops a second tap from starting another eligibility check.
        // The button spinner replaces the label until checkEligibility or checkoutOrder restores
        // nextBtnString.
        nextBtn.setOnClickListener(v -> {
            isLoading = true;
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Thread(new checkEligibility()).start();
            Utility.setProgressVisible(true, btnProgressBar, nextBtn, getActivity(),
                    getResources().getString(R.string.btn_pay));
        });

        // Closing finishes the whole host activity, not only this fragment.
        mRootView.findViewById(R.id.btn_close).setOnClickListener(v -> requireActivity().finish());
    }

    private void initData() {
        // Without a network connection no request is made and no message is shown.
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            try {
                isLoading = true;
                progressBar.setVisibility(View.VISIBLE);
                requireActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // true means that once shipping costs arrive, the adapter and footer are built and
                // attached for the first time.
                new Thread(new getBasket(true)).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds one checkout entry per basket item, in basket order, carrying productId and quantity.
     * An empty basket gives an empty list. It reads the static basket, so it reflects the last
     * successful getBasket.
     */
    private ArrayList<CheckOutProductObject> setCheckOutProducts() {
        ArrayList<CheckOutProductObject> products = new ArrayList<>();

        for (BasketItemsObject item : MainActivity.basketResponse.items) {
            CheckOutProductObject product = new CheckOutProductObject();
            product.id = item.productId;
            product.quantity = item.quantity;
            products.add(product);
        }
        return products;
    }

    /**
     * Returns true when a basket was parsed, including an empty one. On false the caller shows the
     * generic error, unless a non-empty, non-"true" result was shown here as the server message. An
     * empty result only returns false.
     */
    private boolean showResponse(GeneralResponse generalResponse, boolean isFirstTime) {
        // The code treats the text returned by Utility.isResultAvailable as follows: "true" means
        // success, an empty string means no usable result, and any other text is a message to
        // show. The same pattern is used in every response handler.
        try {
            String result = Utility.isResultAvailable(generalResponse, mRootView.getContext());
            if (result.equalsIgnoreCase("true")) {
                // The parsed basket replaces the static one that the adapter and
                // setCheckOutProducts read.
                MainActivity.basketResponse = new Gson().fromJson(generalResponse.result, BasketResponse.class);
                if (MainActivity.basketResponse == null) {
                    return false;
                }
                if (MainActivity.basketResponse.items == null) {
                    return false;
                }

                // An empty basket shows the no-items layout and hides the list, the bottom bar and
                // the loader. It still returns true, so the caller shows no error.
                if (MainActivity.basketResponse.items.size() == 0) {
                    noItemLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // For a non-empty basket the loader stays visible. It is hidden only when
                    // getShipmentCost posts back, so the page appears once both requests are done.
                    isLoading = true;
                    requireActivity().getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    new Thread(new getShipmentCost(isFirstTime)).start();
                }

                return true;
            } else if (result.equalsIgnoreCase("")) {
                return false;
            } else {
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
            }
        } catch (Exception ex) {
            // Any exception, such as a JSON parse failure, shows the generic error and falls
            // through to return false.
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * The first call builds the adapter and footer. Later calls follow a removal and only rebuild
     * the footer and refresh the existing adapter. A null cost returns false, which leads to the
     * generic snackbar; a server message shown here is kept.
     */
    private boolean showShipmentResponse(GeneralResponse generalResponse, boolean isFirstTime) {
        try {
            String result = Utility.isResultAvailable(generalResponse, mRootView.getContext());
            if (result.equalsIgnoreCase("true")) {

                ShipmentCostResponse shipmentCostResponse = new Gson().fromJson(
                        generalResponse.result, ShipmentCostResponse.class);

                if (shipmentCostResponse == null)
                    return false;
                if (shipmentCostResponse.cost == null)
                    return false;

                // Reaching here means the basket has items, so the empty-state layout is hidden,
                // including after a removal that leaves items behind.
                noItemLayout.setVisibility(View.GONE);

                if (isFirstTime) {
                    // The bottom bar slides in only on the first load; after a removal it is
                    // already on screen.
                    Utility.startAnimation(bottomLayout, mRootView.findViewById(R.id.navigation_layout), R.id.bottom_layout, Gravity.BOTTOM);

                    adapter = new VerifyBasketItemsAdapter(mRootView.getContext());

                    // The footer is created and added before setAdapter, an order that older
                    // ListView versions require for footers.
                    createFooterView(shipmentCostResponse.cost);

                    listView.addFooterView(footerView);
                    listView.setAdapter(adapter);
                } else {
                    // Remove the old footer before createFooterView runs, because that call
                    // replaces footerView with a new inflated view and removeFooterView only
                    // matches the instance that was added. Swapping the order would leave the old
                    // footer attached and stack a second one under the list.
                    listView.removeFooterView(footerView);
                    createFooterView(shipmentCostResponse.cost);
                    listView.addFooterView(footerView);
                    // No new adapter is made; the existing one re-reads the static basket that
                    // showResponse just replaced.
                    adapter.notifyDataSetChanged();
                }
                return true;
            } else if (result.equalsIgnoreCase("")) {
                return false;
            } else {
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
            }
        } catch (Exception ex) {
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createFooterView(CostsObject costsObject) {
        // Each call inflates a new footer with no parent and stores it in footerView. The caller
        // then adds it to the list.
        LayoutInflater inflater = (LayoutInflater) mRootView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.row_footer_verify, null, false);
        ProgressBar pbLoadingProgress = footerView.findViewById(R.id.pbLoadingProgress);

        CustomTextView freeShipmentDescription = footerView.findViewById(R.id.freeShipmentDescription);
        CustomTextView freeShipmentMinimum = footerView.findViewById(R.id.freeShipmentMinimum);
        CustomTextViewBold shippingPrice = footerView.findViewById(R.id.shippingPrice);
        CustomTextViewBold itemsPrice = footerView.findViewById(R.id.itemsPrice);
        CustomTextViewBold profitPrice = footerView.findViewById(R.id.profitPrice);
        CustomTextViewBold totalPrice = footerView.findViewById(R.id.totalPrice);

        ImageView barookImage = footerView.findViewById(R.id.imgBarook);

        // A free-shipment progress of exactly 100 means shipping is free: the progress section and
        // the shipping title are hidden and the price shows the free label. Otherwise the bar's
        // max is the free-shipment minimum and its progress is the cart total. For example, a
        // minimum of 500000 and a cart of 320000 fill 64 percent of the bar. Both values must be
        // integer text for Integer.parseInt.
        if (Double.parseDouble(costsObject.freeShipmentProgress.toString()) == 100) {
            footerView.findViewById(R.id.shipmentLayout).setVisibility(View.GONE);
            footerView.findViewById(R.id.shippingPriceTitle).setVisibility(View.GONE);
            String freeShipping = "رایگان";
            shippingPrice.setText(freeShipping);
        } else {
            footerView.findViewById(R.id.shipmentLayout).setVisibility(View.VISIBLE);
            pbLoadingProgress.setMax(Integer.parseInt(costsObject.freeShipmentMinimum.toString()));
            pbLoadingProgress.setProgress(Integer.parseInt(costsObject.totalCartAmount.toString()));
            String min = Utility.createAmountFormat("" + costsObject.freeShipmentMinimum) + " تومان";
            freeShipmentDescription.setText(costsObject.freeShipmentDescription);
            freeShipmentMinimum.setText(min);
            String price = Utility.createAmountFormat("" + costsObject.shipmentCost);
            shippingPrice.setText(price);
        }

        // The summary comes straight from the server's cost object and is not recomputed from the
        // rows: full price before discount, total discount, and final order amount.
        String totalPriceString = Utility.createAmountFormat("" + costsObject.totalOrderAmount);
        String profitPriceString = Utility.createAmountFormat("" +
                costsObject.totalDiscount);
        String itemsPriceString = Utility.createAmountFormat("" + costsObject.totalCartAmountWithoutDiscount);

        itemsPrice.setText(itemsPriceString);
        profitPrice.setText(profitPriceString);
        totalPrice.setText(totalPriceString);

        CustomTextView receiverText = footerView.findViewById(R.id.receiverText);
        CustomTextView addressText = footerView.findViewById(R.id.addressText);
        // The receiver, payment and time values come from CheckOutActivity statics, which must all
        // be set before this fragment builds its footer, or a NullPointerException is thrown.
        receiverText.setText(CheckOutActivity.selectedAddress.receiverName);
        addressText.setText(CheckOutActivity.selectedAddress.address);

        CustomTextViewBold titleText = footerView.findViewById(R.id.titleText);
        CustomTextView descriptionText = footerView.findViewById(R.id.descriptionText);

        // The image is shown for any payment id containing BAROOK, so it covers BAROOK_CPG as well
        // as any other id with that text.
        if (CheckOutActivity.selectedPaymentMethod.id.contains("BAROOK")) {
            barookImage.setVisibility(View.VISIBLE);
        } else {
            barookImage.setVisibility(View.GONE);
        }

        titleText.setText(CheckOutActivity.selectedPaymentMethod.title);
        descriptionText.setText(CheckOutActivity.selectedPaymentMethod.description);

        CustomTextView timeText = footerView.findViewById(R.id.timeText);
        // Builds the delivery line from the weekday text, the formatted date, and the start and
        // end times of the chosen slot, joined by fixed separators.
        String startEndTime = CheckOutActivity.timesObject.dayOfWeekDisplayText + "، " + CheckOutActivity.timesObject.formatted +
                "، ساعت " + CheckOutActivity.selectedTime.startTime + " الی " + CheckOutActivity.selectedTime.endTime;

        timeText.setText(startEndTime);
    }

    /**
     * Removes one product from the server basket on a background thread. Logged-in users are
     * recognised by a non-null MainActivity.tokenResponse; guests send a body built from
     * MainActivity.basketId.
     */
    class removeFromBasket implements Runnable {

        private final String itemId;

        public removeFromBasket(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public void run() {
            // Read once: onDestroyView may null mRootView on the main thread at any time.
            final View rootView = mRootView;
            if (rootView == null) return;
            GeneralResponse generalResponse;
            if (MainActivity.tokenResponse != null) {
                generalResponse = DataContainer.removeItemFromBasketLogin(rootView.getContext(), itemId);
            } else {
                String data = ObjectGenerator.removeBasketObject(MainActivity.basketId);
                generalResponse = DataContainer.removeItemFromBasket(rootView.getContext(), itemId, data);
            }
            // The view is checked again after the blocking call, because it may have been
            // destroyed while the request was running.
            if (mRootView == null)
                return;
            // Runs on the main thread. The lock is released first. On success it is taken again
            // for getBasket(false), which later replaces the footer and refreshes the list. The
            // progress bar stays visible through that chain.
            rootView.post(() -> {
                isLoading = false;
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {
                    String result = Utility.isResultAvailable(generalResponse, mRootView.getContext());
                    if (result.equalsIgnoreCase("true")) {
                        //refresh list
                        if (mRootView != null) {
                            isLoading = true;
                            requireActivity().getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            new Thread(new getBasket(false)).start();
                        }
                    } else {
                        // On failure the list is redrawn from the unchanged static basket, the
                        // loader is hidden and the generic error is shown.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.GONE);
                        Utility.customizeSnackBar(snackbar,
                                mRootView.getContext(), getResources().getString(
                                        R.string.error_general)).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Utility.customizeSnackBar(snackbar,
                            mRootView.getContext(), getResources().getString(
                                    R.string.error_general)).show();
                }
            });
        }
    }

    /**
     * Fetches shipping costs for the current basket. It runs only after showResponse has parsed a
     * non-empty basket, and isFirstTime decides whether showShipmentResponse builds the list or
     * rebuilds only the footer.
     */
    class getShipmentCost implements Runnable {

        private final boolean isFirstTime;

        public getShipmentCost(boolean isFirstTime) {
            this.isFirstTime = isFirstTime;
        }

        @Override
        public void run() {
            final View rootView = mRootView;
            if (rootView == null) return;
            GeneralResponse generalResponse = DataContainer.getShipmentCost(rootView.getContext());
            if (mRootView == null)
                return;

            rootView.post(() -> {
                isLoading = false;
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {
                    // The loader is hidden before parsing, so it disappears even when the response
                    // is unusable.
                    progressBar.setVisibility(View.GONE);
                    boolean result = showShipmentResponse(generalResponse, isFirstTime);

                    // A generic error is shown only when nothing is already showing, so a server
                    // message shown by showShipmentResponse stays on screen.
                    if (!result && !snackbar.isShownOrQueued())
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                                getResources().getString(R.string.error_general)).show();
                } catch (Exception ignored) {
                }
            });
        }
    }

    /**
     * Fetches the basket. Logged-in users send no basket id; guests append "/" and
     * MainActivity.basketId to the request.
     */
    class getBasket implements Runnable {

        private final boolean isFirstTime;

        public getBasket(boolean isFirstTime) {
            this.isFirstTime = isFirstTime;
        }

        @Override
        public void run() {
            final View rootView = mRootView;
            if (rootView == null) return;
            GeneralResponse generalResponse;
            if (MainActivity.tokenResponse != null) {
                generalResponse = DataContainer.getBasket(rootView.getContext(),
                        false, "");
            } else {
                generalResponse = DataContainer.getBasket(rootView.getContext(), true, "/" + MainActivity.basketId);
            }
            if (mRootView == null)
                return;

            rootView.post(() -> {
                isLoading = false;
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {
                    boolean result = showResponse(generalResponse, isFirstTime);
                    // Any false result hides the loader, because no shipment request follows that
                    // could hide it.
                    if (!result) {
                        progressBar.setVisibility(View.GONE);
                        if (!snackbar.isShownOrQueued())
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                                    getResources().getString(R.string.error_general)).show();
                    }
                } catch (Exception ignored) {
                }
            });
        }
    }

    /**
     * Places the order from the address, payment method, delivery date and time slot chosen in
     * CheckOutActivity, plus the basket products. It is started only by checkEligibility, which
     * leaves the touch lock and button spinner active until this posts back.
     */
    class checkoutOrder implements Runnable {

        @Override
        public void run() {
            final View rootView = mRootView;
            if (rootView == null) return;
            String paymentMethod = CheckOutActivity.selectedPaymentMethod.id;
            String data = ObjectGenerator.setCheckOutObject(CheckOutActivity.selectedAddress.id, 0, paymentMethod,
                    setCheckOutProducts(), CheckOutActivity.timesObject.date, CheckOutActivity.selectedTime.id);

            GeneralResponse generalResponse = DataContainer.checkOutOrder(rootView.getContext(), data);
            if (mRootView == null)
                return;

            // Unlocking and restoring the button label come first, so every outcome, including an
            // exception, leaves the button usable again.
            rootView.post(() -> {
                isLoading = false;
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Utility.setProgressVisible(false, btnProgressBar, nextBtn, getActivity(), nextBtnString);
                try {
                    String result = Utility.isResultAvailable(generalResponse, mRootView.getContext());
                    if (result.equalsIgnoreCase("")) {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                                getResources().getString(R.string.error_general)).show();
                    } else if (result.equalsIgnoreCase("true")) {
                        CheckoutResponse checkoutResponse = new Gson().fromJson(
                                generalResponse.result, CheckoutResponse.class);
                        // For online payment methods, MainActivity.selectedPaymentMethodId is
                        // cleared and the redirect URL, if any, opens in an external viewer.
                        // Otherwise the method id and orderIdentifier are stored in MainActivity.
                        // The activity finishes in both cases.
                        if (CheckOutActivity.selectedPaymentMethod.id.equalsIgnoreCase("IPG") ||
                                CheckOutActivity.selectedPaymentMethod.id.equalsIgnoreCase("BAROOK_CPG")) {
                            MainActivity.selectedPaymentMethodId = null;
                            if (checkoutResponse.redirectUrl != null) {
                                Intent defaultBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutResponse.redirectUrl));
                                startActivity(defaultBrowser);
                            }
                        } else {
                            MainActivity.selectedPaymentMethodId = CheckOutActivity.selectedPaymentMethod.id;
                            MainActivity.orderIdentifier = checkoutResponse.orderIdentifier;
                        }
                        requireActivity().finish();
                    } else {
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
                    }
                } catch (Exception e) {
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                            getResources().getString(R.string.error_general)).show();
                }
            });
        }
    }

    /**
     * Checks with the server whether the order may be placed. When the response is usable and
     * enterInfo is false, it starts checkoutOrder and keeps the lock, isLoading and button spinner
     * in place until that request posts back. Every other branch, including exceptions, releases
     * them here.
     */
    class checkEligibility implements Runnable {

        @Override
        public void run() {
            final View rootView = mRootView;
            if (rootView == null) return;
            GeneralResponse generalResponse = DataContainer.eligibility(rootView.getContext());
            if (mRootView == null)
                return;
            rootView.post(() -> {
                try {
                    String result = Utility.isResultAvailable(generalResponse, mRootView.getContext());
                    if (result.equalsIgnoreCase("")) {
                        isLoading = false;
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Utility.setProgressVisible(false, btnProgressBar, nextBtn, getActivity(), nextBtnString);
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                                getResources().getString(R.string.error_general)).show();
                    } else if (result.equalsIgnoreCase("true")) {
                        EligibilityResponse eligibilityResponse = new Gson().fromJson(
                                generalResponse.result, EligibilityResponse.class);
                        if (eligibilityResponse.enterInfo) {
                            isLoading = false;
                            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            Utility.setProgressVisible(false, btnProgressBar, nextBtn, getActivity(), nextBtnString);
                            // enterInfo true means the order cannot go ahead. The message comes
                            // from ErrorUtil built from errors and info, with the generic error
                            // when that returns null.
                            String resultError = ErrorUtil.getErrorString(eligibilityResponse.errors, eligibilityResponse.info);
                            if (resultError != null) {
                                Utility.customizeSnackBar(snackbar, mRootView.getContext(), resultError).show();
                            } else {
                                Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                                        getResources().getString(R.string.error_general)).show();
                            }
                        } else {
                            new Thread(new checkoutOrder()).start();
                        }
                    } else {
                        // The server message is shown before unlocking. The order of these steps
                        // does not change the outcome, since all of them run in this one
                        // main-thread callback.
                        Utility.customizeSnackBar(snackbar, mRootView.getContext(), result).show();
                        isLoading = false;
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Utility.setProgressVisible(false, btnProgressBar, nextBtn, getActivity(), nextBtnString);
                    }
                } catch (Exception e) {
                    isLoading = false;
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Utility.setProgressVisible(false, btnProgressBar, nextBtn, getActivity(), nextBtnString);
                    Utility.customizeSnackBar(snackbar, mRootView.getContext(),
                            getResources().getString(R.string.error_general)).show();
                }
            });
        }
    }
}
