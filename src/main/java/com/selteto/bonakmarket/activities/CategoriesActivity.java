/*
 * Shows the products of one category in a paged grid. A top tab row and a nested sub-tab row
 * choose the category id, a popup chooses the sort order, and a filter sheet supplies a
 * FilteringObject; each of these reloads from page 1. getItemsInCategory runs a getItems thread
 * that builds the request from categoryId, orderId, pageIndex and filteringObject, then posts the
 * response to showResponse, which fills categoryItems and moves pageIndex and isAvailable. The
 * adapter asks for the next page when its last row is bound. Adding a product uses a bottom sheet
 * and an addToBasket thread, and success is reported through the static
 * MainActivity.itemAddedToBasket flag.
 */
package com.selteto.bonakmarket.activities;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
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
import com.selteto.bonakmarket.models.CategoriesObject;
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
import java.util.Objects;

/**
 * Sort choices from the popup built in initView reach this activity through onMenuItemClick.
 */
public class CategoriesActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    private GridView gridView;
    private ProgressBar progressBar, progressBarBottom;
    private CategoryItemsAdapter adapter;
    /**
     * The list that backs the grid. Each reload replaces it with a new empty list, and the adapter
     * reads this field directly, so the adapter always sees the current reference.
     */
    private ArrayList<ItemsObject> categoryItems;
    private Snackbar snackbar;

    /**
     * category comes from the intent. selectedSubCategory is set only by the top tab listener, and
     * the sub-tab listener reads it, so sub tabs depend on a non-"all" top tab having been picked
     * first.
     */
    private CategoriesObject category, selectedSubCategory;
    /**
     * The id sent with each item request. It starts as category.id and follows the selected top
     * tab and sub tab.
     */
    private String categoryId;
    /**
     * itemCount is the basket quantity, which never goes below 1. pageIndex is 1-based and set by
     * resetValues. orderId 0 is the first sorting option.
     */
    private int itemCount = 1, pageIndex, orderId = 0;
    /**
     * Both are boxed Booleans and stay null until resetValues first runs from getData in onCreate.
     * isAvailable turns false when the server reports its last page.
     */
    private Boolean isLoadingMore, isAvailable;
    private LinearLayout noItemLayout;

    /**
     * Controls the add-to-basket sheet that is part of this activity's own layout, not a separate
     * dialog.
     */
    private BottomSheetBehavior<LinearLayout> addItemBottomSheetBehavior;
    private ProgressBar addProgressBar;
    private CustomButtonBold btnAdd;
    private Button btnCloseBottomSheet;

    /**
     * These are fields because setBottomSheet, the plus and minus buttons and the count dialog all
     * update them for the item shown in the sheet.
     */
    private CustomTextViewBold countText, profitTextBottom, newPriceBottom, filterText;
    private CustomTextView noFilterText;
    /**
     * Holds a value only while the count dialog is open. It is set in dialogSelectCount and set
     * back to null when the dialog closes.
     */
    private CustomEditTextView countEdittext;

    private RecyclerView recyclerView;
    /**
     * Stays null until handleDialogClose runs. It goes into every item request and back into the
     * filter sheet, and changing tabs does not clear it.
     */
    private FilteringObject filteringObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        // initData must run before initView, because initView reads category for the title and for
        // the tab list.
        initData();
        initView();
        initBottomSheet();
        getData();
    }

    @Override
    protected void onDestroy() {
        // The background threads check gridView or progressBar for null before posting to the UI,
        // so a response that arrives after these fields are cleared is dropped.
        super.onDestroy();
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
        countEdittext = null;
        countText = null;
        profitTextBottom = null;
        newPriceBottom = null;
        // A load still in flight would otherwise leave the window untouchable, because its posted
        // block that clears the flag no longer runs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /*
     *  get filter results
     * */
    public void handleDialogClose(FilteringObject object) {
        // Stores the new filter, rebuilds the filter chips, then reloads from page 1 with the
        // current category and sort.
        this.filteringObject = object;
        checkBrandsFilter();
        getData();
    }

    /*
     *  check if filter has brands or not and show brands list in recyclerview
     * */
    public void checkBrandsFilter() {
        // A null filter or a null brands list shows the "no filter" text even if the availability
        // or discount flags are set.
        if (filteringObject == null) {
            emptyFilter();
            return;
        }
        if (filteringObject.brands == null) {
            emptyFilter();
            return;
        }

        // Chip labels are collected in order: the availability label, then the discount label,
        // then one label per brand.
        boolean anyFilter = false;
        ArrayList<String> objects = new ArrayList<>();

        if (filteringObject.availableItems) {
            anyFilter = true;
            objects.add("فقط کالا\u200cهای موجود");
        }
        if (filteringObject.discountedItems) {
            anyFilter = true;
            objects.add("فقط دارای تخفیف");
        }
        // Example: availableItems true and no brands gives one label, so the chip row still shows.
        // No flags and no brands shows the empty text.
        if (filteringObject.brands.size() == 0 && !anyFilter) {
            emptyFilter();
            return;
        }

        for (BrandObject o : filteringObject.brands) {
            objects.add(o.name);
        }

        // reverseLayout is true, so the chip order runs opposite to the layout direction. A new
        // adapter is built on each call, so the chips are rebuilt, not updated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new FilterGridAdapter(getApplicationContext(), objects));
        hasFilter();
    }

    /*
     *  if filter is empty, show empty text
     * */
    private void emptyFilter() {
        noFilterText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /*
     *  if filter has some values, show recyclerview
     * */
    private void hasFilter() {
        noFilterText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /*
     *  after a short delay, check whether a product was added to basket
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is a static field on MainActivity, so this check also catches an add made while
        // another screen was in front.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkIfItemAdded, 400);
    }

    private void checkIfItemAdded() {
        // The flag is cleared before the sheet is shown, so one set of the flag produces one
        // confirmation.
        if (MainActivity.itemAddedToBasket) {
            MainActivity.itemAddedToBasket = false;
            showAddedItemToBasketBottomSheet();
        }
    }

    private void initData() {
        // getExtras() is null when the intent has no extras, and category.id is then read from the
        // result, so this screen needs a CategoriesObject under "data".
        category = (CategoriesObject) getIntent().getExtras().getSerializable("data");
        categoryItems = new ArrayList<>();
        categoryId = category.id;
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        CustomTextViewBold titleText = findViewById(R.id.title_text);
        gridView = findViewById(R.id.gridView);
        progressBar = findViewById(R.id.progressBar);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        noItemLayout = findViewById(R.id.noItemLayout);
        countText = findViewById(R.id.countText);
        newPriceBottom = findViewById(R.id.newPriceBottom);
        profitTextBottom = findViewById(R.id.profitTextBottom);

        recyclerView = findViewById(R.id.horizontal_grid_view);
        noFilterText = findViewById(R.id.noFilterText);

        // One Snackbar is built here and reused. Each error passes it to Utility.customizeSnackBar
        // with the message to show.
        snackbar = Snackbar.make(this.getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        titleText.setText(category.name);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        TabLayout mSubTabLayout = findViewById(R.id.subTabLayout);

        // Tab 0 stands for the whole category, and tab i maps to category.sub index i-1. These
        // tabs are added before the listener below is registered, so the first tab's selection
        // loads nothing; getData in onCreate does the first load.
        tabLayout.addTab(tabLayout.newTab().setText("همه"));
        for (CategoriesObject categoriesObject : category.sub) {
            tabLayout.addTab(tabLayout.newTab().setText(categoriesObject.name));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the chosen subcategory has children, this branch loads nothing itself.
                // Adding the first sub tab to an empty TabLayout selects it, and the sub-tab
                // listener then loads the subcategory's own items.
                categoryItems = new ArrayList<>();
                if (tab.getPosition() != 0) {
                    // Example: tab position 2 picks category.sub.get(1).
                    selectedSubCategory = category.sub.get(tab.getPosition() - 1);
                    categoryId = selectedSubCategory.id;
                    // Clears the sub tabs of the previous subcategory. When the new one has no
                    // children the row stays empty and is hidden below.
                    mSubTabLayout.removeAllTabs();
                    if (selectedSubCategory.sub != null) {
                        if (selectedSubCategory.sub.size() != 0) {
                            mSubTabLayout.addTab(mSubTabLayout.newTab().setText("همه "));
                            for (CategoriesObject categoriesObject : selectedSubCategory.sub) {
                                mSubTabLayout.addTab(mSubTabLayout.newTab().setText(categoriesObject.name));
                            }
                            mSubTabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            // Runs 100 ms later on the current thread's looper and moves the
                            // sub-tab strip back to its first tab after the switch to
                            // right-to-left.
                            new Handler().postDelayed(() -> mSubTabLayout.setScrollPosition(0, 0f, true), 100);
                            // The entry animation plays only when the row is hidden, so moving
                            // between two subcategories that both have children does not replay
                            // it.
                            if (mSubTabLayout.getVisibility() != View.VISIBLE) {
                                Utility.startAnimation(mSubTabLayout, findViewById(R.id.subTabContainer), R.id.subTabLayout, Gravity.TOP);
                            }
                        } else {
                            resetValues();
                            showProgressBar();
                            getItemsInCategory();
                        }
                    } else {
                        resetValues();
                        showProgressBar();
                        getItemsInCategory();
                    }
                    if (mSubTabLayout.getTabCount() == 0) {
                        mSubTabLayout.setVisibility(View.GONE);
                    }
                } else {
                    // "All" goes back to the parent category id and hides the sub-tab row.
                    categoryId = category.id;
                    mSubTabLayout.setVisibility(View.GONE);
                    resetValues();
                    showProgressBar();
                    getItemsInCategory();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mSubTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the selected subcategory itself, and position i maps to its child
                // at index i-1.
                categoryItems = new ArrayList<>();
                if (tab.getPosition() != 0) {
                    categoryId = selectedSubCategory.sub.get(tab.getPosition() - 1).id;
                } else {
                    categoryId = selectedSubCategory.id;
                }
                resetValues();
                showProgressBar();
                getItemsInCategory();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        CustomButtonBold filterButton = findViewById(R.id.filterButton);
        filterText = findViewById(R.id.filterButtonText);
        // The popup is built once and reused. Every click on the sort button shows the same menu.
        PopupMenu popupMenu = new PopupMenu(getApplicationContext(), filterButton);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(this);
        menuInflater.inflate(R.menu.menu_filter, popupMenu.getMenu());
        filterButton.setOnClickListener(v -> popupMenu.show());

        findViewById(R.id.filterPageButton).setOnClickListener(v -> {
            // Opens the filter sheet with the current category id and filter. The result comes
            // back through handleDialogClose.
            TransferClass.openFilterBottomSheet(getSupportFragmentManager(), 0, categoryId, filteringObject);
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The sort button shows the chosen title. The four menu ids map to orderId 0 to 3, and any
        // other id keeps the previous orderId but still reloads.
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

    private void initBottomSheet() {
        // Hideable, with peek height 0 and skipCollapsed, so the sheet moves between hidden and
        // expanded without a visible collapsed strip.
        addItemBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetContainer));
        addItemBottomSheetBehavior.setHideable(true);
        addItemBottomSheetBehavior.setPeekHeight(0);
        addItemBottomSheetBehavior.setSkipCollapsed(true);
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        btnCloseBottomSheet = findViewById(R.id.closeBtn);
        btnCloseBottomSheet.setOnClickListener(v -> {
            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        ImageView arrowImage = findViewById(R.id.arrow_image);
        findViewById(R.id.btnExpand).setOnClickListener(v -> {

            // The expand button toggles the sheet: from any state other than expanded it expands,
            // and from expanded it hides.
            if (addItemBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        addItemBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The close button appears only when the sheet is expanded. Intermediate states
                // such as dragging leave its visibility unchanged.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    btnCloseBottomSheet.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    btnCloseBottomSheet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The arrow turns with the slide. An offset of 1 (expanded) gives 180 degrees, and
                // 0.5 gives 90.
                arrowImage.setRotation(slideOffset * 180);
            }
        });
        btnAdd = findViewById(R.id.btn_add);
        addProgressBar = findViewById(R.id.addProgressBar);

    }

    private void getData() {
        // Full reload: a new empty list makes showResponse take the next response as the first
        // page, and resetValues sets pageIndex back to 1.
        categoryItems = new ArrayList<>();
        resetValues();
        showProgressBar();
        getItemsInCategory();
    }

    private void showProgressBar() {
        // progressBar is null after onDestroy, so this skips every view change then.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);

            // The grid is made transparent rather than removed, so it keeps its layout. A
            // successful first page fades it back in.
            gridView.setAlpha(0f);
            noItemLayout.setVisibility(View.GONE);
            progressBarBottom.setVisibility(View.GONE);
        }
    }

    private void resetValues() {
        // Page numbering starts at 1, and more pages are assumed until the server reports the last
        // one.
        pageIndex = 1;
        isAvailable = true;
        isLoadingMore = false;
    }

    // start thread to get items in category
    private void getItemsInCategory() {
        // While a request runs the window ignores touches, so taps cannot start a second tab, sort
        // or add action. The posted result block clears the flag.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new getItems()).start();
            } catch (Exception ignored) {
            }
        } else {
            // Offline, no request is made and only the top spinner is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    // show response for items in category
    private boolean showResponse(GeneralResponse response) {
        try {
            // Utility.isResultAvailable yields "true", an empty string or a message. These lead to
            // parsing, a general error or that message. Only a parsed response returns true.
            String resultAvailable = Utility.isResultAvailable(response, getApplicationContext());
            if (resultAvailable.equalsIgnoreCase("true")) {
                GetCategoryItemResponse res = new Gson().fromJson(response.result, GetCategoryItemResponse.class);
                if (res != null) {

                    // The first page's list object becomes the backing list, and later pages are
                    // appended. Example: page 1 gives 16 items and page 2 gives 16 more, so the
                    // size is 32.
                    if (categoryItems.size() == 0) {
                        categoryItems = res.items;
                    } else {
                        categoryItems.addAll(res.items);
                    }

                    gridView.setEnabled(true);
                    isLoadingMore = false;
                    // The server's currentPage overwrites the locally incremented pageIndex, so
                    // the next load-more continues from the page actually returned.
                    pageIndex = res.currentPage;
                    // End detection compares page numbers. With totalPages 3, page 3 sets
                    // isAvailable false, so binding the last row no longer loads more.
                    if (res.currentPage == res.totalPages) {
                        isAvailable = false;
                    }

                    // Page 1 binds a new adapter and fades the grid in. Later pages only notify
                    // the existing adapter that its data grew.
                    if (res.currentPage == 1) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        // With no items the empty layout shows and the grid stays transparent.
                        if (res.totalItems == 0) {
                            noItemLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new CategoryItemsAdapter(getApplicationContext());
                            gridView.setAdapter(adapter);
                            gridView.animate().alpha(1).setDuration(400);
                        }
                    } else {
                        progressBarBottom.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                } else {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                }
            } else if (resultAvailable.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), resultAvailable).show();
            }
        } catch (Exception ignored) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * Does the network call off the main thread. All view work is posted back through gridView.
     */
    class getItems implements Runnable {

        @Override
        public void run() {
            // The request uses 16 items per page. categoryId, orderId, pageIndex and
            // filteringObject are read when the thread runs.
            final String input = ObjectGenerator.categoryItemObject(categoryId, orderId, pageIndex, 16, filteringObject);
            // A blocking request. The response is handled only after it returns.
            final GeneralResponse response = DataContainer.getItemsInCategory(getApplicationContext(), input);

            // gridView is null once onDestroy has run, so the response is then dropped.
            if (gridView != null) {
                gridView.post(() -> {
                    try {
                        // Touches are restored before parsing, whether the load succeeds or fails.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        // On failure a fresh adapter is bound over whatever categoryItems holds,
                        // and a failed load-more is asked for again at the end of the list.
                        if (!showResponse(response)) {
                            progressBar.setVisibility(View.GONE);
                            progressBarBottom.setVisibility(View.GONE);
                            // Undoes the increment from loadMoreData. Example: pageIndex went from
                            // 2 to 3 for a load-more, the request failed, so it goes back to 2,
                            // and the next bind of the last row asks for page 3 again.
                            if (isLoadingMore)
                                pageIndex--;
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
     * Although it extends ArrayAdapter, it counts and binds from the activity's categoryItems, not
     * from the ArrayAdapter's own storage, which is never filled.
     */
    public class CategoryItemsAdapter extends ArrayAdapter<Array> {
        private final int itemsHeight;
        DisplayImageOptions options;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private final LayoutInflater inflater;

        public CategoryItemsAdapter(Context context) {
            super(context, R.layout.row_items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Image height is half the screen width in pixels. Example: a 1080 px wide screen
            // gives images 540 px tall.
            itemsHeight = metrics.widthPixels / 2;

            // One placeholder covers loading, failure and empty URIs. Images are cached in memory
            // and on disk, and EXIF orientation is applied.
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

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final RecordHolder holder;
            View rowView;
            // A new row is inflated and its child lookups are cached in the tag. A recycled row
            // reuses its holder, so every bind must set each field again, including hiding views.
            if (convertView == null) {
                holder = new RecordHolder();

                rowView = inflater.inflate(R.layout.row_items, parent, false);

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

                // Set once when the row is created, since recycled rows keep the height.
                holder.image.getLayoutParams().height = itemsHeight;

                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (RecordHolder) rowView.getTag();
            }

            ItemsObject item = categoryItems.get(position);
            holder.title.setText(item.title);
            // Example: itemsInOneBox 12 gives "12 " followed by the unit. A null count gives empty
            // text.
            String boxCount = item.productPrice.itemsInOneBox != null ? item.productPrice.itemsInOneBox + " " + item.unit : "";
            holder.count.setText(boxCount);

            boolean hasDiscount = false;
            try {
                // A discount counts when it is non-null and its text is neither "" nor "0". Any
                // exception is treated as no discount.
                if (item.productPrice.discount != null && !item.productPrice.discount.toString().equals("") && !item.productPrice.discount.toString().equals("0")) {
                    hasDiscount = true;
                }
            } catch (Exception e) {
                hasDiscount = false;
            }

            if (hasDiscount) {
                String originalPrice = Utility.createAmountFormat(item.productPrice.originalPrice + "");
                String discountPercentage = "-" + item.productPrice.discountPercentage + "%";
                holder.originalPrice.setText(originalPrice);
                // The strike-through flag is added with a bitwise OR. It is never removed, but the
                // whole discount layout is hidden for rows without a discount.
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountPercentage.setText(discountPercentage);
                holder.discountLayout.setVisibility(View.VISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }

            // The price and add button appear only when the item is both in stock and sellable.
            // Otherwise the fixed unavailable text shows in gray.
            if (item.inStock && item.isSellable) {
                String newPrice = Utility.createAmountFormat(item.productPrice.price + "");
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

            // The fade-in listener is per adapter. A page-1 reload builds a new adapter, so images
            // fade in again.
            ImageLoader.getInstance().displayImage(item.image, holder.image, options, animateFirstListener);

            // Example: with 16 items, binding position 15 starts the next page if more pages exist
            // and no load is running.
            if (isAvailable) {
                if (position == categoryItems.size() - 1 && !isLoadingMore) {
                    loadMoreData();
                }
            }

            // The listener is set again on every bind, so a recycled row opens the item it shows
            // now. Offline taps do nothing.
            holder.btnClick.setOnClickListener(v -> {
                if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                    Intent intent = new Intent(CategoriesActivity.this, ProductActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("isDetailCompleted", true);
                    startActivity(intent);
                }
            });

            // Opens the add sheet for this row's item.
            holder.btnAdd.setOnClickListener(v -> {
                setBottomSheet(item);
            });

            return rowView;
        }

        private void loadMoreData() {
            // Mark loading before the request so the next bind of the last row does not start it
            // again. When offline nothing changes, so a later bind of the last row asks again.
            if (!Utility.isNetworkConnectionAvailable(getApplicationContext())) return;
            isLoadingMore = true;
            // Example: after page 2 is shown, this requests page 3. showResponse then sets
            // pageIndex to the page the server returns.
            pageIndex++;
            progressBarBottom.setVisibility(View.VISIBLE);
            getItemsInCategory();
        }

        class RecordHolder {
            Button btnClick;
            ImageView image;
            CustomTextViewBold count;
            CustomTextView title, currency;
            CustomTextViewBold originalPrice, newPrice, discountPercentage;
            LinearLayout discountLayout;
            ImageButton btnAdd;
            FrameLayout addBtnLayout;
        }
    }

    private void setBottomSheet(ItemsObject item) {
        // The count starts at 1 each time the sheet opens for an item.
        itemCount = 1;

        CustomTextViewBold title = findViewById(R.id.titleBottom);
        CustomTextView count = findViewById(R.id.countBottom);
        CustomTextView unit = findViewById(R.id.unitBottom);
        title.setText(item.title);

        // Uses the same box-count text as the grid row.
        String boxCount = item.productPrice.itemsInOneBox != null ? item.productPrice.itemsInOneBox + " " + item.unit : "";
        count.setText(boxCount);
        unit.setText(getResources().getString(R.string.itemPrice) + " " + item.unit);

        CustomTextView currency = findViewById(R.id.currencyBottom);
        CustomTextViewBold originalPrice = findViewById(R.id.originalPriceBottom);
        CustomTextViewBold discountPercentage = findViewById(R.id.discountPercentageBottom);
        CustomTextViewBold itemPrice = findViewById(R.id.itemPriceBottom);
        LinearLayout discountLayout = findViewById(R.id.discountLayoutBottom);
        LinearLayout profitLayout = findViewById(R.id.profitViewBottom);

        // Uses the same discount test as the grid rows. Its result also decides whether the plus,
        // minus and count dialog update the profit total.
        boolean showProfit = false;
        try {
            if (item.productPrice.discount != null && !item.productPrice.discount.toString().equals("") && !item.productPrice.discount.toString().equals("0")) {
                showProfit = true;
            }
        } catch (Exception e) {
            showProfit = false;
        }

        // The discount and profit views change only when the item is in stock.
        if (showProfit) {
            String originalPriceText = Utility.createAmountFormat(item.productPrice.originalPrice + "");
            String discountPercentageText = "-" + item.productPrice.discountPercentage + "%";

            if (item.inStock) {
                originalPrice.setText(originalPriceText);
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercentage.setText(discountPercentageText);
                profitTextBottom.setText(Utility.createAmountFormat(item.productPrice.profit.toString() + ""));
                discountLayout.setVisibility(View.VISIBLE);
                profitLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.inStock) {
                discountLayout.setVisibility(View.GONE);
                profitLayout.setVisibility(View.GONE);
            }
        }

        // At this point newPriceBottom equals the item's price, because itemCount is 1.
        if (item.inStock && item.isSellable) {
            String price = Utility.createAmountFormat(item.productPrice.price + "");
            String itemPriceText = Utility.createAmountFormat(item.productPrice.unitPrice + "");
            // itemPrice shows the unit price; newPriceBottom shows the total for itemCount, which
            // is 1 at this point.
            itemPrice.setText(itemPriceText);
            newPriceBottom.setText(price);
            newPriceBottom.setTextColor(getResources().getColor(R.color.black));
            currency.setVisibility(View.VISIBLE);
        } else {
            newPriceBottom.setText("موجود نیست");
            newPriceBottom.setTextColor(getResources().getColor(R.color.grayCC));
            currency.setVisibility(View.GONE);
        }

        // Plus, minus and the count dialog are wired only for items that can be bought. Each call
        // replaces the previous listeners, so they act on the latest item.
        if (item.inStock && item.isSellable) {
            CustomButtonBold btnPlus = findViewById(R.id.btn_plus);
            CustomButtonBold btnMines = findViewById(R.id.btn_mines);

            countText.setText(itemCount + "");
            boolean finalShowProfit = showProfit;
            countText.setOnClickListener(view -> {
                dialogSelectCount(countText.getText().toString(), finalShowProfit, item);
            });
            btnPlus.setOnClickListener(view -> {
                // Example: price 25000 and a count raised to 3 show 75000. Profit is scaled the
                // same way.
                itemCount++;
                countText.setText(itemCount + "");
                if (finalShowProfit) {
                    profitTextBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.profit.toString())) + ""));
                }
                newPriceBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.price.toString())) + ""));
            });

            btnMines.setOnClickListener(view -> {
                // Minus stops at 1.
                if (itemCount != 1) {
                    itemCount--;
                    countText.setText(itemCount + "");
                    if (finalShowProfit) {
                        profitTextBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.profit.toString())) + ""));
                    }
                    newPriceBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.price.toString())) + ""));
                }
            });
        }

        // Offline taps do nothing. Otherwise the button shows its progress state and a thread
        // sends the request.
        btnAdd.setOnClickListener(v -> {
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                try {
                    // The thread reads itemCount when it runs, so it sends the count shown in the
                    // sheet.
                    Utility.setProgressVisible(true, addProgressBar, btnAdd, this, getResources().getString(R.string.btn_add_basket));

                    new Thread(new addToBasket(item)).start();
                } catch (Exception ignored) {
                }
            }
        });

        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Sends one add-to-basket request for the item given at construction and reports the result on
     * the main thread.
     */
    class addToBasket implements Runnable {
        private final ItemsObject item;

        public addToBasket(ItemsObject item) {
            this.item = item;
        }

        @Override
        public void run() {
            GeneralResponse response;
            // With a token the request has no basket id and passes false. Without one it sends
            // MainActivity.basketId and passes true. The item id is parsed as an int from its text
            // form.
            if (MainActivity.tokenResponse != null) {
                String request = ObjectGenerator.addBasketWithoutBasketIdObject(itemCount, Integer.parseInt(item.id.toString()));
                response = DataContainer.addItemToBasket(getApplicationContext(), request, false);
            } else {
                String request = ObjectGenerator.addBasketObject(MainActivity.basketId, itemCount, Integer.parseInt(item.id.toString()));
                response = DataContainer.addItemToBasket(getApplicationContext(), request, true);
            }

            // progressBar is null after onDestroy, so the result is then dropped.
            if (progressBar != null) {
                GeneralResponse finalResponse = response;
                progressBar.post(() -> {
                    try {
                        Utility.setProgressVisible(false, addProgressBar, btnAdd, CategoriesActivity.this, getResources().getString(R.string.btn_add_basket));

                        // On success the sheet hides and the static flag is set. The delayed check
                        // then shows the same confirmation onResume would.
                        if (checkResultAfterItemAddedToBasket(finalResponse)) {
                            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            MainActivity.itemAddedToBasket = true;
                            // The confirmation appears 400 ms after the sheet starts hiding, the
                            // same delay onResume uses.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                checkIfItemAdded();
                            }, 400);
                        }
                    } catch (Exception e) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * Classifies the add response in the same three ways as showResponse and returns true only
     * when it parses.
     */
    private boolean checkResultAfterItemAddedToBasket(GeneralResponse response) {
        try {
            String resultAvailable = Utility.isResultAvailable(response, getApplicationContext());
            if (resultAvailable.equalsIgnoreCase("true")) {
                AddBasketResponse res = new Gson().fromJson(response.result, AddBasketResponse.class);
                if (res != null) {

                    // A basketId returned by the server is persisted and taken by MainActivity.basketId
                    // so later adds can send it.
                    if (res.basketId != null) {
                        MainActivity.basketId = res.basketId;
                        StoreClass.setBasketId(getApplicationContext(), res.basketId);
                    }
                    return true;
                } else {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                }
            } else if (resultAvailable.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), resultAvailable).show();
            }
        } catch (Exception ignored) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }

        return false;
    }

    /**
     * Shows a confirmation dialog after an add. Both buttons dismiss it, and one also opens the
     * basket through TransferClass.
     */
    private void showAddedItemToBasketBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_added, findViewById(R.id.bottomSheetContainerLin));
        bottomSheetView.findViewById(R.id.btn_later).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetView.findViewById(R.id.btn_basket).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openBasketAfterProductAdded(getApplicationContext());
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Both set countEdittext
     * back to null.
     */
    private void dialogSelectCount(String count, boolean showProfit, ItemsObject item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_select_count, null);
        final Dialog dialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        // A partly transparent black background.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xaa000000));

        final CustomButtonBold btnSelect = dialogView.findViewById(R.id.btn_select);
        final CustomButtonBold btnLater = dialogView.findViewById(R.id.btn_later);
        // The field is shared with nextButtonHasError and closeEditTexts, so both must run while
        // the dialog is open.
        countEdittext = dialogView.findViewById(R.id.countEdittext);
        countEdittext.setText(count);

        btnSelect.setOnClickListener(v -> {
            // Only non-empty input other than a zero is accepted. Without a network connection this
            // returns true with no message, so the dialog stays open.
            if (!nextButtonHasError()) {
                closeEditTexts();
                countText.setText(Objects.requireNonNull(countEdittext.getText()).toString());
                // Example: typing 10 with price 25000 shows 250000. Profit is scaled the same way
                // when it is shown.
                itemCount = Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());
                if (showProfit) {
                    profitTextBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.profit.toString())) + ""));
                }
                newPriceBottom.setText(Utility.createAmountFormat((itemCount * Long.parseLong(item.productPrice.price.toString())) + ""));
                dialog.dismiss();
                // closeEditTexts has already run, so clearing the field here cannot affect it.
                countEdittext = null;

            }
        });

        btnLater.setOnClickListener(view -> {
            dialog.dismiss();
            // Closing without selecting keeps the previous count.
            countEdittext = null;
        });

        dialog.show();
    }

    /**
     * Returns false only when the text is present and not a zero such as "0" or "00".
     */
    private Boolean nextButtonHasError() {
        // Offline it shows nothing and returns true, so the dialog stays open.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                // Empty input and zero both focus the field and show the count error.
                if (Objects.requireNonNull(countEdittext.getText()).toString().length() == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else if (Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString()) == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else {
                    return false;
                }
            } catch (Exception e) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        // Reached on every error path, including the offline case and caught exceptions.
        return true;
    }

    private void closeEditTexts() {
        // Uses the count field's window token, so it must run before countEdittext is set to null.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }

    /**
     * Fades an image in only the first time its URI finishes loading for this listener. Later
     * displays of the same URI, such as on recycled rows, appear without the fade.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Grows by one entry per distinct image URI, and contains checks it by a linear scan.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads are not recorded, so a later successful load of that URI still fades
            // in.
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
