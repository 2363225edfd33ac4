/*
 * Shows the home tab as a ListView of mixed rows: horizontal product strips, single promotion
 * banners and a top slider. When the fragment is created, it reuses the list cached in
 * MainActivity.homeObject if that list has entries. Otherwise it fetches the home data on a worker
 * thread, rebuilds that shared list in showResponse and posts the result back to the UI thread.
 * MainTabAdapter reads rows straight from MainActivity.homeObject rather than from its own
 * storage, and picks one of three layouts by each HomeObject's type. Each product row hosts a
 * GridElementAdapter that binds product cards, and both adapters share the
 * AnimateFirstDisplayListener image fade and the generateMetrics sizing.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.adapters.TopBannerAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.HomeObject;
import com.selteto.bonakmarket.models.HomeResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment for the home tab. Its views are looked up once in initView and released in
 * onDestroyView, so a background load that finishes later must check mRootView before touching
 * them.
 */
public class MainTabHomeFragment extends Fragment {

    private MainTabAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and the
     * loader thread and its posted task use that null to skip their work.
     */
    private View mRootView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the parent View is null
        if (container == null) {
            // With no parent to attach to, no view is created and neither initView nor initData
            // runs.
            return null;
        }

        // getting the parent view
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);

        // initView must run before initData because the data path uses progressBar and listView.
        initView();
        initData();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields lets a pending getHomeData post detect, through its null checks,
        // that the view is gone.
        mRootView = null;
        progressBar = null;
        adapter = null;
        listView = null;
    }

    /**
     * init view
     */
    private void initView() {
        progressBar = mRootView.findViewById(R.id.progressBar);
        listView = mRootView.findViewById(R.id.listView);
    }

    /**
     * init data
     */
    private void initData() {
        // check if home object is empty
        if (MainActivity.homeObject.isEmpty()) {
            // Reusing a non-empty shared list means only the first visit to the tab loads from the
            // network. The list must be non-null here, since isEmpty is called on it directly.
            arrayIsEmpty();
        } else {
            arrayNotEmpty();
        }
    }

    /**
     * array is not empty , setup listview
     */
    private void arrayNotEmpty() {
        // No items are passed in, because the adapter reads MainActivity.homeObject itself.
        adapter = new MainTabAdapter(mRootView.getContext());
        listView.setAdapter(adapter);
    }

    /**
     * array is empty , load the home data from server
     */
    private void arrayIsEmpty() {

        // check network connection
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            // With no connection nothing is shown and no retry is scheduled, so the list stays
            // without an adapter.
            try {

                // show progress
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // The list stays disabled until the response has been handled on the UI thread.
                listView.setEnabled(false);

                // getting data
                Thread getHomeData = new Thread(new getHomeData());
                getHomeData.start();
            } catch (Exception e) {
            }
        }


    }

    /**
     * loads the home data in background and shows it on the ui thread
     */
    class getHomeData implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread; the network call must stay off the main thread. All view
            // work is posted back through mRootView below, read once into rootView.
            final View rootView = mRootView;
            // Returning early covers the case where the fragment's view was destroyed before the
            // thread got here.
            if (rootView == null) return;
            // The fetch uses the context captured from rootView, so it does not depend on
            // mRootView staying set during the call.
            final GeneralResponse result = DataContainer.getHome(rootView.getContext());

            if (mRootView != null) {
                // The block is queued on the UI thread. If showResponse returns false, the adapter
                // is still rebuilt from whatever MainActivity.homeObject holds, possibly an empty
                // or partly filled list, and the list is re-enabled.
                rootView.post(() -> {
                    try {

                        if (!showResponse(result)) {
                            adapter = new MainTabAdapter(mRootView.getContext());
                            listView.setAdapter(adapter);
                            listView.setEnabled(true);
                        }
                    } catch (Exception e) {
                        if (mRootView != null) {
                            Toast.makeText(getActivity(), mRootView.getContext().getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // hide progress
                    if (progressBar != null) {
                        // The progress bar is hidden on both success and failure.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * handles the response from server in case of success or failure and fills the list
     *
     * @param result an object of General response containing the response string and failure message (if any)
     * @return true in case of success, false otherwise
     */
    private boolean showResponse(GeneralResponse result) {
        try {
            // The code branches on the returned state string: "true" (any case) leads to parsing,
            // an empty string shows the generic error, and any other text is itself shown as the
            // error message.
            String state = Utility.isResultAvailable(result, mRootView.getContext());
            if (state.equalsIgnoreCase("true")) {
                HomeResponse homeResponse = new Gson().fromJson(result.result, HomeResponse.class);
                if (homeResponse != null) {

                    // The shared list is replaced, not cleared, so the adapter and any later
                    // initData check see only this response's rows.
                    MainActivity.homeObject = new ArrayList<>();

                    // if items array is available
                    if (homeResponse.products != null) {
                        // Product sections are added in a fixed order, each only when the server
                        // sent that group. All of them get type 0, so MainTabAdapter renders them
                        // as horizontal strips.
                        if (homeResponse.products.MOST_DISCOUNT != null) {
                            HomeObject temp = new HomeObject();
                            temp.itemsObjects = homeResponse.products.MOST_DISCOUNT;
                            temp.type = 0;
                            temp.title = "\u062a\u062e\u0641\u06cc\u0641\u0627\u062a \u0628\u06cc\u200c\u0631\u0642\u06cc\u0628";
                            MainActivity.homeObject.add(temp);
                        }

                        if (homeResponse.products.MOST_SELLING != null) {
                            HomeObject temp = new HomeObject();
                            temp.itemsObjects = homeResponse.products.MOST_SELLING;
                            temp.type = 0;
                            temp.title = "\u067e\u0631\u0641\u0631\u0648\u0634\u200c\u062a\u0631\u06cc\u0646 \u0647\u0627";
                            MainActivity.homeObject.add(temp);

                        }

                        if (homeResponse.products.OFFERED != null) {
                            HomeObject temp = new HomeObject();
                            temp.itemsObjects = homeResponse.products.OFFERED;
                            temp.type = 0;
                            temp.title = "\u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0628\u0646\u06a9\u200c\u0645\u0627\u0631\u06a9\u062a";
                            MainActivity.homeObject.add(temp);

                        }

                        if (homeResponse.products.NEWEST != null) {
                            HomeObject temp = new HomeObject();
                            temp.itemsObjects = homeResponse.products.NEWEST;
                            temp.type = 0;
                            temp.title = "\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644\u0627\u062a";
                            MainActivity.homeObject.add(temp);

                        }

                        // Promotions (type 1) are inserted between product sections. count starts
                        // at 1 and moves by 2 while the list still extends past it, then by 1 once
                        // it reaches the list end, so leftover promotions are appended. With four
                        // sections P0..P3 and three promotions, the inserts land at 1, 3 and 5,
                        // giving P0 B P1 B P2 B P3. A fourth promotion would find size 7 equal to
                        // count 7 and go to the end.
                        if (homeResponse.promotions != null) {
                            int count = 1;
                            for (int i = 0; i < homeResponse.promotions.size(); i++) {
                                if (MainActivity.homeObject.size() != count) {
                                    HomeObject temp = new HomeObject();
                                    temp.promotionsObject = homeResponse.promotions.get(i);
                                    temp.type = 1;
                                    MainActivity.homeObject.add(count, temp);
                                    count = count + 2;
                                } else {
                                    HomeObject temp = new HomeObject();
                                    temp.promotionsObject = homeResponse.promotions.get(i);
                                    temp.type = 1;
                                    MainActivity.homeObject.add(count, temp);
                                    count = count + 1;
                                }
                            }
                        }

                        // The slider is added last, at index 0, so it becomes the first row and
                        // shifts every section and promotion down by one. Its type 2 falls to the
                        // default branch in getView.
                        if (homeResponse.homeSlider != null) {
                            HomeObject temp = new HomeObject();
                            temp.promotionsObject = homeResponse.homeSlider;
                            temp.type = 2;
                            MainActivity.homeObject.add(0, temp);
                        }
                    }

                    // On success the list is bound here, which is why the caller binds again only
                    // when this method returns false.
                    adapter = new MainTabAdapter(mRootView.getContext());
                    listView.setAdapter(adapter);
                    listView.setEnabled(true);

                    return true;
                } else {
                    if (mRootView != null) {
                        Toast.makeText(getActivity(), mRootView.getContext().getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (state.equalsIgnoreCase("")) {
                if (mRootView != null) {
                    Toast.makeText(getActivity(), mRootView.getContext().getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Here the state text returned by isResultAvailable is itself the message.
                Toast.makeText(getActivity(), state, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception, including a Gson parse failure, ends in the generic error toast and a
            // false result.
            if (mRootView != null) {
                Toast.makeText(getActivity(), mRootView.getContext().getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * Generate Metrics
     *
     * @param context context
     * @return Metrics Object
     */
    private DisplayMetrics generateMetrics(Context context) {
        // Reads the default display's full pixel size, which both adapters use to size rows
        // relative to the screen width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * A class which helps to animate the connection of a drawable image with
     * a View. objective is to display an image that has completed loading,
     * first ever time it was loaded.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Holds the URIs that have already faded in through this listener instance. Each adapter
         * creates its own listener, so this set is per adapter. The synchronized wrapper makes
         * each contains and add call synchronized on its own.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URI fades in over 500 ms. Later loads of the
                // same URI, such as when a recycled row is rebound, appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Rows come from MainActivity.homeObject through the overridden getCount, getItemViewType and
     * getView; the ArrayAdapter's own item list is never filled.
     */
    public class MainTabAdapter extends ArrayAdapter<Array> {

        /**
         * These values match the type numbers that showResponse assigns. Type 2, the slider, is
         * handled by the default branches.
         */
        private final int DATA_TYPE_PRODUCT = 0;
        private final int DATA_TYPE_BANNER = 1;
        private final int height;
        private final int bannerHeight;
        private final LayoutInflater inflater;
        private final DisplayImageOptions options;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private final Context context;

        public MainTabAdapter(Context context) {
            super(context, R.layout.row_items);

            this.context = context;

            this.inflater = (LayoutInflater) context.getSystemService(
                    android.content.Context.LAYOUT_INFLATER_SERVICE);


            float scale = context.getResources().getDisplayMetrics().density;
            // Screen width minus 16 dp of margin. For example, 1080 px at density 3 gives 1080 -
            // 48 = 1032.
            int dpWidthInPx = (int) (generateMetrics(context).widthPixels - (16 * scale));


            // 2391 * 964
            height = (int) (dpWidthInPx * .403);
            // A banner image's height is 0.403 of the margin-reduced width, 1032 * .403 = 415 px
            // in the example. The slider row uses 0.403 of the full width plus 30 dp, 1080 * .403
            // + 90 = 525 px.
            bannerHeight = (int) ((generateMetrics(context).widthPixels * .403) + (30 * scale));

            // universal image loader - handle image loading
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_placeholder_banner)
                    .showImageOnFail(R.drawable.ic_placeholder_banner)
                    .showImageForEmptyUri(R.drawable.ic_placeholder_banner)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .build();
        }

        @Override
        public int getItemViewType(int position) {
            // A null shared list falls back to the product type. getCount returns 0 in that case,
            // so no row is requested.
            if (MainActivity.homeObject != null) {
                return MainActivity.homeObject.get(position).type;
            } else {
                return DATA_TYPE_PRODUCT;
            }
        }

        @Override
        public int getViewTypeCount() {
            // ListView needs this count to cover every value getItemViewType can return, here 0, 1
            // and 2.
            return 3;
        }

        @Override
        public int getCount() {
            if (MainActivity.homeObject != null)
                return MainActivity.homeObject.size();
            else
                return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecordHolder holder;
            int rowType = getItemViewType(position);
            View row = null;

            // A new row and holder are built only when there is no view to recycle. ListView hands
            // back a convertView of the same view type, so the stored holder's fields fit rowType.
            if (convertView == null) {

                switch (rowType) {
                    case DATA_TYPE_PRODUCT:
                        holder = new RecordHolder();

                        // product layout
                        row = inflater.inflate(R.layout.row_home, parent, false);

                        holder.recyclerView = row.findViewById(R.id.horizontal_grid_view);
                        holder.titleText = row.findViewById(R.id.titleText);
                        // The third argument reverses the layout, so the strip's first product
                        // sits at the right edge.
                        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.HORIZONTAL, true));
                        holder.recyclerView.setHasFixedSize(false);

                        DividerItemDecoration itemDecor = new DividerItemDecoration(holder.recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                        itemDecor.setDrawable(ContextCompat.getDrawable(context, R.drawable.vertical_divider));

                        holder.recyclerView.addItemDecoration(itemDecor);
                        break;

                    case DATA_TYPE_BANNER:

                        holder = new RecordHolder();

                        // banner layout
                        row = inflater.inflate(R.layout.row_banner, parent, false);

                        holder.image = row.findViewById(R.id.image);

                        // The image height is set to the width-derived value, so banners keep the
                        // same proportions on every screen width.
                        holder.image.getLayoutParams().height = height;

                        break;
                    default:

                        holder = new RecordHolder();

                        //banner layout
                        row = inflater.inflate(R.layout.row_top_banner, parent, false);

                        holder.pager = row.findViewById(R.id.photos_viewpager);
                        holder.tabLayout = row.findViewById(R.id.tab_layout);


                        // The slider row itself is sized, using the layout params that inflate
                        // created from the parent.
                        row.getLayoutParams().height = bannerHeight;

                        break;
                }
                row.setTag(holder);
            } else {

                holder = (RecordHolder) convertView.getTag();
                row = convertView;

            }

            // This binding runs for both new and recycled rows, so every value shown must be set
            // here for each position.
            HomeObject section = MainActivity.homeObject.get(position);

            switch (rowType) {
                case DATA_TYPE_PRODUCT:

                    holder.titleText.setText(section.title);

                    // A fresh GridElementAdapter is created on every bind, so a recycled strip
                    // shows the new section's items.
                    holder.recyclerView.setAdapter(new GridElementAdapter(mRootView.getContext(), section.itemsObjects));

                    break;
                case DATA_TYPE_BANNER:

                    try {
                        // Only the first slide of a promotion is shown. A missing slide, image or
                        // URL throws and falls to the catch below.
                        ImageLoader.getInstance().displayImage(
                                section.promotionsObject.slides.get(0).images.normal.url,
                                holder.image,
                                options,
                                animateFirstListener);

                        // The listener captures this position's section and replaces any listener
                        // left by a recycled row. A link carrying catId opens the banner screen by
                        // category even if brandIds is also present, and a link with neither
                        // parameter does nothing.
                        row.setOnClickListener(v -> {
                            if (Utility.isNetworkConnectionAvailable(context)) {
                                try {
                                    Uri uri = Uri.parse(section.promotionsObject.slides.get(0).link);
                                    String catId = uri.getQueryParameter("catId");
                                    String brandId = uri.getQueryParameter("brandIds");

                                    if (catId != null) {
                                        TransferClass.openBannerActivity(context, catId, null, null);
                                    } else if (brandId != null) {
                                        TransferClass.openBannerActivity(context, null, brandId, null);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A banner without slides: no image, no link, also in a recycled row.
                        ImageLoader.getInstance().displayImage(null, holder.image, options);
                        row.setOnClickListener(null);
                    }
                    break;
                default:

                    // Slider rows get a new TopBannerAdapter on each bind. Passing true to
                    // setupWithViewPager keeps the tab indicators in step when the pager's adapter
                    // content changes.
                    TopBannerAdapter adapter = new TopBannerAdapter(context, section.promotionsObject.slides);
                    holder.pager.setAdapter(adapter);
                    holder.tabLayout.setupWithViewPager(holder.pager, true);
                    break;
            }

            return row;
        }

        /**
         * One holder type serves all three layouts, and only the fields for the row's own type are
         * set.
         */
        static class RecordHolder {
            CustomTextViewBold titleText;
            RecyclerView recyclerView;
            ImageView image;
            ViewPager pager;
            TabLayout tabLayout;
        }
    }

    /**
     * Binds one section's products as fixed-size cards for the horizontal RecyclerView in a
     * product row.
     */
    public class GridElementAdapter extends RecyclerView.Adapter<GridElementAdapter.SimpleViewHolder> {

        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private final Context context;
        private final ArrayList<ItemsObject> array;
        private final DisplayImageOptions options;
        private final int width;
        private final int height;
        private final int itemsHeight;

        public GridElementAdapter(Context context, ArrayList<ItemsObject> array) {

            this.context = context;
            this.array = array;

            float scale = context.getResources().getDisplayMetrics().density;
            // Example: a screen 1080 px wide at density 3 gives 1080 - 36 = 1044, so width = 1044
            // / 2.2 = 474 px and each card is 948 px tall. That puts about 2.2 cards across the
            // screen.
            float dpWidthInPx = generateMetrics(context).widthPixels - (12 * scale);

            this.width = (int) (dpWidthInPx / 2.2);
            height = (width * 2);


            // get screen width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Product images are half the full screen width high, 540 px in the same example.
            this.itemsHeight = displayMetrics.widthPixels / 2;

            // universal image loader - handle image loading
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_placeholder_same)
                    .showImageOnFail(R.drawable.img_placeholder_same)
                    .showImageForEmptyUri(R.drawable.img_placeholder_same)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .build();
        }


        @Override
        public int getItemCount() {
            return array.size();
        }


        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with the parent supplies layout params, which are then overwritten with
            // the computed card size.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_items_home, parent, false);


            // setting layout width && height
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;

            return new SimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SimpleViewHolder holder, int position) {
            final ItemsObject item = array.get(position);

            holder.title.setText(item.title);

            // Shows items per box followed by the unit, or an empty text when itemsInOneBox is
            // null.
            holder.count.setText(item.productPrice.itemsInOneBox != null ? item.productPrice.itemsInOneBox + " " + item.unit : "");

            boolean noDiscount;
            try {
                // A discount counts as absent when it is null, renders as an empty string or
                // renders as "0". Any exception while checking also counts as no discount.
                noDiscount = item.productPrice.discount == null || item.productPrice.discount.toString().isEmpty() ||
                        item.productPrice.discount.toString().equals("0");
            } catch (Exception e) {
                noDiscount = true;
            }

            if (noDiscount) {
                holder.discountLayout.setVisibility(View.GONE);
            } else {
                // A discounted card shows the original price struck through and a label such as
                // -15% built from discountPercentage.
                String originalPrice = Utility.createAmountFormat("" + item.productPrice.originalPrice);
                String percentage = "-" + item.productPrice.discountPercentage + "%";

                holder.originalPrice.setText(originalPrice);
                // The strike flag is OR-ed into the existing flags so the other paint settings
                // stay.
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.discountPercentage.setText(percentage);

                holder.discountLayout.setVisibility(View.VISIBLE);
            }

            // A product must be both in stock and sellable to show its price, currency and add
            // button. Otherwise a fixed text replaces the price and those views are hidden. Both
            // branches set the same views, which matters because holders are reused.
            if (item.inStock && item.isSellable) {
                String newPrice = Utility.createAmountFormat("" + item.productPrice.price);
                holder.newPrice.setText(newPrice);
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.black));
                holder.currency.setVisibility(View.VISIBLE);
                holder.addBtnLayout.setVisibility(View.VISIBLE);

            } else {
                holder.newPrice.setText("\u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a");
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.grayCC));
                holder.currency.setVisibility(View.GONE);
                holder.addBtnLayout.setVisibility(View.GONE);

            }

            ImageLoader.getInstance().displayImage(item.image, holder.image, options, animateFirstListener);


            // Opens ProductActivity with the item and isDetailCompleted set to true, but only when
            // a connection is available. Otherwise the tap is ignored.
            holder.btnClick.setOnClickListener(v -> {
                if (Utility.isNetworkConnectionAvailable(context)) {

                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("isDetailCompleted", true);
                    context.startActivity(intent);
                }
            });


            // The add button hands the item to MainActivity's bottom sheet. requireActivity throws
            // if the fragment is not attached, and the cast expects MainActivity as the host.
            holder.btnAdd.setOnClickListener(v -> ((MainActivity) requireActivity()).setBottomSheet(item));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class SimpleViewHolder extends RecyclerView.ViewHolder {

            private final CustomTextView title;
            private final ImageView image;
            private final CustomTextViewBold count;
            private final CustomTextViewBold originalPrice;
            private final CustomTextViewBold discountPercentage;
            private final CustomTextViewBold newPrice;
            private final LinearLayout discountLayout;
            private final Button btnClick;
            private final CustomTextView currency;
            private final ImageButton btnAdd;
            private final FrameLayout addBtnLayout;

            public SimpleViewHolder(View view) {
                super(view);
                this.title = view.findViewById(R.id.title);
                this.image = view.findViewById(R.id.image);
                this.count = view.findViewById(R.id.count);
                this.originalPrice = view.findViewById(R.id.originalPrice);
                this.discountPercentage = view.findViewById(R.id.discountPercentage);
                this.newPrice = view.findViewById(R.id.newPrice);
                this.discountLayout = view.findViewById(R.id.discountLayout);
                this.btnClick = view.findViewById(R.id.btnClick);
                this.currency = view.findViewById(R.id.currency);
                this.btnAdd = view.findViewById(R.id.btnAdd);
                this.addBtnLayout = view.findViewById(R.id.addBtnLayout);

                // itemsHeight comes from the enclosing adapter, so the image size is fixed once
                // when the holder is created rather than on each bind.
                this.image.getLayoutParams().height = itemsHeight;
            }
        }
    }
}
