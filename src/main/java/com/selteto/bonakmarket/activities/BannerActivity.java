/*
 * Shows a paged, sortable and filterable grid of products for the category id or brand id passed
 * in the launching Intent, and lets the user add a product to the basket through a bottom sheet on
 * the same page. onCreate reads the extras, wires the views and the hidden add sheet, then calls
 * getData. getData empties the list and starts a worker thread whose reply is posted back to the
 * grid and handled by showResponse, which fills categoryItems and attaches CategoryItemsAdapter.
 * The adapter reads categoryItems directly and calls loadMoreData when the last row is bound, so
 * pageIndex, isAvailable, isLoadingMore and categoryItems are shared by the adapter, the reply
 * handler and the request thread. A successful add runs on its own thread and sets
 * MainActivity.itemAddedToBasket, so a confirmation sheet appears shortly after, either right away
 * or on the next resume.
 */
package com.selteto.bonakmarket.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.FilterGridAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.AddBasketResponse;
import com.selteto.bonakmarket.models.BrandObject;
import com.selteto.bonakmarket.models.FilteringObject;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.GetCategoryItemResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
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
 * The activity itself receives the sort popup's clicks, because initView registers it as the
 * popup's listener.
 */
public class BannerActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    private ProgressBar progressBar, progressBarBottom, addProgressBar;
    /**
     * The list the adapter shows. getData replaces it with a new empty list, and searchItems
     * compares list identity against that new object to drop replies from older requests.
     */
    private ArrayList<ItemsObject> categoryItems;
    private BottomSheetBehavior<LinearLayout> addItemBottomSheetBehavior;
    private CategoryItemsAdapter adapter;
    private Snackbar snackbar;
    private Button btnCloseBottomSheet;
    /**
     * pageIndex holds the last page number the server confirmed, or 0 before the first reply, or
     * one more than that while a next page is loading. orderId is the sort option 0 to 3.
     * itemCount is the quantity in the add sheet; it is reset to 1 for each opened item and is
     * read by addToBasket when its thread runs.
     */
    private int pageIndex, orderId = 0, itemCount = 1;
    /**
     * isAvailable turns false when the last page arrives and stops further loads. isLoadingMore
     * blocks a second next-page request while one is pending. Both are boxed values that the
     * adapter unboxes; resetValues sets them before any adapter exists.
     */
    private Boolean isAvailable, isLoadingMore;
    private GridView gridView;
    private LinearLayout noItemLayout;
    private CustomTextViewBold countText, newPriceBottom, profitTextBottom, filterText;
    private CustomEditTextView countEdittext;
    private CustomButtonBold btnAdd;
    private RecyclerView recyclerView;
    /**
     * Null until handleDialogClose supplies a filter. It is sent with every page request and
     * handed back to the filter sheet when that sheet is reopened.
     */
    private FilteringObject filteringObject;
    /**
     * Both values come from the Intent. When catId is non-null it decides the request type and
     * brandIds is not used.
     */
    private String catId, brandIds;
    private CustomTextView noFilterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // initPassedData looks up the title view, so it must run after setContentView. getData
        // needs the views found by initView, and the add sheet must exist before any row can open
        // it.
        initPassedData();
        initView();
        initBottomSheet();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fields are cleared so that a reply posted after the activity is gone finds them
        // null. searchItems checks gridView and addToBasket checks progressBar before posting
        // their results.
        gridView = null;
        progressBar = null;
        progressBarBottom = null;
        adapter = null;
        noItemLayout = null;
        addItemBottomSheetBehavior = null;
        addProgressBar = null;
        btnAdd = null;
        btnCloseBottomSheet = null;
        snackbar = null;
        filterText = null;
        recyclerView = null;
        noFilterText = null;
        countText = null;
        profitTextBottom = null;
        newPriceBottom = null;
        countEdittext = null;
    }

    /**
     * Stores the filter result, rebuilds the chip row and reloads from page zero. A null argument
     * shows the no-filter text and is sent to the server as the filter.
     */
    public void handleDialogClose(FilteringObject filteringObject) {
        this.filteringObject = filteringObject;
        checkBrandsFilter();
        getData();
    }

    /**
     * Builds the horizontal chip row. A chip for each of the two flags comes first, each with a
     * fixed label, followed by one chip per brand name. A null filter or a null brand list shows
     * the no-filter text even when a flag is set. For example, availableItems true with no brands
     * gives one chip; both flags false with no brands gives the empty text.
     */
    public void checkBrandsFilter() {
        if (filteringObject == null) {
            emptyFilter();
            return;
        }
        if (filteringObject.brands == null) {
            emptyFilter();
            return;
        }
        // Records whether either flag added a chip, so an empty brand list alone does not hide the
        // row while a flag is on.
        boolean isSelect = false;
        ArrayList<String> brands = new ArrayList<>();
        if (filteringObject.availableItems) {
            brands.add("\u0641\u0642\u0637 \u06a9\u0627\u0644\u0627\u200c\u0647\u0627\u06cc \u0645\u0648\u062c\u0648\u062f");
            isSelect = true;
        }
        if (filteringObject.discountedItems) {
            brands.add("\u0641\u0642\u0637 \u062f\u0627\u0631\u0627\u06cc \u062a\u062e\u0641\u06cc\u0641");
            isSelect = true;
        }
        if (filteringObject.brands.size() == 0 && !isSelect) {
            emptyFilter();
            return;
        }
        for (BrandObject object : filteringObject.brands)
            brands.add(object.name);

        // A new layout manager and a new adapter are created on each call, replacing the previous
        // chips. Reverse layout places the items starting from the opposite end of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setHasFixedSize(false);
        FilterGridAdapter filterGridAdapter = new FilterGridAdapter(getApplicationContext(), brands);
        recyclerView.setAdapter(filterGridAdapter);
        hasFilter();
    }

    /**
     * Exactly one of the two views is visible: the no-filter text or the chip row.
     */
    private void emptyFilter() {
        noFilterText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hasFilter() {
        noFilterText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is delayed 400 ms on the main looper. The flag is a static field on
        // MainActivity, so a true value left there by any screen is consumed on this screen's
        // resume.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkIfItemAdded, 400);
    }

    private void checkIfItemAdded() {
        // The flag is cleared before the sheet is shown. Both onResume and a successful add
        // schedule this check, and clearing it first means the sheet appears only once.
        if (MainActivity.itemAddedToBasket) {
            MainActivity.itemAddedToBasket = false;
            showAddedItemToBasketBottomSheet();
        }
    }

    private void initPassedData() {
        Bundle bundle = getIntent().getExtras();
        // When catId is absent, brandIds must parse as an integer for the brand request in
        // searchItems.
        catId = bundle.getString("catId");
        brandIds = bundle.getString("brandIds");
        String title = bundle.getString("title");
        // The title is optional; without it the layout's own title text stays.
        if (title != null) {
            CustomTextViewBold titleText = findViewById(R.id.title_text);
            titleText.setText(title);
        }
        // This first empty list is replaced again right away when getData runs.
        categoryItems = new ArrayList<>();
    }

    private void initView() {
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());
        gridView = findViewById(R.id.gridView);
        progressBar = findViewById(R.id.progressBar);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        noItemLayout = findViewById(R.id.noItemLayout);

        countText = findViewById(R.id.countText);
        newPriceBottom = findViewById(R.id.newPriceBottom);
        profitTextBottom = findViewById(R.id.profitTextBottom);

        recyclerView = findViewById(R.id.horizontal_grid_view);
        noFilterText = findViewById(R.id.noFilterText);
        // One Snackbar is created here and reused for every error message. It is passed to
        // Utility.customizeSnackBar together with the text each time.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), BaseTransientBottomBar.LENGTH_SHORT);

        CustomButtonBold btnMenu = findViewById(R.id.filterButton);
        filterText = findViewById(R.id.filterButtonText);
        // The sort popup is built once, and each tap on the button shows the same menu.
        PopupMenu popup = new PopupMenu(getApplicationContext(), btnMenu);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.menu_filter, popup.getMenu());
        btnMenu.setOnClickListener(view -> popup.show());

        CustomButtonBold filterPageButton = findViewById(R.id.filterPageButton);
        // The filter sheet receives the current filteringObject, which is null before any filter
        // is chosen, and catId, which is null on brand screens.
        filterPageButton.setOnClickListener(view -> TransferClass.openFilterBottomSheet(getSupportFragmentManager(), 1, catId, filteringObject));

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The chosen option's title replaces the button text. The four options map to orderId 0 to
        // 3; any other id keeps the previous orderId.
        filterText.setText(item.getTitle().toString());
        if (item.getItemId() == R.id.option_1)
            orderId = 0;
        else if (item.getItemId() == R.id.option_2)
            orderId = 1;
        else if (item.getItemId() == R.id.option_3)
            orderId = 2;
        else if (item.getItemId() == R.id.option_4)
            orderId = 3;
        // The pages loaded so far were fetched in the old order, so the list is reloaded from page
        // zero.
        getData();
        return true;
    }

    private void initBottomSheet() {
        LinearLayout addItemBottomSheet = findViewById(R.id.bottomSheetContainer);
        addItemBottomSheetBehavior = BottomSheetBehavior.from(addItemBottomSheet);
        // With a peek height of 0 and skipCollapsed set, the sheet is only ever hidden or
        // expanded. It starts hidden.
        addItemBottomSheetBehavior.setHideable(true);
        addItemBottomSheetBehavior.setPeekHeight(0);
        addItemBottomSheetBehavior.setSkipCollapsed(true);
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        btnCloseBottomSheet = findViewById(R.id.closeBtn);
        btnCloseBottomSheet.setOnClickListener(view -> addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        ImageView arrowImage = findViewById(R.id.arrow_image);
        View btnExpand = findViewById(R.id.btnExpand);
        btnExpand.setOnClickListener(view -> {
            // Toggles between expanded and hidden and never uses the collapsed state.
            if (addItemBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            else
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        addItemBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The close button shows only while the sheet is expanded. Intermediate states
                // keep whatever visibility it last had.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    btnCloseBottomSheet.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    btnCloseBottomSheet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The arrow turns with the drag: a slideOffset of 1 (expanded) gives 180 degrees
                // and an offset of 0 gives none.
                arrowImage.setRotation(slideOffset * 180);
            }
        });

        btnAdd = findViewById(R.id.btn_add);
        addProgressBar = findViewById(R.id.addProgressBar);
    }

    private void getData() {
        // A new list object is assigned before the request starts. Any reply still pending for the
        // previous list is then seen as stale and dropped in searchItems.
        categoryItems = new ArrayList<>();
        // Paging goes back to page zero, so every call here is a full reload. That happens on the
        // first load, on a sort change and on a filter change.
        resetValues();
        showProgressBar();
        getItemsInCategory();
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // The grid is made transparent rather than removed, so it keeps its layout while
            // loading. showResponse fades it back in when page 1 arrives.
            gridView.setAlpha(0.0f);
            noItemLayout.setVisibility(View.GONE);
            progressBarBottom.setVisibility(View.GONE);
        }
    }

    private void resetValues() {
        pageIndex = 0;
        // isAvailable starts true so the adapter may ask for a second page before the total page
        // count is known.
        isAvailable = true;
        isLoadingMore = false;
    }

    /**
     * Runs on a worker thread. A category id takes priority; otherwise brandIds must parse as an
     * integer. Pages hold 16 items, and pageIndex is read when the thread runs, not when it was
     * started. A reply is dropped once a newer sort or filter has replaced categoryItems.
     */
    class searchItems implements Runnable {
        /**
         * Captures the list that categoryItems held when this runnable was created in
         * getItemsInCategory. The check on the main thread compares references, not contents.
         */
        private final ArrayList<ItemsObject> items = categoryItems;

        @Override
        public void run() {
            String request;
            // For example, catId "12" sends a category request; catId null with brandIds "7" sends
            // a brand request for 7.
            if (catId != null)
                request = ObjectGenerator.categoryItemObject(catId, orderId, pageIndex, 16, filteringObject);
            else
                request = ObjectGenerator.brandItemObject(Integer.valueOf(brandIds), orderId, pageIndex, 16, filteringObject);
            // The network call blocks, and it runs on this worker thread before anything is posted
            // to the UI.
            GeneralResponse generalResponse = DataContainer.getItemsInCategory(getApplicationContext(), request);
            // gridView is null after onDestroy, and the reply is then discarded.
            if (gridView != null) {
                gridView.post(() -> {
                    try {
                        if (items != categoryItems) return;
                        // If handling fails, a fresh adapter is still attached so the grid shows
                        // whatever categoryItems currently holds, and a failed next page is
                        // asked for again at the end of the list.
                        if (!showResponse(generalResponse)) {
                            progressBar.setVisibility(View.GONE);
                            progressBarBottom.setVisibility(View.GONE);
                            if (isLoadingMore)
                                pageIndex--;
                            isLoadingMore = false;
                            adapter = new CategoryItemsAdapter(getApplicationContext());
                            gridView.setAdapter(adapter);
                            gridView.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // An exception while applying the reply leaves both spinners as they were
                        // and only shows the general error.
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * Without a network nothing is requested and the spinner is hidden again.
     */
    private void getItemsInCategory() {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                // Each call starts a new thread and earlier threads keep running. Their replies
                // are filtered by the list-identity check in searchItems.
                new Thread(new searchItems()).start();
            } catch (Exception ignored) {
            }
        } else {
            // Only the main spinner is hidden here; isLoadingMore, pageIndex and the bottom
            // spinner are left unchanged.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the response parsed to a non-null object. The server's pages are
     * 1-based: the first request sends pageIndex 0 and gets currentPage 1 back, which then
     * replaces pageIndex. For example, after page 1 loads pageIndex is 1, loadMoreData raises it
     * to 2, and with totalPages 3 the reply for page 3 sets isAvailable to false.
     */
    private boolean showResponse(GeneralResponse generalResponse) {
        try {
            // A result of "true" means the body can be parsed, an empty result shows the general
            // error, and any other text is shown to the user as the message.
            String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                GetCategoryItemResponse getCategoryItemsResponse = new Gson().fromJson(generalResponse.result, GetCategoryItemResponse.class);
                if (getCategoryItemsResponse != null) {
                    // On the first page the reply's own list object becomes categoryItems,
                    // replacing the empty list from getData. Later pages are appended to it.
                    // Next-page threads capture this new list, so their replies still pass the
                    // identity check.
                    if (categoryItems.size() == 0)
                        categoryItems = getCategoryItemsResponse.items;
                    else
                        categoryItems.addAll(getCategoryItemsResponse.items);

                    gridView.setEnabled(true);
                    isLoadingMore = false;
                    pageIndex = getCategoryItemsResponse.currentPage;
                    if (getCategoryItemsResponse.currentPage == getCategoryItemsResponse.totalPages)
                        isAvailable = false;
                    // On page 1 the main spinner stops. If totalItems is 0, the empty layout shows
                    // and the grid stays transparent; otherwise a new adapter is attached and
                    // faded in over 400 ms.
                    if (getCategoryItemsResponse.currentPage == 1) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        if (getCategoryItemsResponse.totalItems == 0)
                            noItemLayout.setVisibility(View.VISIBLE);
                        else {
                            adapter = new CategoryItemsAdapter(getApplicationContext());
                            gridView.setAdapter(adapter);
                            gridView.animate().alpha(1.0f).setDuration(400);
                        }
                    } else {
                        // Later pages keep the existing adapter and only notify it, because
                        // getCount reads the size of categoryItems directly.
                        progressBarBottom.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                } else {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                }
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception ex) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        // Reached for every reply that did not parse into an object. searchItems then hides the
        // spinners and restores paging.
        return false;
    }

    /**
     * Holds no data of its own. getCount and getView read the activity's categoryItems, so the
     * grid changes when that list is replaced or appended and the adapter is recreated or
     * notified.
     */
    public class CategoryItemsAdapter extends ArrayAdapter<Array> {
        /**
         * Each adapter gets a new listener, so fade-in tracking starts over on every reload.
         */
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private final LayoutInflater inflater;
        DisplayImageOptions options;
        private final int itemsHeight;

        public CategoryItemsAdapter(Context context) {
            super(context, R.layout.row_items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            // Image height is half the screen width in pixels; for example, a 1080 px wide screen
            // gives 540 px images.
            itemsHeight = displaymetrics.widthPixels / 2;
            // The same placeholder is used while loading, on failure and for an empty URI, and
            // images are cached in memory and on disk.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_placeholder_same).showImageOnFail(R.drawable.img_placeholder_same).showImageForEmptyUri(R.drawable.img_placeholder_same).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }

        @Override
        public int getCount() {
            return categoryItems.size();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View rowView;
            RecordHolder holder;
            // Views are looked up once for each inflated row and stored in its tag. Recycled rows
            // reuse the holder and already have the image height set.
            if (convertView == null) {
                holder = new RecordHolder();
                rowView = (inflater.inflate(R.layout.row_items, parent, false));
                holder.title = rowView.findViewById(R.id.title);
                holder.image = rowView.findViewById(R.id.image);
                holder.count = rowView.findViewById(R.id.count);
                holder.originalPrice = rowView.findViewById(R.id.originalPrice);
                holder.discountPercentage = rowView.findViewById(R.id.discountPercentage);
                holder.newPrice = rowView.findViewById(R.id.newPrice);
                holder.discountLayout = rowView.findViewById(R.id.discountLayout);
                holder.btnClick = rowView.findViewById(R.id.btnClick);
                holder.currency = rowView.findViewById(R.id.currency);
                holder.btnAdd = rowView.findViewById(R.id.btnAdd);
                holder.addBtnLayout = rowView.findViewById(R.id.addBtnLayout);
                holder.image.getLayoutParams().height = itemsHeight;
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (RecordHolder) convertView.getTag();
            }
            ItemsObject object = categoryItems.get(position);
            holder.title.setText(object.title);

            // The box-size text appears only when itemsInOneBox is set; for example, 12 gives "12"
            // followed by a space and the unit.
            String count = object.productPrice.itemsInOneBox != null ? object.productPrice.itemsInOneBox + " " + object.unit : "";
            holder.count.setText(count);

            boolean hasDiscount = false;
            try {
                // A discount counts only when its value is non-null and its text is neither empty
                // nor "0". Any exception during the check is treated as no discount.
                if (object.productPrice.discount != null && !object.productPrice.discount.toString().equals("") && !object.productPrice.discount.toString().equals("0"))
                    hasDiscount = true;
            } catch (Exception ignored) {
            }
            if (hasDiscount) {
                String originalPriceS = Utility.createAmountFormat("" + object.productPrice.originalPrice);
                String discountPercentage = "-" + object.productPrice.discountPercentage + "%";
                holder.originalPrice.setText(originalPriceS);
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.discountPercentage.setText(discountPercentage);

                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }
            // The price and the add button appear only for items that are both in stock and
            // sellable. Other items show a fixed label in gray in place of the price.
            if (object.inStock && object.isSellable) {
                String newPrice = Utility.createAmountFormat("" + object.productPrice.price);
                holder.newPrice.setText(newPrice);
                holder.newPrice.setTextColor(getResources().getColor(R.color.black));
                holder.currency.setVisibility(View.VISIBLE);
                holder.addBtnLayout.setVisibility(View.VISIBLE);
            } else {
                holder.newPrice.setText("موجود نیست");
                holder.newPrice.setTextColor(getResources().getColor(R.color.grayCC));
                holder.currency.setVisibility(View.GONE);
                holder.addBtnLayout.setVisibility(View.GONE);
            }
            // The shared listener fades an image in only the first time its URI loads.
            ImageLoader.getInstance().displayImage(object.image, holder.image, options, animateFirstListener);

            // Request the next page once the last row is bound
            if (isAvailable) if (position == categoryItems.size() - 1)
                if (!isLoadingMore)
                    loadMoreData();
            // The listener captures this row's object and is replaced on every bind, so a recycled
            // row opens the item it currently shows. Taps do nothing when offline.
            holder.btnClick.setOnClickListener(v -> {
                if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                    Intent i = new Intent(BannerActivity.this, ProductActivity.class);
                    i.putExtra("item", object);
                    i.putExtra("isDetailCompleted", true);
                    startActivity(i);
                }
            });
            holder.btnAdd.setOnClickListener(v -> setBottomSheet(object));

            return rowView;
        }

        /**
         * isLoadingMore is set before the request starts so that rebinding the last row does not
         * send a second request. It is cleared by a reply; after a failed page the same page is
         * asked for again when the last row is bound. Without a network
         * nothing changes, so a later bind of the last row asks again.
         */
        private void loadMoreData() {
            if (!Utility.isNetworkConnectionAvailable(getApplicationContext())) return;
            isLoadingMore = true;
            pageIndex++;
            progressBarBottom.setVisibility(View.VISIBLE);
            getItemsInCategory();
        }

        class RecordHolder {
            CustomTextView title, currency;
            ImageView image;
            CustomTextViewBold originalPrice, newPrice, discountPercentage, count;
            LinearLayout discountLayout;
            FrameLayout addBtnLayout;
            Button btnClick;
            ImageButton btnAdd;
        }
    }

    /**
     * Fades in an image only on the first successful load of each URI. The list grows by one entry
     * per distinct URI and lives as long as the adapter that owns the listener.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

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

    private void setBottomSheet(ItemsObject object) {
        // The quantity restarts at 1 for every item opened. The sheet's views are looked up again
        // on each call.
        itemCount = 1;
        CustomTextViewBold title = findViewById(R.id.titleBottom);
        CustomTextView count = findViewById(R.id.countBottom);
        CustomTextView unit = findViewById(R.id.unitBottom);
        title.setText(object.title);
        String countString = object.productPrice.itemsInOneBox != null ? (object.productPrice.itemsInOneBox + " " + object.unit) : "";
        count.setText(countString);
        unit.setText(getResources().getString(R.string.itemPrice) + " " + object.unit);

        CustomTextView currency = findViewById(R.id.currencyBottom);
        CustomTextViewBold originalPriceBottom = findViewById(R.id.originalPriceBottom);
        CustomTextViewBold discountPercentageBottom = findViewById(R.id.discountPercentageBottom);
        CustomTextViewBold itemPriceBottom = findViewById(R.id.itemPriceBottom);
        LinearLayout discountLayoutBottom = findViewById(R.id.discountLayoutBottom);
        LinearLayout profitViewBottom = findViewById(R.id.profitViewBottom);

        boolean hasDiscount = false;
        try {
            if (object.productPrice.discount != null && !object.productPrice.discount.toString().equals("") && !object.productPrice.discount.toString().equals("0"))
                hasDiscount = true;
        } catch (Exception ignored) {
        }
        if (hasDiscount) {
            String originalPriceS = Utility.createAmountFormat("" + object.productPrice.originalPrice);
            String discountPercentage = "-" + object.productPrice.discountPercentage + "%";
            if (object.inStock) {
                originalPriceBottom.setText(originalPriceS);
                originalPriceBottom.setPaintFlags(originalPriceBottom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercentageBottom.setText(discountPercentage);
                // The profit is shown for a single unit here; the plus and minus buttons and the
                // count dialog multiply it by itemCount.
                profitTextBottom.setText(Utility.createAmountFormat("" + object.productPrice.profit.toString()));

                discountLayoutBottom.setVisibility(View.VISIBLE);
                profitViewBottom.setVisibility(View.VISIBLE);
            }
        } else if (object.inStock) {
            discountLayoutBottom.setVisibility(View.GONE);
            profitViewBottom.setVisibility(View.GONE);
        }
        if (object.inStock && object.isSellable) {
            String newPrice = Utility.createAmountFormat("" + object.productPrice.price);
            itemPriceBottom.setText(Utility.createAmountFormat("" + object.productPrice.unitPrice));
            newPriceBottom.setText(newPrice);
            newPriceBottom.setTextColor(getResources().getColor(R.color.black));
            currency.setVisibility(View.VISIBLE);
        } else {
            // Unavailable items show the fixed gray label, and the quantity controls below are not
            // wired for them.
            newPriceBottom.setText("موجود نیست");
            newPriceBottom.setTextColor(getResources().getColor(R.color.grayCC));
            currency.setVisibility(View.GONE);
        }

        // The quantity listeners are replaced on each call, so they always refer to the item most
        // recently opened.
        if (object.inStock && object.isSellable) {
            CustomButtonBold plus = findViewById(R.id.btn_plus);
            CustomButtonBold mines = findViewById(R.id.btn_mines);
            countText.setText("" + itemCount);

            // Copies the flag into an effectively final local so the lambdas below can use it.
            boolean finalHasDiscount = hasDiscount;
            countText.setOnClickListener(v -> dialogSelectCount(countText.getText().toString(), finalHasDiscount, object));

            plus.setOnClickListener(v -> {
                itemCount++;
                countText.setText("" + itemCount);
                if (finalHasDiscount) {
                    // Totals are recomputed from the unit values. For example, a price of 25000
                    // with itemCount 3 gives 75000 before formatting, and the profit is multiplied
                    // the same way; both values must parse as long.
                    String countPrice = "" + itemCount * Long.parseLong(object.productPrice.profit.toString());
                    profitTextBottom.setText(Utility.createAmountFormat(countPrice));
                }
                String countPrice = Utility.createAmountFormat("" + itemCount * Long.parseLong(object.productPrice.price.toString()));
                newPriceBottom.setText(countPrice);
            });

            mines.setOnClickListener(v -> {
                // The quantity never drops below 1; pressing minus at 1 does nothing.
                if (itemCount != 1) {
                    itemCount--;
                    countText.setText("" + itemCount);
                    if (finalHasDiscount) {
                        String countPrice = "" + itemCount * Long.parseLong(object.productPrice.profit.toString());
                        profitTextBottom.setText(Utility.createAmountFormat(countPrice));
                    }
                    String countPrice = Utility.createAmountFormat("" + itemCount * Long.parseLong(object.productPrice.price.toString()));
                    newPriceBottom.setText(countPrice);
                }
            });
        }
        btnAdd.setOnClickListener(v -> {
            // Taps do nothing when offline. The button shows its progress state before the thread
            // starts, and addToBasket reads itemCount when it runs.
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                try {
                    Utility.setProgressVisible(true, addProgressBar, btnAdd, BannerActivity.this, getResources().getString(R.string.btn_add_basket));
                    new Thread(new addToBasket(object)).start();
                } catch (Exception ignored) {
                }
            }
        });
        // The sheet expands only after all of its views have been filled.
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Sends the add request on a worker thread and posts the outcome to the main thread through
     * progressBar.
     */
    class addToBasket implements Runnable {
        private final ItemsObject item;

        public addToBasket(ItemsObject item) {
            this.item = item;
        }

        @Override
        public void run() {
            GeneralResponse basketResponse;
            // With a token the request carries no basket id. Without one it uses
            // MainActivity.basketId and passes true as the last argument.
            if (MainActivity.tokenResponse != null) {
                // item.id must parse as an int. itemCount is read at this moment, so it includes
                // any change made between the tap and the send.
                String request = ObjectGenerator.addBasketWithoutBasketIdObject(itemCount, Integer.parseInt(item.id.toString()));
                basketResponse = DataContainer.addItemToBasket(getApplicationContext(), request, false);
            } else {
                String request = ObjectGenerator.addBasketObject(MainActivity.basketId, itemCount, Integer.parseInt(item.id.toString()));
                basketResponse = DataContainer.addItemToBasket(getApplicationContext(), request, true);
            }
            // Once onDestroy has cleared progressBar, the reply is dropped.
            if (progressBar != null) {
                GeneralResponse finalBasketResponse = basketResponse;
                progressBar.post(() -> {
                    try {
                        // The button's progress state ends before the result is checked, so it
                        // ends on both success and failure.
                        Utility.setProgressVisible(false, addProgressBar, btnAdd, BannerActivity.this, getResources().getString(R.string.btn_add_basket));
                        if (checkResultAfterItemAddedToBasket(finalBasketResponse)) {
                            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            // Setting the flag and scheduling the check shows the confirmation
                            // sheet. checkIfItemAdded clears the flag, so a later onResume does
                            // not show the sheet again.
                            MainActivity.itemAddedToBasket = true;
                            new Handler(Looper.getMainLooper()).postDelayed(() -> checkIfItemAdded(), 400);
                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * A basket id in the reply is stored for later adds. Exceptions here show the general error
     * and return false.
     */
    private boolean checkResultAfterItemAddedToBasket(GeneralResponse generalResponse) {
        try {
            String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                AddBasketResponse addBasketResponse = new Gson().fromJson(generalResponse.result, AddBasketResponse.class);
                if (addBasketResponse != null) {
                    // The id is kept both in the static field on MainActivity and through
                    // StoreClass. A reply without a basketId keeps the current one.
                    if (addBasketResponse.basketId != null) {
                        MainActivity.basketId = addBasketResponse.basketId;
                        StoreClass.setBasketId(getApplicationContext(), addBasketResponse.basketId);
                    }
                    return true;
                } else {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                }
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception ignored) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    private void showAddedItemToBasketBottomSheet() {
        // A new dialog is built on each call. "Later" only dismisses it; the basket button
        // dismisses it and asks TransferClass to open the basket.
        BottomSheetDialog bottomSheetDialogAdded = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View viewAdded = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_added, findViewById(R.id.bottomSheetContainerLin));
        View btnLater = viewAdded.findViewById(R.id.btn_later);
        View btnBasket = viewAdded.findViewById(R.id.btn_basket);
        btnLater.setOnClickListener(v -> bottomSheetDialogAdded.dismiss());
        btnBasket.setOnClickListener(v -> {
            bottomSheetDialogAdded.dismiss();
            TransferClass.openBasketAfterProductAdded(getApplicationContext());
        });
        bottomSheetDialogAdded.setContentView(viewAdded);
        bottomSheetDialogAdded.show();
    }

    private void dialogSelectCount(String count, boolean hasDiscount, ItemsObject object) {
        final Dialog dialog;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.dialog_select_count, null);
        dialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(dialogLayout);
        // The dialog cannot be cancelled by back or outside taps, so it closes only through its
        // two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        // The background is a translucent black dim set on the dialog's window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xAA000000));

        CustomButtonBold btnSelect = dialogLayout.findViewById(R.id.btn_select);
        CustomButtonBold btnLater = dialogLayout.findViewById(R.id.btn_later);

        // The field is stored on the activity so that nextButtonHasError and closeEditTexts can
        // read it. Both buttons set it back to null after dismissing.
        countEdittext = dialogLayout.findViewById(R.id.countEdittext);
        countEdittext.setText(count);

        btnSelect.setOnClickListener(v -> {
            // With valid input, the keyboard is hidden, the count label and itemCount are updated
            // and the totals are recomputed. For example, "4" with a price of 1000 gives 4000.
            if (!nextButtonHasError()) {
                closeEditTexts();
                countText.setText(Objects.requireNonNull(countEdittext.getText()).toString());
                // nextButtonHasError has already parsed this text, and non-numeric input makes it
                // return true, so only a valid number reaches this line.
                itemCount = Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());
                if (hasDiscount) {
                    String countPrice = "" + itemCount * Long.parseLong(object.productPrice.profit.toString());
                    profitTextBottom.setText(Utility.createAmountFormat(countPrice));
                }
                String countPrice = Utility.createAmountFormat("" + itemCount * Long.parseLong(object.productPrice.price.toString()));
                newPriceBottom.setText(countPrice);
                dialog.dismiss();
                countEdittext = null;
            }
        });
        btnLater.setOnClickListener(v -> {
            dialog.dismiss();
            countEdittext = null;
        });
        dialog.show();
    }

    /**
     * Returns false only when a network is available and the text is neither empty nor a zero.
     * Without a network it always returns true and shows no message.
     */
    private Boolean nextButtonHasError() {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                // For example, "" or "0" shows the count error and "abc" throws in parseInt and
                // shows the general error; all three return true. Input such as "3" returns false.
                if (Objects.requireNonNull(countEdittext.getText()).toString().length() == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else if (Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString()) == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else
                    return false;
            } catch (Exception ex) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return true;
    }

    private void closeEditTexts() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the count field's window token, so it must run while countEdittext is still set.
        // That is why btnSelect calls it before clearing the field.
        inputManager.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }
}
