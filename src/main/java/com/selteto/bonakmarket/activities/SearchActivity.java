/*
 * Runs a text search over store items, shows the results in a paged grid, and lets the user add
 * one item to the basket through a bottom sheet. The search field's done action, the sort popup
 * and the filter sheet callback each call getData, which clears the result list, resets paging and
 * starts a searchItems worker. That worker posts its response to showResponse, which fills
 * categoryItems and sets up the grid adapter. The adapter reads categoryItems and the paging flags
 * it shares with the activity, and calls loadMoreData when the last row is bound. A row's add
 * button fills the sheet through setBottomSheet, whose add button starts an addToBasket worker;
 * success raises MainActivity.itemAddedToBasket, which checkIfItemAdded consumes to show a
 * confirmation sheet.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
 * Implements the popup menu listener so the sort menu built in initView reports its choice to
 * onMenuItemClick.
 */
public class SearchActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Backing list for the grid adapter. getData swaps in a new list instance, and searchItems
     * compares this reference by identity to drop responses from searches that have since been
     * replaced.
     */
    private ArrayList<ItemsObject> categoryItems;
    private GridView gridView;
    /**
     * Page number sent with each request. loadMoreData adds one before asking, and showResponse
     * overwrites it with the page number the server reports.
     */
    private int pageIndex;
    /**
     * Whether more pages remain. resetValues sets it before any adapter exists, and showResponse
     * clears it when the last page arrives.
     */
    private Boolean isAvailable;
    /**
     * True while a next-page request is in flight; getView checks it so the last row only triggers
     * one request at a time.
     */
    private Boolean isLoadingMore;
    private Snackbar snackbar;
    private ProgressBar progressBar;
    private ProgressBar progressBarBottom;
    private CategoryItemsAdapter adapter;
    private LinearLayout noItemLayout;
    private CustomEditTextView searchEditText;
    private BottomSheetBehavior<LinearLayout> addItemBottomSheetBehavior;
    private ProgressBar addProgressBar;
    private CustomButtonBold btnAdd;
    private Button btnCloseBottomSheet;
    /**
     * Quantity chosen in the add sheet. setBottomSheet resets it to 1, and the addToBasket worker
     * reads it when it runs, not when it is created.
     */
    private int itemCount = 1;
    /**
     * Sort order 0 to 3 from the popup menu, sent with every search request; 0 matches the first
     * menu option.
     */
    private int orderId = 0;
    private CustomTextViewBold countText, profitTextBottom, newPriceBottom;
    private CustomEditTextView countEdittext;
    private RecyclerView recyclerView;
    private CustomTextView noFilterText;
    /**
     * Current filter from the filter sheet, null until handleDialogClose first runs. It is passed
     * both to the request builder and back to the filter sheet.
     */
    private FilteringObject filteringObject;
    private CustomTextViewBold filterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // No search starts here; the grid stays empty until the user submits text, picks a sort
        // order or applies a filter.
        initView();
        initBottomSheet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The workers check gridView and progressBar for null after their network calls, so
        // clearing them here makes responses that arrive after destruction get dropped.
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
        searchEditText = null;
        filterText = null;
        recyclerView = null;
        noFilterText = null;
        countText = null;
        profitTextBottom = null;
        newPriceBottom = null;
        countEdittext = null;
    }

    /**
     * Public so the filter sheet can report its result. It stores the filter, rebuilds the filter
     * chips and restarts the search from the first page, without checking the search text as the
     * Enter key does.
     */
    public void handleDialogClose(FilteringObject filteringObject) {
        this.filteringObject = filteringObject;
        checkBrandsFilter();
        getData();
    }

    /**
     * Chip labels are built in a fixed order: the in-stock flag label, then the discount flag
     * label, then each brand name. For example, availableItems true with brands A and B gives
     * three chips. A null filter, null brands, or no brands with neither flag shows the no-filter
     * text instead.
     */
    public void checkBrandsFilter() {
        if (filteringObject == null) {
            emptyFilter();
        } else if (filteringObject.brands == null) {
            emptyFilter();
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            boolean available = false;
            if (filteringObject.availableItems) {
                arrayList.add("فقط کالاهای موجود");
                available = true;
            }
            if (filteringObject.discountedItems) {
                arrayList.add("فقط دارای تخفیف");
                available = true;
            }
            if (filteringObject.brands.size() == 0 && !available) {
                emptyFilter();
                return;
            }
            for (BrandObject brandObject : filteringObject.brands) {
                arrayList.add(brandObject.name);
            }

            // Horizontal with reverseLayout true, so the first label sits at the trailing end of
            // the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(new FilterGridAdapter(getApplicationContext(), arrayList));
            hasFilter();
        }
    }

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
        // Waits 400 ms, then checks the basket-added flag. The flag is a static on MainActivity,
        // so a value left set while this screen was not in front is still seen here.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkIfItemAdded, 400L);
    }

    private void checkIfItemAdded() {
        // The flag is cleared before the sheet is shown, so each raise of the flag produces
        // exactly one confirmation sheet.
        if (MainActivity.itemAddedToBasket) {
            MainActivity.itemAddedToBasket = false;
            showAddedItemToBasketBottomSheet();
        }
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        gridView = findViewById(R.id.gridView);

        progressBar = findViewById(R.id.progressBar);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        noItemLayout = findViewById(R.id.noItemLayout);
        searchEditText = findViewById(R.id.searchEditText);
        countText = findViewById(R.id.countText);
        newPriceBottom = findViewById(R.id.newPriceBottom);
        profitTextBottom = findViewById(R.id.profitTextBottom);
        recyclerView = findViewById(R.id.horizontal_grid_view);
        noFilterText = findViewById(R.id.noFilterText);

        // One Snackbar instance is reused for every message; each caller passes it to
        // customizeSnackBar together with the text to show.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either an Enter key event or the IME done action. Returning false leaves the
            // default editor handling in place.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                closeEditTexts();
                boolean hasError = nextButtonHasError();
                if (!hasError) {
                    getData();
                }
            }
            return false;
        });

        CustomButtonBold filterButton = findViewById(R.id.filterButton);
        filterText = findViewById(R.id.filterButtonText);
        // The popup is anchored on the sort button; its menu_filter items are mapped to orderId in
        // onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(getApplicationContext(), filterButton);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(this);
        menuInflater.inflate(R.menu.menu_filter, popupMenu.getMenu());
        filterButton.setOnClickListener(v -> popupMenu.show());

        CustomButtonBold filterPageButton = findViewById(R.id.filterPageButton);
        // Opens the filter sheet with code 2 and the current filter, which may be null.
        filterPageButton.setOnClickListener(v -> TransferClass.openFilterBottomSheet(getSupportFragmentManager(), 2, null, filteringObject));
    }

    /**
     * Puts the chosen title on the sort button and maps option_1 to option_4 onto orderId 0 to 3.
     * Any other item id keeps the previous order. The search then restarts from the first page.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        filterText.setText(item.getTitle().toString());

        if (item.getItemId() == R.id.option_1) {
            orderId = 0;
        } else if (item.getItemId() == R.id.option_2) {
            orderId = 1;
        } else if (item.getItemId() == R.id.option_3) {
            orderId = 2;
        } else if (item.getItemId() == R.id.option_4) {
            orderId = 3;
        }

        getData();
        return true;
    }

    /**
     * Returns false only when the device is online and the search text is not empty. When offline
     * it returns true without a message, so pressing Enter does nothing. An exception shows the
     * general error and leaves the result true.
     */
    private Boolean nextButtonHasError() {
        Boolean hasError = true;
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                if (Objects.requireNonNull(searchEditText.getText()).toString().length() == 0) {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_search)).show();
                } else {
                    hasError = false;
                }
            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return hasError;
    }

    /**
     * Hides the soft keyboard using the search field's window token and drops focus, so the grid
     * is not covered while results load.
     */
    private void closeEditTexts() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.clearFocus();
    }

    /**
     * Hideable, with a peek height of 0 and skipCollapsed set, so the add sheet is only ever
     * hidden or fully expanded. It starts hidden.
     */
    private void initBottomSheet() {
        LinearLayout bottomSheetContainer = findViewById(R.id.bottomSheetContainer);
        addItemBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        addItemBottomSheetBehavior.setHideable(true);
        addItemBottomSheetBehavior.setPeekHeight(0);
        addItemBottomSheetBehavior.setSkipCollapsed(true);
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        btnCloseBottomSheet = findViewById(R.id.closeBtn);
        btnCloseBottomSheet.setOnClickListener(view -> {
            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        ImageView arrowImage = findViewById(R.id.arrow_image);
        View btnExpand = findViewById(R.id.btnExpand);
        btnExpand.setOnClickListener(view -> {
            // Toggles between the two states; any state other than expanded, including a settling
            // or dragging one, expands the sheet.
            if (addItemBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        addItemBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The close button shows only once the sheet is fully expanded and hides once it
                // is hidden; intermediate states leave it as it was.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    btnCloseBottomSheet.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    btnCloseBottomSheet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Rotates the arrow with the sheet's slide: offset 0 gives 0 degrees, and fully
                // expanded at offset 1 gives 180.
                arrowImage.setRotation(slideOffset * 180);
            }
        });

        btnAdd = findViewById(R.id.btn_add);
        addProgressBar = findViewById(R.id.addProgressBar);
    }

    /**
     * Replaces the list before the worker is created, because searchItems captures categoryItems
     * when it is constructed. That gives a new search an empty list to fill and makes any older
     * in-flight worker see a mismatch and drop its response.
     */
    private void getData() {
        categoryItems = new ArrayList<>();
        resetValues();
        showProgressBar();
        getItemsInCategory();
    }

    /**
     * Hides the grid with alpha 0 instead of visibility, so showResponse can fade it back in. The
     * null check skips all of this after onDestroy.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            gridView.setAlpha(0);
            noItemLayout.setVisibility(View.GONE);
            progressBarBottom.setVisibility(View.GONE);
        }
    }

    private void resetValues() {
        // The first request sends page 0; after each reply pageIndex holds the page number the
        // server reported.
        pageIndex = 0;
        isAvailable = true;
        isLoadingMore = false;
    }

    /**
     * When offline, no request is made and the spinner shown for it is hidden again.
     */
    private void getItemsInCategory() {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                // The request runs on a new thread because DataContainer performs a blocking
                // network call.
                new Thread(new searchItems()).start();
            } catch (Exception e) {
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the response parses into a non-null page. When the list is empty, the
     * page's items replace it (a new search); otherwise they are appended (loading more).
     * pageIndex follows the page number the server reports, and paging stops when that page equals
     * totalPages.
     */
    private boolean showResponse(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, getApplicationContext());
            // A result of "true" means success, an empty string means a general error, and any
            // other text is a server message shown to the user as it is.
            if (result.equalsIgnoreCase("true")) {
                GetCategoryItemResponse itemsResponse = new Gson().fromJson(response.result, GetCategoryItemResponse.class);
                if (itemsResponse != null) {
                    if (categoryItems.size() == 0) {
                        categoryItems = itemsResponse.items;
                    } else {
                        categoryItems.addAll(itemsResponse.items);
                    }

                    // Re-enables the grid and marks the page load finished before the page number
                    // is taken from the server, so the next end-of-list bind can ask again.
                    gridView.setEnabled(true);
                    isLoadingMore = false;
                    pageIndex = itemsResponse.currentPage;
                    if (itemsResponse.currentPage == itemsResponse.totalPages) {
                        isAvailable = false;
                    }

                    // Page 1 hides the main spinner and either shows the empty layout when
                    // totalItems is 0 (the grid stays at alpha 0) or creates a new adapter and
                    // fades the grid in over 400 ms. Later pages only hide the bottom spinner and
                    // refresh the existing adapter.
                    if (itemsResponse.currentPage == 1) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (itemsResponse.totalItems == 0) {
                            noItemLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new CategoryItemsAdapter(getApplicationContext());
                            gridView.setAdapter(adapter);
                            gridView.animate().alpha(1).setDuration(400L);
                        }
                    } else {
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

        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * Fills the add sheet for one item and rewires its buttons. setOnClickListener replaces
     * earlier listeners, so the buttons always act on the last item opened.
     */
    private void setBottomSheet(ItemsObject item) {
        itemCount = 1;
        CustomTextViewBold localTitleText = findViewById(R.id.titleBottom);
        CustomTextView itemCountBottom = findViewById(R.id.countBottom);
        CustomTextView unitBottom = findViewById(R.id.unitBottom);
        localTitleText.setText(item.title);
        itemCountBottom.setText(item.productPrice.itemsInOneBox != null ? (item.productPrice.itemsInOneBox + " " + item.unit) : "");
        unitBottom.setText(getResources().getString(R.string.itemPrice) + " " + item.unit);
        CustomTextView currencyBottom = findViewById(R.id.currencyBottom);

        CustomTextViewBold originalPriceBottom = findViewById(R.id.originalPriceBottom);
        CustomTextViewBold discountPercentageBottom = findViewById(R.id.discountPercentageBottom);
        CustomTextViewBold itemPriceBottom = findViewById(R.id.itemPriceBottom);
        LinearLayout discountLayoutBottom = findViewById(R.id.discountLayoutBottom);
        LinearLayout profitViewBottom = findViewById(R.id.profitViewBottom);

        Boolean hasDiscount = true;
        try {
            // A discount that is null, empty or "0" counts as none; any exception while reading it
            // also counts as none.
            if (item.productPrice.discount == null || item.productPrice.discount.toString().equals("") || item.productPrice.discount.toString().equals("0")) {
                hasDiscount = false;
            }
        } catch (Exception e) {
            hasDiscount = false;
        }

        // Discount and profit views are only set for items in stock; the original price is struck
        // through to show it was reduced.
        if (hasDiscount) {
            String originalPrice = Utility.createAmountFormat("" + item.productPrice.originalPrice);
            String discountPercentage = "-" + item.productPrice.discountPercentage + "%";
            if (item.inStock) {
                originalPriceBottom.setText(originalPrice);
                originalPriceBottom.setPaintFlags(originalPriceBottom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercentageBottom.setText(discountPercentage);
                profitTextBottom.setText(Utility.createAmountFormat(item.productPrice.profit.toString()));
                discountLayoutBottom.setVisibility(View.VISIBLE);
                profitViewBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.inStock) {
                discountLayoutBottom.setVisibility(View.GONE);
                profitViewBottom.setVisibility(View.GONE);
            }
        }

        // For a sellable item the total shows the price for the starting count of 1, and
        // itemPriceBottom shows the per-unit price.
        if (item.inStock && item.isSellable) {
            String newPrice = Utility.createAmountFormat("" + item.productPrice.price);
            String itemPrice = Utility.createAmountFormat("" + item.productPrice.unitPrice);
            itemPriceBottom.setText(itemPrice);
            newPriceBottom.setText(newPrice);
            newPriceBottom.setTextColor(getResources().getColor(R.color.black));
            currencyBottom.setVisibility(View.VISIBLE);
        } else {
            newPriceBottom.setText("موجود نیست");
            newPriceBottom.setTextColor(getResources().getColor(R.color.grayCC));
            currencyBottom.setVisibility(View.GONE);
        }

        // Count controls are wired only for in-stock, sellable items.
        if (item.inStock && item.isSellable) {
            CustomButtonBold btnPlus = findViewById(R.id.btn_plus);
            CustomButtonBold btnMines = findViewById(R.id.btn_mines);

            countText.setText("" + itemCount);
            boolean finalHasDiscount = hasDiscount;
            countText.setOnClickListener(v -> {
                dialogSelectCount(countText.getText().toString(), finalHasDiscount, item);
            });

            // Totals are recomputed from the per-item price times the count: price 12000 and count
            // 3 show 36000. Profit is scaled the same way, but only when the item has a discount.
            btnPlus.setOnClickListener(v -> {
                itemCount++;
                countText.setText("" + itemCount);
                if (finalHasDiscount) {
                    String profit = "" + (itemCount * Long.parseLong(item.productPrice.profit.toString()));
                    profitTextBottom.setText(Utility.createAmountFormat(profit));
                }
                String newPrice = Utility.createAmountFormat("" + (itemCount * Long.parseLong(item.productPrice.price.toString())));
                newPriceBottom.setText(newPrice);
            });

            btnMines.setOnClickListener(v -> {
                // The count never drops below 1; pressing minus at 1 does nothing.
                if (itemCount != 1) {
                    itemCount--;
                    countText.setText("" + itemCount);
                    if (finalHasDiscount) {
                        String profit = "" + (itemCount * Long.parseLong(item.productPrice.profit.toString()));
                        profitTextBottom.setText(Utility.createAmountFormat(profit));
                    }
                    String newPrice = Utility.createAmountFormat("" + (itemCount * Long.parseLong(item.productPrice.price.toString())));
                    newPriceBottom.setText(newPrice);
                }
            });
        }

        // When offline the tap does nothing. Otherwise the button shows its progress state before
        // the worker starts, and addToBasket turns it back off when the reply is handled.
        btnAdd.setOnClickListener(v -> {
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                try {
                    Utility.setProgressVisible(true, addProgressBar, btnAdd, this, getResources().getString(R.string.btn_add_basket));
                    new Thread(new addToBasket(item)).start();
                } catch (Exception e) {
                }
            }
        });

        // The sheet is expanded only after every view and listener has been set.
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Uses the same result scheme as showResponse. When the reply carries a basketId, it is stored
     * on MainActivity and handed to StoreClass. It returns true even when basketId is null.
     */
    private boolean checkResultAfterItemAddedToBasket(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                AddBasketResponse addBasketResponse = new Gson().fromJson(response.result, AddBasketResponse.class);
                if (addBasketResponse != null) {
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

        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * Confirmation sheet shown after an add: "later" only dismisses it, while the basket button
     * dismisses it and opens the basket screen.
     */
    private void showAddedItemToBasketBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View addedItemToBasketDialogLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_added, findViewById(R.id.bottomSheetContainerLin));

        addedItemToBasketDialogLayout.findViewById(R.id.btn_later).setOnClickListener(v -> bottomSheetDialog.dismiss());

        addedItemToBasketDialogLayout.findViewById(R.id.btn_basket).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openBasketAfterProductAdded(getApplicationContext());
        });

        bottomSheetDialog.setContentView(addedItemToBasketDialogLayout);

        bottomSheetDialog.show();
    }

    /**
     * The count dialog cannot be cancelled, so it closes only through its two buttons, and both
     * clear countEdittext. The field starts with the count currently shown on the sheet.
     */
    private void dialogSelectCount(String count, boolean hasDiscount, ItemsObject item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_select_count, null);

        Dialog mDialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);

        mDialog.setContentView(customView);
        mDialog.setCancelable(false);

        Objects.requireNonNull(mDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mDialog.show();

        // Gives the dialog window a translucent black background.
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xaa000000));

        CustomButtonBold select = customView.findViewById(R.id.btn_select);
        CustomButtonBold later = customView.findViewById(R.id.btn_later);
        countEdittext = customView.findViewById(R.id.countEdittext);

        countEdittext.setText(count);

        // After validation, the typed count replaces itemCount and the totals are recomputed as
        // plus and minus do: entering 5 with a price of 10000 shows 50000.
        select.setOnClickListener(v -> {
            boolean hasError = countNextButtonHasError();
            if (!hasError) {
                closeCountEditTexts();
                countText.setText(Objects.requireNonNull(countEdittext.getText()).toString());
                itemCount = Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());
                if (hasDiscount) {
                    String profit = "" + (itemCount * Long.parseLong(item.productPrice.profit.toString()));
                    profitTextBottom.setText(Utility.createAmountFormat(profit));
                }
                String newPrice = Utility.createAmountFormat("" + (itemCount * Long.parseLong(item.productPrice.price.toString())));
                newPriceBottom.setText(newPrice);
                mDialog.dismiss();
                countEdittext = null;
            }
        });

        later.setOnClickListener(v -> {
            mDialog.dismiss();
            countEdittext = null;
        });

        mDialog.show();
    }

    /**
     * Returns false only when online and the text is neither empty nor a zero such as "0" or "00".
     * When offline it returns true without a message.
     */
    private Boolean countNextButtonHasError() {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                if (Objects.requireNonNull(countEdittext.getText()).toString().length() == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else {
                    // Text that does not parse as an int, such as letters or a value beyond int
                    // range, throws. The catch below then shows the general error and the method
                    // returns true.
                    if (Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString()) == 0) {
                        countEdittext.requestFocus();
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                    } else {
                        return false;
                    }
                }

            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return true;
    }

    /**
     * Hides the keyboard for the count field and drops its focus before the dialog is dismissed.
     */
    private void closeCountEditTexts() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }

    /**
     * Passes no items to ArrayAdapter; getCount and getView read categoryItems directly, so new
     * pages appear after notifyDataSetChanged without copying the list.
     */
    public class CategoryItemsAdapter extends ArrayAdapter<Array> {
        private final LayoutInflater inflater;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private final int itemsHeight;
        DisplayImageOptions options;

        public CategoryItemsAdapter(Context context) {
            super(context, R.layout.row_items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Image height is half the screen width: on a screen 1080 px wide, each image is 540
            // px tall.
            itemsHeight = width / 2;

            // The same placeholder is used while loading, on failure and for an empty URI; images
            // are cached in memory and on disk and follow EXIF orientation.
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
            return categoryItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RecordHolder holder;
            // Rows are inflated only when no view is recycled; the holder stored in the tag saves
            // repeating findViewById on reused views.
            if (convertView == null) {
                holder = new RecordHolder();
                convertView = inflater.inflate(R.layout.row_items, parent, false);

                holder.title = convertView.findViewById(R.id.title);
                holder.image = convertView.findViewById(R.id.image);
                holder.count = convertView.findViewById(R.id.count);
                holder.originalPrice = convertView.findViewById(R.id.originalPrice);
                holder.discountPercentage = convertView.findViewById(R.id.discountPercentage);
                holder.newPrice = convertView.findViewById(R.id.newPrice);
                holder.discountLayout = convertView.findViewById(R.id.discountLayout);
                holder.btnClick = convertView.findViewById(R.id.btnClick);
                holder.currency = convertView.findViewById(R.id.currency);
                holder.btnAdd = convertView.findViewById(R.id.btnAdd);
                holder.addBtnLayout = convertView.findViewById(R.id.addBtnLayout);

                // The height is set once per inflated row; recycled rows keep it.
                holder.image.getLayoutParams().height = itemsHeight;

                convertView.setTag(holder);

            } else {
                holder = (RecordHolder) convertView.getTag();
            }

            ItemsObject item = categoryItems.get(position);

            holder.title.setText(item.title);

            String count = item.productPrice.itemsInOneBox != null ? item.productPrice.itemsInOneBox + " " + item.unit : "";
            holder.count.setText(count);

            // Uses the same no-discount rule as setBottomSheet: null, empty or "0" means no
            // discount.
            Boolean hasDiscount = true;
            try {
                if (item.productPrice.discount == null || item.productPrice.discount.toString().equals("")) {
                    hasDiscount = false;
                } else if (item.productPrice.discount.toString().equals("0")) {
                    hasDiscount = false;
                }
            } catch (Exception e) {
                hasDiscount = false;
            }

            if (hasDiscount) {
                String originalPrice = Utility.createAmountFormat("" + item.productPrice.originalPrice);
                String discountPercentage = "-" + item.productPrice.discountPercentage + "%";

                holder.originalPrice.setText(originalPrice);
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountPercentage.setText(discountPercentage);
                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }

            // The price and add button appear only for items that are both in stock and sellable;
            // otherwise a grey unavailable label replaces the price.
            if (item.inStock && item.isSellable) {
                String newPrice = Utility.createAmountFormat("" + item.productPrice.price);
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

            ImageLoader.getInstance().displayImage(item.image, holder.image, options, animateFirstListener);

            // last row shown: fetch the next page if more remain
            if (isAvailable) {
                if (position == categoryItems.size() - 1) {
                    if (!isLoadingMore) {
                        loadMoreData();
                    }
                }
            }

            // Opens the product screen only when online, passing the whole item and an
            // isDetailCompleted flag set to true.
            holder.btnClick.setOnClickListener(v -> {
                if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                    Intent intent = new Intent(SearchActivity.this, ProductActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("isDetailCompleted", true);
                    startActivity(intent);
                }
            });

            holder.btnAdd.setOnClickListener(v -> setBottomSheet(item));

            return convertView;
        }

        /**
         * isLoadingMore is set before the request so that further getView calls for the same last
         * row do not start parallel requests. A reply clears it. The page index
         * moves past the last page received. When offline nothing changes, so a later bind of the
         * last row asks again.
         */
        private void loadMoreData() {
            // Leaves isLoadingMore false when offline, so a later bind of the last row can try
            // again.
            if (!Utility.isNetworkConnectionAvailable(getApplicationContext())) return;
            isLoadingMore = true;
            pageIndex = pageIndex + 1;
            progressBarBottom.setVisibility(View.VISIBLE);
            getItemsInCategory();
        }

        class RecordHolder {
            ImageView image;
            CustomTextView title;
            CustomTextViewBold count, originalPrice, discountPercentage, newPrice;
            LinearLayout discountLayout;
            Button btnClick;
            CustomTextView currency;
            ImageButton btnAdd;
            FrameLayout addBtnLayout;
        }
    }

    /**
     * Fades an image in only the first time its URI finishes loading. Each adapter builds its own
     * listener, so the record of shown URIs starts empty again after a new search.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * URIs that have already been faded in; the list is wrapped with
         * Collections.synchronizedList.
         */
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

    /**
     * Runs on a worker thread. It reads the search text, sort order, page index and filter as they
     * are when it starts, and always asks for 16 items per page. The result is handed back to the
     * UI thread through gridView.post. If onDestroy has already cleared gridView, or a newer
     * search, sort or filter has replaced categoryItems since it was started, the response is
     * dropped.
     */
    class searchItems implements Runnable {
        /**
         * Captured when the worker is constructed on the UI thread, then compared by identity in
         * the posted block to recognise a stale search.
         */
        private final ArrayList<ItemsObject> items = categoryItems;

        @Override
        public void run() {
            // Builds the request from the live search text and shared fields, with a page size of
            // 16.
            String request = ObjectGenerator.searchItemObject(Objects.requireNonNull(searchEditText.getText()).toString(), orderId, pageIndex, 16, filteringObject);
            GeneralResponse response = DataContainer.getItemsInCategory(getApplicationContext(), request);

            if (gridView != null) {
                gridView.post(() -> {
                    try {
                        if (items != categoryItems) return;
                        // On any failure, a fresh adapter is put over whatever categoryItems
                        // holds, so the grid is usable again even when the load did not succeed,
                        // and a failed next page is asked for again at the end of the list.
                        if (!showResponse(response)) {
                            progressBar.setVisibility(View.GONE);
                            progressBarBottom.setVisibility(View.GONE);
                            // Undoes the increment from loadMoreData: a failed load that moved
                            // pageIndex from 2 to 3 returns it to 2, so the next attempt asks for
                            // page 3 again.
                            if (isLoadingMore)
                                pageIndex = pageIndex - 1;
                            isLoadingMore = false;
                            adapter = new CategoryItemsAdapter(getApplicationContext());
                            gridView.setAdapter(adapter);
                            gridView.setEnabled(true);
                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * Sends the chosen count for one item to the basket on a worker thread and reports the result
     * on the UI thread.
     */
    class addToBasket implements Runnable {

        private final ItemsObject item;

        public addToBasket(ItemsObject item) {
            this.item = item;
        }

        @Override
        public void run() {
            GeneralResponse response;
            // With a token response present, the request is built without a basket id and flagged
            // false; otherwise it includes MainActivity.basketId and is flagged true.
            if (MainActivity.tokenResponse != null) {
                String addBasketRequest = ObjectGenerator.addBasketWithoutBasketIdObject(itemCount, Integer.parseInt(item.id.toString()));
                response = DataContainer.addItemToBasket(getApplicationContext(), addBasketRequest, false);
            } else {
                String addBasketRequest = ObjectGenerator.addBasketObject(MainActivity.basketId, itemCount, Integer.parseInt(item.id.toString()));
                response = DataContainer.addItemToBasket(getApplicationContext(), addBasketRequest, true);
            }

            // Posts through progressBar, so nothing is handled once onDestroy has cleared it.
            if (progressBar != null) {
                GeneralResponse finalResponse = response;
                progressBar.post(() -> {
                    try {
                        // Turns off the add button's progress state first, whatever the result.
                        Utility.setProgressVisible(false, addProgressBar, btnAdd, SearchActivity.this, getResources().getString(R.string.btn_add_basket));
                        if (checkResultAfterItemAddedToBasket(finalResponse)) {
                            // On success the sheet hides and the shared flag is raised.
                            // checkIfItemAdded then runs 400 ms later, the same path onResume
                            // uses, to clear the flag and show the confirmation sheet.
                            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            MainActivity.itemAddedToBasket = true;
                            new Handler(Looper.getMainLooper()).postDelayed(SearchActivity.this::checkIfItemAdded, 400L);
                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }
}
