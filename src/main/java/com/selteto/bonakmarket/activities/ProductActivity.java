/*
 * Shows one product's detail screen: the item passed in the launching intent fills an image pager
 * at once, then the product detail, reviews, related items and, when a login is stored, the
 * favourite state are fetched on separate background threads. Each worker posts its result through
 * progressBar back to the UI thread, where a matching show or response method parses the JSON with
 * Gson and fills views. Fields such as item, productResponse, isFav and itemCount are shared
 * between those callbacks, the count buttons, the count dialog and the add-to-basket thread.
 * Related products are listed by an inner adapter whose cards open this same screen for another
 * product.
 */
package com.selteto.bonakmarket.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.BreadCrumbsGridAdapter;
import com.selteto.bonakmarket.adapters.ImagesAdapter;
import com.selteto.bonakmarket.adapters.ItemDetailAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.AddBasketResponse;
import com.selteto.bonakmarket.models.BreadcrumbsObject;
import com.selteto.bonakmarket.models.CustomizationsResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.models.ProductResponse;
import com.selteto.bonakmarket.models.RelatedResponse;
import com.selteto.bonakmarket.models.ReviewsObject;
import com.selteto.bonakmarket.models.ReviewsResponse;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ProductActivity extends AppCompatActivity {

    /**
     * The product passed in the intent extras. initViewPager and every request read its id or
     * image, so it must be set before the screen is built. When the screen was opened without
     * isDetailCompleted, showResponse overwrites its price, unit, stock, images and sellable
     * fields from the detail response.
     */
    private ItemsObject item;
    private Snackbar snackbar;
    private ProductResponse productResponse;
    private ProgressBar progressBar;
    private ProgressBar addProgressBar;
    private CustomTextViewBold countText;
    private CustomTextViewBold profitTextBottom;
    private CustomTextViewBold newPriceBottom;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private FrameLayout favFrame;
    private ImageButton btnFav;
    /**
     * Current favourite state, set by favResponse and flipped by changeFavResponse after a
     * successful toggle. changeFav reads it on its worker thread to choose between removing and
     * adding the favourite.
     */
    private boolean isFav;
    /**
     * True when the caller already supplied a full item, as the related-product cards do;
     * showResponse then leaves item and the pager as they were.
     */
    private boolean isDetailCompleted=false;
    /**
     * Quantity chosen for the basket, starting at 1. The plus, minus and dialog handlers multiply
     * prices by it, and addToBasket sends it.
     */
    private int itemCount=1;

    private PagerAdapter pagerAdapter;

    /**
     * Static so a comment sheet can set it without holding this activity; showCommentSent reads
     * and clears it.
     */
    public static boolean isCommentSent;

    /**
     * Set only while the count dialog is open. nextButtonHasError and closeEditTexts read it, and
     * both dialog buttons reset it to null when the dialog closes.
     */
    private CustomEditTextView countEdittext;

    private CustomButtonBold btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initPassedData must set item before initViewPager reads it, and
        // initView must create progressBar and snackbar before initData starts workers that post
        // through progressBar and report errors on snackbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        initPassedData();
        initViewPager();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so a comment sent from another screen shows its confirmation once
        // the user is back here.
        showCommentSent();
    }

    /**
     * Also called by CommentsBottomSheet after a send, as closing a sheet does not resume this
     * screen. The static flag is cleared before showing, so one sent comment produces only one
     * snackbar even across repeated resumes.
     */
    public void showCommentSent() {
        if(isCommentSent){
            isCommentSent=false;
            Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.sent_comment)).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping progressBar here makes any request that finishes after destruction skip its UI
        // work, since every worker checks progressBar for null before posting.
        super.onDestroy();
        progressBar=null;
        addProgressBar=null;
        btnAdd=null;
        snackbar=null;
        favFrame=null;
        btnFav=null;
        bottomSheetBehavior=null;
        pagerAdapter=null;
        countText=null;
        profitTextBottom=null;
        newPriceBottom=null;
        countEdittext=null;
    }

    private void initPassedData(){
        // With no extras, item stays null and isDetailCompleted keeps false; getBoolean also
        // yields false when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            item=(ItemsObject)bundle.getSerializable("item");
            isDetailCompleted=bundle.getBoolean("isDetailCompleted");
        }
    }
    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        progressBar=findViewById(R.id.progressBar);
        countText=findViewById(R.id.countText);
        newPriceBottom=findViewById(R.id.newPriceBottom);
        profitTextBottom=findViewById(R.id.profitTextBottom);
        btnFav=findViewById(R.id.btnFav);
        favFrame=findViewById(R.id.favFrame);

        // One Snackbar is built here and reused for every error and notice on this screen;
        // Utility.customizeSnackBar receives it together with the text to show.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        btnFav.setOnClickListener(view -> {
            // With no connection nothing is sent, the spinner stays hidden and the button stays
            // enabled.
            if(Utility.isNetworkConnectionAvailable(getApplicationContext())){
                try {
                    if(progressBar!=null)
                        progressBar.setVisibility(View.VISIBLE);
                    // The spinner is shown and the button disabled before the request, and
                    // changeFav restores both when the result is posted back.
                    btnFav.setEnabled(false);
                    new Thread(new changeFav()).start();
                }catch (Exception ignored){}
            }
        });

        findViewById(R.id.btn_comment).setOnClickListener(view -> {
            // A user with no token is sent to the login screen with a message instead of the
            // comment sheet. The item id is parsed from its string form, so it must hold a whole
            // number.
            if(MainActivity.tokenResponse==null)
                TransferClass.openLoginActivity(ProductActivity.this,"جهت نوشتن نظر می بایست ابتدا وارد شوید.");
            else
                TransferClass.openCommentBottomSheet(getSupportFragmentManager(),Integer.parseInt(item.id.toString()));
        });
    }

    private void initData() {
        // The three requests start together on their own threads and may finish in any order; of
        // the three, only the detail callback hides the spinner.
        if(Utility.isNetworkConnectionAvailable(getApplicationContext())){
            try {
                if(progressBar!=null)
                    progressBar.setVisibility(View.VISIBLE);
                new Thread(new getProductsDetail()).start();
                new Thread(new getProductReviews()).start();
                new Thread(new getRelatedItems()).start();
            }catch (Exception ignored){}
        }
        // Favourite state is requested only when a login token is stored, so guests never reach
        // favResponse, which together with changeFavResponse is what makes favFrame visible.
        if(StoreClass.getTokenResponse(getApplicationContext())!=null){
            checkFav();
        }
    }

    private void checkFav() {
        if(Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext())){
            try {
                new Thread(new getItemCustomizations()).start();
            }catch (Exception ignored){}
        }
    }

    /**
     * Fetches the product detail off the UI thread, then on the UI thread hides the spinner and
     * builds the page through showResponse. An exception escaping showResponse shows the general
     * error; a false result, already reported by showResponse, is also logged.
     */
    class getProductsDetail implements Runnable
    {
        @Override
        public void run() {
            // The request takes the id as an int parsed from item.id, so a non-numeric id throws
            // here on the worker thread.
            final GeneralResponse generalResponse = DataContainer.getProductDetail(getApplicationContext(),Integer.parseInt(item.id.toString()));
            if(progressBar!=null){
                progressBar.post(() -> {progressBar.setVisibility(View.GONE);
                    try {
                        if(!showResponse(generalResponse))
                            Log.e("error","has problem");
                    }catch (Exception e){
                        Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

    /**
     * Fetches the reviews and fills the rating summary through showReviewResponse; a false result
     * is only logged and exceptions are swallowed, so the review area keeps its layout defaults.
     */
    class getProductReviews implements Runnable
    {
        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getProductReviews(getApplicationContext(),Integer.parseInt(item.id.toString()));
            if(progressBar!=null){
                progressBar.post(() -> {
                    try {
                        if(!showReviewResponse(generalResponse))
                            Log.e("error","has problem");
                    }catch (Exception ignored){}

                });
            }
        }
    }

    /**
     * Fetches related products. When showRelatedResponse returns false, for a missing list, an
     * empty list, a bad result or any error, the whole related section is hidden.
     */
    class getRelatedItems implements Runnable
    {
        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getRelated(getApplicationContext(),item.id.toString());
            if(progressBar!=null){
                progressBar.post(() -> {
                    try {
                        if(!showRelatedResponse(generalResponse))
                            findViewById(R.id.gridViewLayout).setVisibility(View.GONE);
                    }catch (Exception ignored){}
                });
            }
        }
    }

    /**
     * Fetches the item's customizations, from which favResponse reads the favourite flag and
     * reveals the heart button.
     */
    class getItemCustomizations implements Runnable
    {
        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getItemCustomizations(getApplicationContext(),item.id+"");
            if(progressBar!=null){
                progressBar.post(() -> {
                    try {
                        if(!favResponse(generalResponse))
                            Log.e("error","has problem");
                    }catch (Exception ignored){}

                });
            }
        }
    }


    /**
     * Toggles the favourite on the server: when isFav is true it deletes, otherwise it adds. On
     * the UI thread it then hides the spinner and re-enables the button, and changeFavResponse
     * flips the icon and isFav only when the result reads "true".
     */
    class changeFav implements Runnable
    {
        @Override
        public void run() {
            GeneralResponse res;
            if(isFav){
                res=DataContainer.deleteFavourite(getApplicationContext(),item.id+"");
            }else{
                res=DataContainer.putFavourite(getApplicationContext(),item.id+"");
            }
            final GeneralResponse generalResponse=res;
            if(progressBar!=null){
                progressBar.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Re-enabled before the result is checked, so a failed toggle can be tried
                        // again.
                        btnFav.setEnabled(true);
                        if(!changeFavResponse(generalResponse))
                            Log.e("error","has problem");
                    }catch (Exception ignored){}

                });
            }
        }
    }

    private void initViewPager() {
        ViewPager pager = findViewById(R.id.photos_viewpager);
        DisplayMetrics metrics= generateMetrics(getApplicationContext());
        // The height is derived from the width with integer math: on a 1080-pixel-wide screen it
        // is 700*1080/1280, which truncates 590.625 to 590 pixels.
        int width=metrics.widthPixels;
        // keep the pager at a 1280x700 aspect ratio
        pager.getLayoutParams().height=700*width/1280;


        // The main image always comes first, followed by any extra images. showResponse calls this
        // method again with the detail's images when isDetailCompleted is false, which replaces
        // the adapter.
        if(item.images!=null){
            ArrayList<String> arrayList=new ArrayList<>();
            arrayList.add(item.image);
            arrayList.addAll(item.images);
            pagerAdapter=new ImagesAdapter(getApplicationContext(),arrayList);
        }else{
            ArrayList<String> arrayList=new ArrayList<>();
            arrayList.add(item.image);
            pagerAdapter=new ImagesAdapter(getApplicationContext(),arrayList);
        }
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Passing true lets the tab indicator refresh when the pager's content changes, so the
        // dots match the adapter built on the second call.
        tabLayout.setupWithViewPager(pager,true);
    }

    private void showAddedItemToBasketBottomSheet() {
        // Shown after a successful add. The later button only closes it; the basket button closes
        // it and then opens the basket.
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(ProductActivity.this,R.style.BottomSheetDialogTheme);
        View bottomSheetView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_added,findViewById(R.id.bottomSheetContainerLin));
        bottomSheetView.findViewById(R.id.btn_later).setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetView.findViewById(R.id.btn_basket).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            TransferClass.openBasketAfterProductAdded(getApplicationContext());
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Builds the whole page from the detail response and returns true only after every section was
     * filled; every other path shows a message and returns false.
     */
    private boolean showResponse(GeneralResponse generalResponse) {
        try {
            // The result of Utility.isResultAvailable is read three ways: "true" means the body
            // can be parsed, an empty string gets the general error, and any other text is shown
            // to the user as the message itself.
            String result= Utility.isResultAvailable(generalResponse,getApplicationContext());
            if(result.equalsIgnoreCase("true")){
                Gson gson = new Gson();
                productResponse = gson.fromJson(generalResponse.result, ProductResponse.class);
                if (productResponse != null) {
                    // Only a partial item from the caller is completed from the response, and the
                    // pager is rebuilt so the newly received images appear.
                    if(!isDetailCompleted){
                        item.productPrice=productResponse.productPrice;
                        item.unit=productResponse.product.unit;
                        item.inStock=productResponse.product.inStock;
                        item.images=productResponse.productDetails.images;
                        item.isSellable=productResponse.product.isSellable;
                        initViewPager();
                    }
                    // The section builders below all read productResponse, so it must be set
                    // first. initBottomSheetView runs only for an item both in stock and sellable,
                    // because it wires the add button and its panel.
                    checkIfItemInStock();
                    initItemsBasicDetail();
                    initFeatures();
                    initListViewDetail();
                    initDescriptionText();
                    initItemPrice();
                    initBreadCrumbs();
                    if(item.inStock&&item.isSellable)
                        initBottomSheetView();
                    // The content view is revealed by animating its alpha to 1 over 400 ms once
                    // all sections are filled.
                    findViewById(R.id.contentView).animate().alpha(1).setDuration(400);
                    return true;
                }else{
                    Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
                }
            }else if (result.equalsIgnoreCase("")){
                Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
            }else{
                Utility.customizeSnackBar(snackbar,getApplicationContext(),result).show();
            }
        }catch (Exception e){
            Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
            return false;
        }
        // Reached for a null parse or a result other than "true", after a message has been shown.
        return false;
    }

    private void initBreadCrumbs() {
        // A root crumb with a fixed label is inserted at index 0 of the response's own list, ahead
        // of the server crumbs. The layout manager uses reverseLayout true, so items are laid out
        // starting from the opposite end of the row.
        if(productResponse.breadcrumbs!=null){
            RecyclerView recyclerView = findViewById(R.id.horizontal_grid);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
            BreadcrumbsObject root=new BreadcrumbsObject();
            root.text="بنک\u200c\u200c\u200cمارکت";
            productResponse.breadcrumbs.add(0,root);
            BreadCrumbsGridAdapter breadCrumbsGridAdapter = new BreadCrumbsGridAdapter(getApplicationContext(),
                    productResponse.breadcrumbs);
            recyclerView.setAdapter(breadCrumbsGridAdapter);
        }
    }

    /**
     * Fills the average rating, at most two inline reviews and, when there are three or more, a
     * button that opens the full list in a sheet. Messages follow the same three-way rule as
     * showResponse, but an exception returns false silently.
     */
    private boolean showReviewResponse(GeneralResponse generalResponse) {
        try {
            String result= Utility.isResultAvailable(generalResponse,getApplicationContext());
            if(result.equalsIgnoreCase("true")){
                Gson gson = new Gson();
                ReviewsResponse reviewsResponse = gson.fromJson(generalResponse.result, ReviewsResponse.class);
                if (reviewsResponse != null) {
                    RatingBar totalRateBar=findViewById(R.id.totalRateBar);
                    CustomTextViewBold totalRateText=findViewById(R.id.totalRateText);
                    // A missing average shows as zero stars with a zero label; a present one must
                    // parse as a float for the rating bar.
                    if(reviewsResponse.averageRate!=null){
                        totalRateBar.setRating(Float.parseFloat(reviewsResponse.averageRate.toString()));
                        totalRateText.setText(reviewsResponse.averageRate.toString()+" از ۵");
                    }else{
                        totalRateBar.setRating(0f);
                        totalRateText.setText("۰ از ۵");
                    }
                    // Review slots are revealed in order: the first when at least one review
                    // exists, the second from two, and the more button from three. For example,
                    // five reviews fill both slots and the button opens a sheet with all five.
                    if(reviewsResponse.items!=null&&reviewsResponse.items.size()>0){
                        findViewById(R.id.comment1Layout).setVisibility(View.VISIBLE);
                        RatingBar rateBar1=findViewById(R.id.rateBar1);
                        CustomTextViewBold userName1=findViewById(R.id.userName1);
                        CustomTextView date1=findViewById(R.id.date1);
                        CustomTextView comment1=findViewById(R.id.comment1);
                        ReviewsObject reviewsObject=reviewsResponse.items.get(0);
                        // Each review score must parse as a float, or the exception stops the rest
                        // of this method and it returns false.
                        rateBar1.setRating(Float.parseFloat(reviewsObject.score.toString()));
                        userName1.setText(reviewsObject.author);
                        date1.setText(reviewsObject.date);
                        comment1.setText(reviewsObject.comment);

                        if(reviewsResponse.items.size()>1){
                            findViewById(R.id.comment2Layout).setVisibility(View.VISIBLE);
                            RatingBar rateBar2=findViewById(R.id.rateBar2);
                            CustomTextViewBold userName2=findViewById(R.id.userName2);
                            CustomTextView date2=findViewById(R.id.date2);
                            CustomTextView comment2=findViewById(R.id.comment2);
                            ReviewsObject reviewsObject2=reviewsResponse.items.get(1);
                            rateBar2.setRating(Float.parseFloat(reviewsObject2.score.toString()));
                            userName2.setText(reviewsObject2.author);
                            date2.setText(reviewsObject2.date);
                            comment2.setText(reviewsObject2.comment);
                        }
                        if(reviewsResponse.items.size()>2){
                            findViewById(R.id.moreBtnLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_more).setOnClickListener(view -> TransferClass.openReviewBottomSheet(getSupportFragmentManager(),reviewsResponse));
                        }
                    }
                    return true;
                }else{
                    Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
                }
            }else if (result.equalsIgnoreCase("")){
                Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
            }else{
                Utility.customizeSnackBar(snackbar,getApplicationContext(),result).show();
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * Returns true only when a non-empty list was bound. A non-"true" result, a null parse, a null
     * list, an empty list or an exception all give false, and the caller then hides the related
     * section; no message is shown here.
     */
    private boolean showRelatedResponse(GeneralResponse generalResponse) {
        try {
            String result= Utility.isResultAvailable(generalResponse,getApplicationContext());
            if(result.equalsIgnoreCase("true")){
                Gson gson = new Gson();
                RelatedResponse relatedResponse = gson.fromJson(generalResponse.result, RelatedResponse.class);
                if (relatedResponse != null) {
                    if(relatedResponse.items!=null){
                        if(relatedResponse.items.size()==0)
                            return false;
                        else{
                            RecyclerView recyclerView = findViewById(R.id.horizontal_grid_view);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setHasFixedSize(false);
                            // Items are separated by a vertical divider drawable when it resolves;
                            // otherwise the decoration keeps its default divider.
                            DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
                            Drawable mDivider = ContextCompat.getDrawable(getApplicationContext(), R.drawable.vertical_divider);
                            if (mDivider != null) {
                                itemDecorator.setDrawable(mDivider);
                            }
                            recyclerView.addItemDecoration(itemDecorator);
                            // The adapter gets the application context, while the layout manager
                            // above uses this activity.
                            GridElementAdapter gridElementAdapter = new GridElementAdapter(getApplicationContext(),
                                    relatedResponse.items);
                            recyclerView.setAdapter(gridElementAdapter);
                            return true;
                        }
                    }else{
                        return false;
                    }
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * Reads the favourite flag from the customizations response, sets the matching heart icon and
     * isFav, and then makes favFrame visible. Any failure leaves the frame as it was and returns
     * false.
     */
    private boolean favResponse(GeneralResponse generalResponse) {
        try {
            if(Utility.isResultAvailable(generalResponse,getApplicationContext()).equalsIgnoreCase("true")){
                Gson gson = new Gson();
                CustomizationsResponse customizationsResponse = gson.fromJson(generalResponse.result, CustomizationsResponse.class);
                if (customizationsResponse != null) {
                    favFrame.setVisibility(View.VISIBLE);
                    if(customizationsResponse.favourite){
                        btnFav.setImageResource(R.drawable.ic_favorite);
                        isFav=true;
                    }else{
                        btnFav.setImageResource(R.drawable.ic_favorite_border);
                        isFav=false;
                    }
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * No body is parsed here: a "true" result alone means the toggle succeeded, so the icon and
     * isFav are flipped from their current value.
     */
    private boolean changeFavResponse(GeneralResponse generalResponse) {
        try {
            if(Utility.isResultAvailable(generalResponse,getApplicationContext()).equalsIgnoreCase("true")){
                    favFrame.setVisibility(View.VISIBLE);
                    if(!isFav){
                        btnFav.setImageResource(R.drawable.ic_favorite);
                        isFav=true;
                    }else{
                        btnFav.setImageResource(R.drawable.ic_favorite_border);
                        isFav=false;
                    }
                    return true;
            }else{
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Parses the add-to-basket reply; a true return makes the caller open the added sheet.
     * Messages follow the same three-way rule as showResponse, and an exception returns false
     * without a message.
     */
    private boolean checkAddedToBasket(GeneralResponse generalResponse) {
        try {
            String result= Utility.isResultAvailable(generalResponse,getApplicationContext());
            if(result.equalsIgnoreCase("true")){
                Gson gson = new Gson();
                AddBasketResponse addBasketResponse = gson.fromJson(generalResponse.result, AddBasketResponse.class);
                if (addBasketResponse != null) {
                    // A basket id is stored, and taken by MainActivity.basketId, only when the
                    // response carries one, so an existing id is kept otherwise.
                    if(addBasketResponse.basketId!=null){
                        MainActivity.basketId=addBasketResponse.basketId;
                        StoreClass.setBasketId(getApplicationContext(),addBasketResponse.basketId);
                    }
                    return true;
                }else{
                    Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
                }
            }else if (result.equalsIgnoreCase("")){
                Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show();
            }else{
                Utility.customizeSnackBar(snackbar,getApplicationContext(),result).show();
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * Builds the collapsible buy panel: title and box count, the expand and close controls, and
     * the add button with its inline progress.
     */
    private void initBottomSheetView() {
        bottomSheetBehavior=BottomSheetBehavior.from(findViewById(R.id.bottomSheetContainer));

        CustomTextViewBold titleBottom=findViewById(R.id.titleBottom);
        CustomTextView countBottom=findViewById(R.id.countBottom);
        titleBottom.setText(item.title);
        countBottom.setText(productResponse.productPrice.itemsInOneBox!=null?productResponse.productPrice.itemsInOneBox+" "+productResponse.product.unit:"");

        Button closeBtn=findViewById(R.id.closeBtn);
        // The close button only collapses an expanded sheet; in any other state a tap does
        // nothing.
        closeBtn.setOnClickListener(view -> {
            if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        ImageView arrowImage=findViewById(R.id.arrow_image);
        (findViewById(R.id.btnExpand)).setOnClickListener(view -> {
            // btnExpand toggles between expanded and collapsed, and closeBtn is shown only while
            // the sheet is expanded.
            if(bottomSheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED){
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                closeBtn.setVisibility(View.VISIBLE);
            }else{
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                closeBtn.setVisibility(View.GONE);
            }
        });

        // Keeps closeBtn in step with drags and settles as well as with button taps.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    closeBtn.setVisibility(View.VISIBLE);
                }else{
                    closeBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The arrow turns with the slide: offset 0 leaves it at 0 degrees, 0.5 gives 90,
                // and a fully expanded sheet at 1 gives 180.
                arrowImage.setRotation(slideOffset*180);
            }
        });

        btnAdd=findViewById(R.id.btn_add);
        addProgressBar=findViewById(R.id.addProgressBar);
        // The add button switches to its progress state and starts addToBasket; with no connection
        // nothing happens.
        btnAdd.setOnClickListener(view -> {
            if(Utility.isNetworkConnectionAvailable(getApplicationContext())){
                try {
                    Utility.setProgressVisible(true,addProgressBar,btnAdd,this,getResources().getString(R.string.btn_add_basket));
                    new Thread(new addToBasket()).start();
                }catch (Exception ignored){}
            }
        });
    }

    /**
     * Sends itemCount and the item id to the basket. A logged-in user sends no basket id, while a
     * guest sends MainActivity.basketId, and the boolean passed to DataContainer differs between
     * the two. On the UI thread it restores the button, collapses the sheet and opens the added
     * sheet when checkAddedToBasket succeeds.
     */
    class addToBasket implements Runnable
    {
        @Override
        public void run() {
            GeneralResponse res;
            String json;
            if(MainActivity.tokenResponse!=null){
                // The id goes into the request as an int, so it must be a whole number.
                json= ObjectGenerator.addBasketWithoutBasketIdObject(itemCount,Integer.parseInt(item.id.toString()));
                res= DataContainer.addItemToBasket(getApplicationContext(),json,false);
            }else{
                json= ObjectGenerator.addBasketObject(MainActivity.basketId,itemCount,Integer.parseInt(item.id.toString()));
                res= DataContainer.addItemToBasket(getApplicationContext(),json,true);
            }
            final GeneralResponse generalResponse=res;
            if(progressBar!=null){
                progressBar.post(() -> {
                    try {
                        Utility.setProgressVisible(false,addProgressBar,btnAdd,ProductActivity.this,getResources().getString(R.string.btn_add_basket));
                        // The sheet is collapsed whatever the outcome of the request.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        if(checkAddedToBasket(generalResponse)){
                            showAddedItemToBasketBottomSheet();
                        }
                    }catch (Exception e){
                        Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show() ;
                    }
                });
            }
        }
    }

    /**
     * Fills both price areas, the page and the bottom panel, from productResponse, then wires the
     * count controls. The bottom discount rows are touched only when item is in stock.
     */
    private void initItemPrice() {
        boolean haveDiscount;
        CustomTextView currency=findViewById(R.id.currency);
        CustomTextViewBold originalPrice=findViewById(R.id.originalPrice);
        CustomTextViewBold discountPercentage=findViewById(R.id.discountPercentage);
        CustomTextViewBold newPrice=findViewById(R.id.newPrice);
        CustomTextViewBold profitText=findViewById(R.id.profitText);
        CustomTextViewBold itemPrice=findViewById(R.id.itemPrice);
        LinearLayout discountLayout=findViewById(R.id.discountLayout);
        LinearLayout profitView=findViewById(R.id.profitView);
        CustomTextView unit=findViewById(R.id.unit);

        CustomTextView currencyBottom=findViewById(R.id.currencyBottom);
        CustomTextViewBold originalPriceBottom=findViewById(R.id.originalPriceBottom);
        CustomTextViewBold discountPercentageBottom=findViewById(R.id.discountPercentageBottom);
        CustomTextViewBold itemPriceBottom=findViewById(R.id.itemPriceBottom);
        LinearLayout discountLayoutBottom=findViewById(R.id.discountLayoutBottom);
        LinearLayout profitViewBottom=findViewById(R.id.profitViewBottom);
        CustomTextView unitBottom=findViewById(R.id.unitBottom);
        try {
            // A discount counts only when its text is neither empty nor "0"; a null discount or
            // any exception means no discount. For example, a discount of "0" hides the
            // struck-through price and the profit rows.
            haveDiscount= productResponse.productPrice.discount != null && !productResponse.productPrice.discount.toString().equals("") && !productResponse.productPrice.discount.toString().equals("0");
        }catch (Exception e){
            haveDiscount=false;
        }
        String itemPriceString=getResources().getString(R.string.itemPrice);
        unit.setText(itemPriceString);
        unitBottom.setText(itemPriceString);
        if(haveDiscount){
            String showingOriginalPrice= Utility.createAmountFormat(productResponse.productPrice.originalPrice +"");
            // The percentage gets a leading minus and a trailing percent sign, so 15 is shown as
            // -15%.
            String discountPercentageText="-"+ productResponse.productPrice.discountPercentage+"%";
            originalPrice.setText(showingOriginalPrice);
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
            discountPercentage.setText(discountPercentageText);
            // When a discount exists, profit must be non-null, since its toString is taken here.
            profitText.setText(Utility.createAmountFormat(productResponse.productPrice.profit.toString()+""));
            discountLayout.setVisibility(View.VISIBLE);
            profitView.setVisibility(View.VISIBLE);
            if(item.inStock){
                originalPriceBottom.setText(showingOriginalPrice);
                originalPriceBottom.setPaintFlags(originalPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercentageBottom.setText(discountPercentageText);
                profitTextBottom.setText(Utility.createAmountFormat(productResponse.productPrice.profit.toString()+""));
                discountLayoutBottom.setVisibility(View.VISIBLE);
                profitViewBottom.setVisibility(View.VISIBLE);
            }
        }else{
            discountLayout.setVisibility(View.GONE);
            profitView.setVisibility(View.GONE);
            if(item.inStock){
                discountLayoutBottom.setVisibility(View.GONE);
                profitViewBottom.setVisibility(View.GONE);
            }
        }

        // The price text follows productResponse's stock and sellable flags, while the count
        // controls below follow item's. They agree unless the screen was opened with
        // isDetailCompleted, when item keeps the values the caller passed.
        if(productResponse.product.inStock&&productResponse.product.isSellable){
            String showingNewPrice= Utility.createAmountFormat(productResponse.productPrice.price +"");
            newPrice.setText(showingNewPrice);
            newPrice.setTextColor(getResources().getColor(R.color.black));
            currency.setVisibility(View.VISIBLE);
            itemPrice.setText(Utility.createAmountFormat(productResponse.productPrice.unitPrice +""));
            itemPriceBottom.setText(Utility.createAmountFormat(productResponse.productPrice.unitPrice +""));
            // The bottom total starts at the single-item price, matching the initial itemCount of
            // 1.
            newPriceBottom.setText(showingNewPrice);
            newPriceBottom.setTextColor(getResources().getColor(R.color.black));
            currencyBottom.setVisibility(View.VISIBLE);
        }
        else{
            newPrice.setText("موجود نیست");
            newPrice.setTextColor(getResources().getColor(R.color.grayCC));
            currency.setVisibility(View.GONE);
            newPriceBottom.setText("موجود نیست");
            newPriceBottom.setTextColor(getResources().getColor(R.color.grayCC));
            currencyBottom.setVisibility(View.GONE);
        }

        if(item.inStock&&item.isSellable){
            CustomButtonBold btnPlus=findViewById(R.id.btn_plus);
            CustomButtonBold btnMines=findViewById(R.id.btn_mines);
            // A final copy, so the click lambdas below can capture it.
            final boolean hasDiscount=haveDiscount;

            // Tapping the count opens the count dialog, pre-filled with the current count text.
            countText.setOnClickListener(view -> {
                dialogSelectCount(countText.getText().toString(),hasDiscount,item);
            });

            btnPlus.setOnClickListener(view -> {
                itemCount++;
                countText.setText(itemCount+"");
                if(hasDiscount){
                    // Bottom totals are the unit amount times the selected count before
                    // formatting. For example, a price of 12500 and a count of 3 give 37500. Both
                    // profit and price must parse as whole numbers.
                    String countBottomString=itemCount*Long.parseLong(productResponse.productPrice.profit.toString())+"";
                    profitTextBottom.setText(Utility.createAmountFormat(countBottomString));
                }
                String countBottomString=itemCount*Long.parseLong(productResponse.productPrice.price.toString())+"";
                newPriceBottom.setText(Utility.createAmountFormat(countBottomString));
            });
            btnMines.setOnClickListener(view -> {
                // The minus button stops at 1, so the count never drops to zero through it.
                if(itemCount!=1){
                    itemCount--;
                    countText.setText(itemCount+"");
                    if(hasDiscount){
                        String countBottomString=itemCount*Long.parseLong(productResponse.productPrice.profit.toString())+"";
                        profitTextBottom.setText(Utility.createAmountFormat(countBottomString));
                    }
                    String countBottomString=itemCount*Long.parseLong(productResponse.productPrice.price.toString())+"";
                    newPriceBottom.setText(Utility.createAmountFormat(countBottomString));
                }
            });
        }
    }

    /**
     * A null or empty description hides the text view instead of leaving a blank line.
     */
    private void initDescriptionText() {
        CustomTextView descriptionText=findViewById(R.id.descriptionText);
        if(productResponse.productDetails.description!=null) {
            if (productResponse.productDetails.description.equalsIgnoreCase(""))
                descriptionText.setVisibility(View.GONE);
            else
                descriptionText.setText(productResponse.productDetails.description);
        }else{
            descriptionText.setVisibility(View.GONE);
        }

    }

    private void initItemsBasicDetail() {
        CustomTextViewBold title=findViewById(R.id.title);
        CustomTextView count=findViewById(R.id.count);
        CustomTextView brandName=findViewById(R.id.brandName);
        CustomTextView limitText=findViewById(R.id.limitText);

        if(productResponse.product.title!=null)
            title.setText(productResponse.product.title);

        // An absent items-per-box value leaves the count empty; otherwise it is that value, a
        // space and the product unit.
        count.setText(productResponse.productPrice.itemsInOneBox!=null?productResponse.productPrice.itemsInOneBox+" "+productResponse.product.unit:"");

        // The brand name is shown and made clickable only when present, and a tap opens the
        // brand's listing by its id and name. productResponse.brand itself must not be null here.
        if(productResponse.brand.name!=null){

            brandName.setText(productResponse.brand.name);
            brandName.setOnClickListener(view -> {
                if(Utility.isNetworkConnectionAvailable(getApplicationContext())){
                    TransferClass.openBannerActivity(getApplicationContext(),null,productResponse.brand.id.toString(),productResponse.brand.name);
                }
            });
        }

        // A sell limit makes the notice visible, and its limit text must parse as an int. When the
        // limit object exists but its limit is null, the view is shown without new text.
        if(productResponse.sellLimit!=null){
            limitText.setVisibility(View.VISIBLE);
            if(productResponse.sellLimit.limit!=null)
                limitText.setText("دارای محدودیت خرید روزانه "+(Integer.parseInt(productResponse.sellLimit.limit))+" "+productResponse.product.packaging+" می باشد");
        }else{
            limitText.setVisibility(View.GONE);
        }
    }

    private void checkIfItemInStock(){
        // Animates in either the buy panel or the out-of-stock notice at the bottom, chosen by
        // item's stock and sellable flags.
        if(item.inStock&&item.isSellable){
            Utility.startAnimation(findViewById(R.id.coordinator),findViewById(R.id.parent), R.id.coordinator, Gravity.BOTTOM);
        }else{
            Utility.startAnimation(findViewById(R.id.notInStockError),findViewById(R.id.parent), R.id.notInStockError, Gravity.BOTTOM);
        }
    }

    private void initFeatures() {
        Boolean hasContent=false;
        // hasContent records whether the builder already holds content. The first entry replaces the
        // builder, and later entries are appended. Each feature is written with a leading line
        // break.
        StringBuilder stringBuilder=new StringBuilder();
        if(productResponse.availableQuantities!=null){
            hasContent=true;
            // The stock line is written first and ends with a line break, so the next entry starts
            // on a new line.
            stringBuilder=new StringBuilder("&#8226; موجودی: " + productResponse.availableQuantities+" "+productResponse.product.packaging+"<br/>");
        }

        if(productResponse.productPrice!=null){
            if(productResponse.productPrice.consumer!=null&&productResponse.productPrice.consumer.unit!=null){
                // The consumer unit price is parsed as a double and rounded with "%.0f" before
                // formatting; for example 12500.6 becomes 12501.
                String convertedNumber = String.format("%.0f", Double.parseDouble(productResponse.productPrice.consumer.unit.toString()));
                if(hasContent){
                    stringBuilder.append("&#8226; قیمت مصرف کننده: ").append(Utility.createAmountFormat(convertedNumber)).append(" تومان ");
                }else {
                    stringBuilder= new StringBuilder("&#8226; قیمت مصرف کننده: " + Utility.createAmountFormat(convertedNumber) + " تومان ");
                    hasContent=true;
                }
            }
            // Features are read only when productPrice is present, and productDetails must then be
            // non-null.
            if(productResponse.productDetails.features!=null){
                for (String feature:productResponse.productDetails.features) {
                    if(hasContent){
                        stringBuilder.append( "<br/>&#8226; ").append(feature);
                    }else {
                        // The first feature still starts with a line break, so with no stock or
                        // consumer line before it the text opens with an empty line.
                        stringBuilder= new StringBuilder("<br/>&#8226; " + feature);
                        hasContent=true;
                    }
                }
            }
        }

        CustomTextView detailText=findViewById(R.id.detailText);
        // The built string is HTML: bullets are character entities and breaks are br tags,
        // rendered by Html.fromHtml.
        detailText.setText(Html.fromHtml(String.valueOf(stringBuilder)));
    }

    private void initListViewDetail() {
        // Only the first specification group is shown.
        if(productResponse.specifications!=null&&!productResponse.specifications.isEmpty()){
            ListView listView=findViewById(R.id.listview);
            // The list is sized to show all rows without scrolling: 26 dp per row plus 19 pixels.
            // The cast truncates the row height first, so at density 2.75 a row is 71 pixels and
            // four rows give 71*4+19 = 303.
            float dpHeight = 26 * getResources().getDisplayMetrics().density;
            RelativeLayout listViewLayout=findViewById(R.id.listViewLayout);
            int totalHeight=(int) dpHeight*( productResponse.specifications.get(0).groupItems.size())+19;
            listViewLayout.getLayoutParams().height=totalHeight;
            listView.getLayoutParams().height=totalHeight;
            listView.setAdapter(new ItemDetailAdapter(getApplicationContext(),productResponse.specifications.get(0).groupItems));
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the default display's metrics through WindowManager; used for the pager height and for
     * the related card width.
     */
    private DisplayMetrics generateMetrics(Context context){
        DisplayMetrics displayMetrics=new DisplayMetrics();
        WindowManager windowmanager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay=windowmanager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Opens a non-cancelable dialog to type a count, pre-filled with text. Select validates
     * through nextButtonHasError, then hides the keyboard, stores the count and recomputes the
     * bottom totals from the item argument's prices; the later button only closes the dialog.
     */
    private void dialogSelectCount(String text, boolean haveDiscount, ItemsObject item) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.dialog_select_count, null);
        Dialog dialog = new Dialog(layoutInflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        // Resize mode lets the window shrink when the keyboard opens, so the dialog's buttons stay
        // reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        CustomButtonBold btnSelect = dialogView.findViewById(R.id.btn_select);
        CustomButtonBold btnLater = dialogView.findViewById(R.id.btn_later);
        countEdittext = dialogView.findViewById(R.id.countEdittext);
        countEdittext.setText(text);
        btnSelect.setOnClickListener(v -> {
            if(!nextButtonHasError()){
                closeEditTexts();
                countText.setText(Objects.requireNonNull(countEdittext.getText()).toString());
                // The field was already checked for empty and zero, so it parses as an int here.
                itemCount=Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());

                if(haveDiscount){
                    // Same totals as the plus and minus buttons; for example a count of 4 and a
                    // profit of 2000 give 8000.
                    String countBottomString=itemCount*Long.parseLong(item.productPrice.profit.toString())+"";
                    profitTextBottom.setText(Utility.createAmountFormat(countBottomString));
                }
                String countBottomString=itemCount*Long.parseLong(item.productPrice.price.toString())+"";
                newPriceBottom.setText(Utility.createAmountFormat(countBottomString));

                dialog.dismiss();
                // Cleared so the validators never reach the field of a closed dialog.
                countEdittext=null;
            }
        });
        btnLater.setOnClickListener(v -> {
            dialog.dismiss();
            countEdittext=null;
        });
        dialog.show();
    }

    /**
     * Returns false, meaning no error, only when a connection is available and the text is neither
     * empty nor zero. With no connection it returns true and the dialog stays open.
     */
    private Boolean nextButtonHasError(){
        // Only empty text and zero are rejected with the count error. Text that does not parse as
        // an int throws, shows the general error and also returns true.
        if(Utility.isNetworkConnectionAvailable(getApplicationContext())){
            try {
                if (Objects.requireNonNull(countEdittext.getText()).toString().length() == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_count)).show();
                }else if(Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString())==0){
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_count)).show();
                }
                else{
                    return false;
                }
            }catch (Exception e){
                Utility.customizeSnackBar(snackbar,getApplicationContext(),getResources().getString(R.string.error_general)).show() ;
            }
        }
        return true;
    }

    private void closeEditTexts(){
        // Hides the keyboard for the dialog's field; countEdittext must still be set, so this runs
        // before the select handler clears it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
     * same URI, such as a recycled card, appear without the fade. Seen URIs are kept per listener
     * instance, and each adapter creates its own.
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

    /**
     * Binds related products as fixed-size horizontal cards. Each card shows title, box count,
     * prices and image, and a tap opens this screen for that product.
     */
    public class GridElementAdapter extends RecyclerView.Adapter<GridElementAdapter.SimpleViewHolder> {

        private final Context context;
        private final ArrayList<ItemsObject> array;
        private final int width;
        private final int height;
        private final int itemsHeight;
        private final DisplayImageOptions options;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public GridElementAdapter(Context context, ArrayList<ItemsObject> items) {
            this.context = context;
            this.array = items;
            float densityMultiplier = context.getResources().getDisplayMetrics().density;
            float margin = 12 * densityMultiplier;
            int widthPx=generateMetrics(context).widthPixels;
            // Cards are sized from the screen width so about 2.2 fit across: on a 1080-pixel
            // screen at density 3 the margin is 36, the width (1080-36)/2.2 truncates to 474, and
            // the height is twice that, 948.
            this.width=(int)((widthPx - margin)/2.2 );
            this.height=width*2;

            DisplayMetrics displayMetrics=new DisplayMetrics();
            WindowManager windowmanager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay=windowmanager.getDefaultDisplay();
            defaultDisplay.getMetrics(displayMetrics);
            // The image area is half the screen width, 540 pixels on a 1080-pixel screen, and is
            // applied in each view holder.
            this.itemsHeight =displayMetrics.widthPixels/2;


            // One placeholder is used while loading, on failure and for an empty URI, and images
            // are cached both in memory and on disk.
            this.options = new DisplayImageOptions.Builder()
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

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.row_items_home, parent, false);
            // The inflated layout params are overridden with the sizes computed in the
            // constructor.
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            return new SimpleViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, int position) {
            // Every related item must carry a non-null productPrice, since the count and prices
            // below read it.
            final ItemsObject item = array.get(position);
            holder.title.setText(item.title);
            String countString=item.productPrice.itemsInOneBox!=null?item.productPrice.itemsInOneBox+" "+item.unit:"";
            holder.count.setText(countString);
            boolean haveDiscount;
            try {
                // Same discount rule as the page price: null, empty or "0" means no discount, and
                // any exception counts as none.
                haveDiscount= item.productPrice.discount!=null&&!item.productPrice.discount.toString().equals("")&&!item.productPrice.discount.toString().equals("0");
            }catch (Exception e){
                haveDiscount=false;
            }
            if(haveDiscount) {
                String showingOriginalPrice= Utility.createAmountFormat(item.productPrice.originalPrice +"");
                String discountPercentageText="-"+ item.productPrice.discountPercentage+"%";
                holder.originalPrice.setText(showingOriginalPrice);
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountPercentage.setText(discountPercentageText);
                holder.discountLayout.setVisibility(View.VISIBLE);
            }else{
                holder.discountLayout.setVisibility(View.GONE);
            }
            if(item.inStock&&item.isSellable){
                String showingNewPrice= Utility.createAmountFormat(item.productPrice.price +"");
                holder.newPrice.setText(showingNewPrice);
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.black));
                holder.currency.setVisibility(View.VISIBLE);
            }
            else{
                holder.newPrice.setText("موجود نیست");
                holder.newPrice.setTextColor(context.getResources().getColor(R.color.grayCC));
                holder.currency.setVisibility(View.GONE);
            }
            // The shared listener fades each image in only on its first load.
            ImageLoader.getInstance().displayImage(item.image, holder.image,  options, animateFirstListener);
            holder.btnClick.setOnClickListener(v -> {
                if(Utility.isNetworkConnectionAvailable(context)){
                    // The new screen gets this card's item with isDetailCompleted true, so its
                    // detail response will not overwrite the item or rebuild the pager.
                    Intent intent=new Intent(ProductActivity.this,ProductActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("item",item);
                    intent.putExtra("isDetailCompleted",true);
                    startActivity(intent);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply the item positions.
            return position;
        }

        public class SimpleViewHolder extends RecyclerView.ViewHolder {
            public final CustomTextView title;
            public final ImageView image;
            public final CustomTextViewBold count;
            public final CustomTextViewBold originalPrice;
            public final CustomTextViewBold discountPercentage;
            public final CustomTextViewBold newPrice;
            public final LinearLayout discountLayout;
            public final Button btnClick;
            public final CustomTextView currency;

            public SimpleViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                image = view.findViewById(R.id.image);
                count = view.findViewById(R.id.count);
                originalPrice=view.findViewById(R.id.originalPrice);
                discountPercentage=view.findViewById(R.id.discountPercentage);
                newPrice=view.findViewById(R.id.newPrice);
                discountLayout=view.findViewById(R.id.discountLayout);
                btnClick=view.findViewById(R.id.btnClick);
                currency=view.findViewById(R.id.currency);
                // The card's own add button area is hidden in this list.
                view.findViewById(R.id.addBtnLayout).setVisibility(View.GONE);
                image.getLayoutParams().height = itemsHeight;
            }
        }
    }
}
