/*
 * Lists the user's orders in three tabs and loads them a page at a time as the list scrolls.
 * getData starts a fresh load: it replaces orderItems, resets the paging fields and shows the
 * spinner. getOrders then runs a getItems thread, which posts the server's answer back to the
 * list's UI thread, where showResponse applies it. PreviousItemsAdapter reads orderItems directly,
 * and drawing its last row calls loadMoreData for the next page; each row also holds a horizontal
 * GridElementAdapter of product images. Cancelling goes through a confirmation sheet and a
 * removeOrder thread that reloads the tab. pageIndex, isAvailable, isLoadingMore and orderItems
 * are written only on the UI thread.
 */
package com.selteto.bonakmarket.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomButton;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.GeneralInfoResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.models.PreviousItemsObject;
import com.selteto.bonakmarket.models.PreviousOrderItemResponse;
import com.selteto.bonakmarket.models.PreviousOrderItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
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

public class OrdersActivity extends AppCompatActivity {

    private ListView listView;
    private ProgressBar progressBar, progressBarBottom;
    private PreviousItemsAdapter adapter;
    private LinearLayout noItemLayout;
    private Snackbar snackbar;
    /**
     * Rows of the selected tab, in page order. Each reload puts in a new list instead of clearing
     * this one, so a getItems request still running can tell that its answer is stale.
     */
    private ArrayList<PreviousItemsObject> orderItems;

    /**
     * Boxed, so both are null until resetValues runs; getData does this in onCreate before
     * anything reads them. isAvailable turns false after the last page, and isLoadingMore stays
     * true while a next-page request is pending.
     */
    private Boolean isAvailable,isLoadingMore;
    /**
     * pageIndex is the last page the server reported, or the page being asked for during a
     * load-more. orderStatus is the selected tab's position, from 0 to 2, and is sent with each
     * request.
     */
    private int pageIndex,orderStatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_previous_orders);

        // initView must come first, because getData uses the views and the snackbar that it looks
        // up.
        initView();
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Request threads check listView for null before posting, so an answer that arrives after
        // this point updates nothing.
        listView = null;
        progressBar = null;
        progressBarBottom = null;
        adapter = null;
        noItemLayout = null;
        snackbar = null;

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Runs 400 ms after every resume on the main looper, so the sheet opens after the screen
        // has settled.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkIfItemAdded, 400);
    }


    private void checkIfItemAdded() {

        // A static flag shared with MainActivity. It is cleared before the sheet is shown, so one
        // basket addition shows the sheet once.
        if (MainActivity.itemAddedToBasket) {
            MainActivity.itemAddedToBasket = false;
            showAddedItemToBasketBottomSheet();
        }
    }


    private void initView() {

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progressBar);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        noItemLayout = findViewById(R.id.noItemLayout);

        // One Snackbar is reused for every message; Utility.customizeSnackBar sets its text each
        // time it is shown.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);


        // The order of the tabs matters, because a tab's position becomes orderStatus: the first
        // tab sends 0, the second 1 and the third 2.
        tabLayout.addTab(tabLayout.newTab().setText("جاری"));
        tabLayout.addTab(tabLayout.newTab().setText("تحویل شده"));
        tabLayout.addTab(tabLayout.newTab().setText("لغو شده"));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Selecting a tab reloads from the first page with the new status. Reselecting the
                // current tab does nothing.
                orderStatus = tab.getPosition();
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    private void getData() {

        // Swapping in a new list means the getItems already in flight still holds the old
        // reference, and its answer is dropped.
        orderItems = new ArrayList<>();
        // The attached adapter reads orderItems, so it is told before the list can lay out again.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // The paging fields must be reset before the request starts, because the thread reads
        // pageIndex when it runs; a fresh load therefore sends page 0.
        resetValues();
        showProgressBar();

        getOrders();
    }

    private void showProgressBar() {

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // Alpha 0 hides the old rows but keeps the layout. The rows reappear through the fade in
        // showResponse or through the failure branch in getItems.
        listView.setAlpha(0);
        noItemLayout.setVisibility(View.GONE);
        progressBarBottom.setVisibility(View.GONE);
    }

    private void resetValues() {

        pageIndex = 0;
        isAvailable = true;
        isLoadingMore = false;
    }

    private void getOrders() {

        // When offline, no thread starts and nothing else changes.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {

            try {

                new Thread(new getItems()).start();

            } catch (Exception ignored) {

            }

        }

    }

    /**
     * Fetches one page on a background thread. It reads pageIndex and orderStatus when run starts,
     * and hands the result to the UI thread.
     */
    class getItems implements Runnable {

        // The list this request fills. A new tab or reload replaces orderItems, and the answer is
        // then dropped.
        private final ArrayList<PreviousItemsObject> items = orderItems;

        public void run() {


            // A blocking network call, which is why it runs here rather than on the UI thread.
            final GeneralResponse response = DataContainer.getPreviousOrders(getApplicationContext(), pageIndex,orderStatus);

            if (listView != null) {
                // Posting moves the work to the UI thread, where the views and the shared paging
                // fields are touched.
                listView.post(() -> {

                    // Compares by identity. For example, a user switches tabs while page 1 is
                    // loading: getData puts in a new list, this check fails, and the old tab's
                    // rows never reach the new tab.
                    if (items != orderItems) return;

                    try {

                        // When the response could not be applied, an adapter is still attached,
                        // showing whatever orderItems holds at that moment, and the spinners go so
                        // reaching the end asks for the same page again.
                        if (!showResponse(response)) {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            progressBarBottom.setVisibility(View.GONE);
                            listView.setAlpha(1);
                            if (isLoadingMore)
                                pageIndex = pageIndex - 1;
                            isLoadingMore = false;
                            adapter = new PreviousItemsAdapter(getApplicationContext());

                            // The footer is added only the first time, so reloads and retries
                            // don't stack extra footers under the list.
                            if (listView.getFooterViewsCount() == 0) {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                                @SuppressLint("InflateParams") View footerView =
                                        inflater.inflate(R.layout.row_footer, null, false);
                                listView.addFooterView(footerView);
                            }

                            listView.setAdapter(adapter);

                            listView.setEnabled(true);
                        }
                    } catch (Exception ex) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                    }
                });
            }

        }

    }

    private boolean showResponse(GeneralResponse response) {
        try {

            // isResultAvailable returns "true" when the body can be parsed, "" for a
            // generic failure, or otherwise a message to show as is.
            String result = Utility.isResultAvailable(response, getApplicationContext());

            // Only this branch parses the body; the other two only show a message and fall through
            // to return false.
            if (result.equalsIgnoreCase("true")) {

                Gson gson = new Gson();
                PreviousOrderItemResponse previousOrderResponse = gson.fromJson(response.result, PreviousOrderItemResponse.class);

                if (previousOrderResponse != null) {

                    // The first page takes the response's list as it is, and later pages are
                    // appended. For example, 10 rows plus a second page of 10 gives 20 in
                    // orderItems.
                    if (orderItems.isEmpty())
                        orderItems = previousOrderResponse.items;
                    else
                        orderItems.addAll(previousOrderResponse.items);

                    listView.setEnabled(true);
                    isLoadingMore = false;
                    // Trusts the server's page number. If page 1 of 3 arrives, pageIndex becomes 1
                    // and the next load-more sends 2. When currentPage reaches totalPages,
                    // isAvailable turns false below and paging stops.
                    pageIndex = previousOrderResponse.currentPage;

                    if (previousOrderResponse.currentPage == previousOrderResponse.totalPages)
                        isAvailable = false;

                    // A currentPage of 1 is treated as a fresh load: the main spinner goes, and
                    // the tab either shows the empty layout or gets a new adapter. Any other page
                    // just refreshes the attached adapter.
                    if (previousOrderResponse.currentPage == 1) {

                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);


                        // With no items, the list stays at alpha 0 and only the empty layout is
                        // visible.
                        if (previousOrderResponse.totalItems == 0)
                            noItemLayout.setVisibility(View.VISIBLE);

                        else {
                            adapter = new PreviousItemsAdapter(getApplicationContext());

                            if (listView.getFooterViewsCount() == 0) {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                                @SuppressLint("InflateParams") View footerView =
                                        inflater.inflate(R.layout.row_footer, null, false);
                                listView.addFooterView(footerView);
                            }


                            listView.setAdapter(adapter);

                            listView.animate().alpha(1.0f).setDuration(400);
                        }

                    } else {
                        // For later pages, the bottom spinner is hidden and the attached adapter
                        // picks up the appended rows through orderItems.
                        progressBarBottom.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    // True tells getItems to skip its failure branch.
                    return true;
                } else
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else if (result.equalsIgnoreCase(""))
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            else Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();

        } catch (Exception ex) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

        }

        // Every failure, thrown exceptions included, ends here after a snackbar, so the caller
        // resets the spinners and the page index.
        return false;
    }


    private void showAddedItemToBasketBottomSheet() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(OrdersActivity.this, R.style.BottomSheetDialogTheme);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.bottom_sheet_added, findViewById(R.id.bottomSheetContainerLin));

        dialogView.findViewById(R.id.btn_later).setOnClickListener(v -> bottomSheetDialog.dismiss());

        dialogView.findViewById(R.id.btn_basket).setOnClickListener(v -> {

            bottomSheetDialog.dismiss();
            // Opens the basket through TransferClass with the application context.
            TransferClass.openBasketAfterProductAdded(getApplicationContext());


        });

        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();

    }


    private void showCancelBottomSheet(String orderId){

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(OrdersActivity.this, R.style.BottomSheetDialogTheme);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.bottom_sheet_cancel_warning, findViewById(R.id.bottomSheetContainerLin));

        dialogView.findViewById(R.id.btn_later).setOnClickListener(v -> bottomSheetDialog.dismiss());

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {

            // When offline, the sheet stays open and nothing else happens.
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())){

                bottomSheetDialog.dismiss();

                // Puts the spinner up before the request, so the old rows stay hidden while the
                // cancel is pending.
                resetValues();
                showProgressBar();
                try {

                    new Thread(new removeOrder(orderId)).start();

                } catch (Exception ignored) {

                }

            }

        });

        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    /**
     * Sends one cancel request on a background thread, then reloads the current tab on the UI
     * thread once it finishes.
     */
    class removeOrder implements Runnable {

        private final String orderIdentifier;

        public removeOrder(String orderIdentifier) {
            this.orderIdentifier = orderIdentifier;
        }

        public void run() {

            // A blocking network call that runs off the UI thread.
            final GeneralResponse response = DataContainer.cancelOrder(getApplicationContext(),orderIdentifier);

            if (listView != null){

                listView.post(() -> {

                    try {

                        String result = Utility.isResultAvailable(response, getApplicationContext());

                        if (result.equalsIgnoreCase("true")) {

                            Gson gson = new Gson();
                            GeneralInfoResponse generalInfoResponse = gson.fromJson(response.result, GeneralInfoResponse.class);

                            if (generalInfoResponse != null) {

                                // On success, the server's own message is shown rather than a
                                // fixed string.
                                Utility.customizeSnackBar(snackbar, getApplicationContext(), generalInfoResponse.info.message).show();

                                // The cancel succeeded, so the list is emptied and refetched from
                                // page 0, which resetValues set in showCancelBottomSheet. Because
                                // the list is empty, the check below doesn't run getData a second
                                // time.
                                orderItems = new ArrayList<>();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                getOrders();

                            } else
                                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                        } else if (result.equalsIgnoreCase(""))
                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                        else Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();

                    } catch (Exception ex) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();

                    }

                    // A cancel that was refused or could not be read still holds the old list under
                    // the spinner showCancelBottomSheet showed, so the tab is loaded again.
                    if (!orderItems.isEmpty())
                        getData();
                });

            }

        }

    }




    /**
     * The ArrayAdapter's own storage is never filled. getCount and getView read orderItems from the
     * activity instead.
     */
    public class PreviousItemsAdapter extends ArrayAdapter<Array> {

        /**
         * Taken from the context given to the constructor, and used to inflate each new row.
         */
        private final LayoutInflater inflater;

        public PreviousItemsAdapter(Context context) {
            // The layout passed to super goes unused for drawing, because getView inflates
            // row_orders itself.
            super(context, R.layout.row_orders);
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count follows whatever list orderItems holds right now, so each replacement or
            // append must be followed by notifyDataSetChanged or a new adapter.
            return orderItems.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = convertView;
            RecordHolder holder;

            // A new row inflates its views once and keeps them in a RecordHolder on the view's
            // tag. Recycled rows read them back from the tag instead of searching the layout
            // again.
            if (convertView == null) {

                holder = new RecordHolder();
                rowView = inflater.inflate(R.layout.row_orders, parent, false);

                holder.title = rowView.findViewById(R.id.title);
                holder.status = rowView.findViewById(R.id.status);
                holder.valueOrderDate = rowView.findViewById(R.id.valueOrderDate);
                holder.valueTotalAmount = rowView.findViewById(R.id.valueTotalAmount);
                holder.valueShippingAddress = rowView.findViewById(R.id.valueShippingAddress);
                holder.valueReceiver = rowView.findViewById(R.id.valueReceiver);
                holder.valueShippingDate = rowView.findViewById(R.id.valueShippingDate);
                holder.valueShippingTime = rowView.findViewById(R.id.valueShippingTime);
                holder.btnDetail = rowView.findViewById(R.id.btn_detail);
                holder.btnCancel = rowView.findViewById(R.id.btn_cancel);
                holder.valueNotPayed = rowView.findViewById(R.id.valueNotPayed);
                holder.valuePaymentMethod = rowView.findViewById(R.id.valuePaymentMethod);
                holder.paymentMethodLayout = rowView.findViewById(R.id.paymentMethodLayout);

                holder.recyclerView = rowView.findViewById(R.id.horizontal_grid_view);
                // Horizontal with reverseLayout set to true, so a row's product images start from
                // the right edge.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
                holder.recyclerView.setHasFixedSize(false);
                // Draws the vertical_divider drawable between neighbouring images.
                DividerItemDecoration itemDecorator = new DividerItemDecoration(holder.recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                itemDecorator.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.vertical_divider));
                holder.recyclerView.addItemDecoration(itemDecorator);


                rowView.setTag(holder);
            } else
                holder = (RecordHolder) rowView.getTag();

            final PreviousItemsObject model = orderItems.get(position);

            holder.title.setText(model.orderIdentifier);
            holder.status.setText(model.orderStatus);
            holder.valueOrderDate.setText(model.createdAt);
            holder.valueTotalAmount.setText(Utility.createAmountFormat(model.orderPayableAmount + "") + " تومان");
            holder.valueShippingAddress.setText(model.shipmentDetails.address);
            holder.valueReceiver.setText(model.shipmentDetails.receiverName + " (" + model.shipmentDetails.contactNumber + ")");

            holder.valueShippingDate.setText(model.shipmentDetails.jalaliDeliveryDate);
            holder.valueShippingTime.setText(model.shipmentDetails.timeRange);

            // A row shows the payment-method block only when the model has text for it.
            if (!model.paymentMethod.equalsIgnoreCase("")){
                holder.paymentMethodLayout.setVisibility(View.VISIBLE);
                holder.valuePaymentMethod.setText(model.paymentMethod);
            }else
                holder.paymentMethodLayout.setVisibility(View.GONE);

            // The listener is set again on each bind, because rows are recycled. A hidden button
            // may keep an older listener, but it cannot be pressed.
            if (model.cancelable){
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnCancel.setOnClickListener(view -> showCancelBottomSheet(model.orderIdentifier));
            }
            else
                holder.btnCancel.setVisibility(View.GONE);


            // The not-paid label shows only for unpaid orders.
            if (model.isPaid)
                holder.valueNotPayed.setVisibility(View.GONE);
            else
                holder.valueNotPayed.setVisibility(View.VISIBLE);


            // A new image adapter is built on every bind, so a recycled row never shows another
            // order's products.
            holder.recyclerView.setAdapter(new GridElementAdapter(getApplicationContext(), model.products));


            // Reaching the last row fetches the next page
            if (isAvailable && position == orderItems.size() - 1 && !isLoadingMore)
                loadMoreData();


            // Opens the detail sheet for this row's model through the activity's fragment manager.
            holder.btnDetail.setOnClickListener(view -> TransferClass.openOrderDetailBottomSheet(getSupportFragmentManager(),model));


            return rowView;
        }


        /**
         * Marks a load as in progress before the request. showResponse clears the mark when the
         * next page arrives, and a failed request clears it too. Offline nothing is marked, so the
         * end of the list asks again once back online.
         */
        private void loadMoreData() {

            if (!Utility.isNetworkConnectionAvailable(getApplicationContext())) return;

            isLoadingMore = true;
            // Asks for the page after the last one reported. For example, 1 becomes 2, and if that
            // request fails the failure branch in getItems turns it back into 1.
            pageIndex = pageIndex + 1;

            // The bottom spinner is hidden again by showResponse or by the failure branch in
            // getItems.
            progressBarBottom.setVisibility(View.VISIBLE);

            getOrders();

        }


        /**
         * Caches one row's views so that getView can refill them without calling findViewById
         * again.
         */
        class RecordHolder {

            CustomTextViewBold title;
            CustomTextView status, valueOrderDate, valueTotalAmount, valueShippingAddress, valueReceiver, valueShippingDate, valueShippingTime,
                    valueNotPayed,valuePaymentMethod;
            CustomButton btnDetail,btnCancel;

            LinearLayout paymentMethodLayout;
            RecyclerView recyclerView;

        }


    }


    /**
     * Shows the product images of one order as horizontal tiles; tapping a tile opens that
     * product's page.
     */
    public class GridElementAdapter extends RecyclerView.Adapter<GridElementAdapter.SimpleViewHolder> {

        private final Context context;
        private final ArrayList<PreviousOrderItemsObject> array;
        private final DisplayImageOptions options;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public GridElementAdapter(Context context,ArrayList<PreviousOrderItemsObject> array) {

            this.context = context;
            this.array = array;

            // One placeholder covers the loading, failed and empty-URI cases. Images are cached in
            // memory and on disk, and their EXIF orientation is applied.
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
        public int getItemCount() {
            return array.size();
        }

        public class SimpleViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final Button btnClick;

            public SimpleViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                btnClick = view.findViewById(R.id.btnClick);
            }
        }

        @NonNull
        @Override
        public GridElementAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

           View view = LayoutInflater.from(context).inflate(R.layout.row_order_image, parent, false);

            return new SimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {

           final PreviousOrderItemsObject model = array.get(position);

           // An image is requested only when the whole product, details and image chain is
           // present. Otherwise the empty-URI placeholder replaces a recycled row's image.
           if (model.product != null && model.product.details != null && model.product.details.image != null)
               ImageLoader.getInstance().displayImage(model.product.details.image, holder.image, options, animateFirstListener);
           else
               ImageLoader.getInstance().displayImage(null, holder.image, options, animateFirstListener);

           // The click does nothing when the product or its details are missing, or when the
           // device is offline.
           holder.btnClick.setOnClickListener(view -> {

               if (model.product != null && model.product.details != null && Utility.isNetworkConnectionAvailable(context)){

                   ItemsObject itemsObject = new ItemsObject();

                   // Only the fields listed here are filled. Price and unit are left null, so
                   // isDetailCompleted is sent as false and the product page fills them from the
                   // server.
                   itemsObject.isSellable = true;
                   itemsObject.id = model.product.id;
                   itemsObject.image = model.product.details.image;
                   itemsObject.images = model.product.details.images;
                   itemsObject.productPrice = null;
                   itemsObject.inStock = true;
                   itemsObject.slug = model.product.slug;
                   itemsObject.title = model.product.title;
                   itemsObject.unit = null;

                   Intent i = new Intent(OrdersActivity.this, ProductActivity.class);
                   i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   i.putExtra("item", itemsObject);
                   i.putExtra("isDetailCompleted",false);
                   startActivity(i);
               }

           });

        }


        @Override
        public long getItemId(int position) {
            return position;
        }

    }



    /**
     * Fades an image in only the first time its URI finishes loading for this listener; later
     * loads of the same URI appear without animation. Each GridElementAdapter creates its own
     * listener, and getView creates a new adapter on every bind, so the remembered URIs start
     * empty each time.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * The URIs that have already faded in. contains walks the whole list, which costs more as
         * it grows.
         */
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


}
