/*
 * Hosts the main shopping screen: a three-tab bottom bar that swaps fragments into one frame, a
 * header with basket badge, search and a floating action button, and an in-layout bottom sheet
 * where a product's quantity is chosen and added to the basket. onCreate fixes the setup order:
 * analytics, a guest basket id kept through StoreClass, launch extras copied into static fields,
 * views and image loader, the add sheet, then notification permission and the messaging token.
 * Network calls run in inner Runnable classes on plain threads and post their results back to the
 * main thread through a view's post, writing public static fields such as basketResponse,
 * userObject, juridicalObject and basketId. onResume reacts to static one-shot flags and to a
 * returning intent URI, and resets justLogin, openBasket and itemAddedToBasket when it acts on
 * them.
 */
package com.selteto.bonakmarket.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomEditTextView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.fragments.MainTabCategoriesFragment;
import com.selteto.bonakmarket.fragments.MainTabHomeFragment;
import com.selteto.bonakmarket.fragments.MainTabUserProfileFragment;
import com.selteto.bonakmarket.models.AddBasketResponse;
import com.selteto.bonakmarket.models.AddressesResponse;
import com.selteto.bonakmarket.models.BasketResponse;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.models.CheckoutDetailResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.HomeObject;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.models.JuridicalObject;
import com.selteto.bonakmarket.models.JuridicalProfileResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.models.UserObject;
import com.selteto.bonakmarket.models.UserProfileResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class MainActivity extends AppCompatActivity {
    /**
     * Public static state outlives any one instance and is written both on the main thread and
     * inside the background Runnables below; tokenResponse is reloaded from StoreClass at the
     * start of every getBasket run, and whether it is null decides between logged-in and guest
     * basket requests.
     */
    public static TokenResponse tokenResponse;
    public static AddressesResponse addressesResponse;
    public static UserObject userObject;
    public static JuridicalObject juridicalObject;
    public static ArrayList<CategoriesObject> categories;
    public static ArrayList<HomeObject> homeObject;
    /**
     * Read in onResume: DELIVER_TIME selects checkout sheet type 0 and one other fixed string
     * selects type 1; showCheckoutForPaymentBottomSheet sets it back to null so the sheet appears
     * once per payment.
     */
    public static String selectedPaymentMethodId;
    /**
     * Filled from the orderIdentifier query parameter of a returning intent URI; getCheckoutDetail
     * uses it as the lookup key and the order sheets display it, or empty text when null.
     */
    public static String orderIdentifier;
    public static BasketResponse basketResponse;
    /**
     * Guest basket key: read or generated in initBasketId, replaced when an add-to-basket response
     * carries a basket id, and sent only on guest requests (tokenResponse null).
     */
    public static String basketId;
    /**
     * One-shot flag raised after a successful add; checkIfItemAdded clears it, shows the
     * confirmation sheet and refreshes the basket.
     */
    public static boolean itemAddedToBasket;
    /**
     * When true, the next onResume clears it, returns to the home tab and, for a just-registered
     * token, shows the new-user dialog.
     */
    public static boolean justLogin;
    /**
     * Set from the launch or returning intent extras; onResume clears it and opens the basket
     * sheet 600 ms later when online.
     */
    public static boolean openBasket;
    /**
     * When true, initView hides the stage label; when false it is shown.
     */
    public static boolean isProduction = true;
    /**
     * Starts empty and changes only when a token fetch in getToken succeeds.
     */
    public static String fbToken = "";
    /**
     * Tab indices used as switch labels in selectTab; as final ints with constant initializers
     * they are compile-time constants, which case labels require.
     */
    private final int tab0 = 0, tab1 = 1, tab2 = 2;
    /**
     * selectedTabIndex lets HandleClick ignore a tap on the tab already shown. itemCount is the
     * quantity in the add sheet: setBottomSheet resets it to 1, the plus, minus and dialog
     * controls change it, and addToBasket reads it on its worker thread when building the request.
     */
    private int selectedTabIndex = 0, itemCount = 1;
    private ImageView tab0Image, tab1Image, tab2Image;
    private CustomTextView tab0Text, tab1Text, tab2Text;

    private ImageView titleImageView, singleLine;
    private CustomTextViewBold countText, newPriceBottom, profitTextBottom, titleTextView, basketCountText;

    /**
     * Set only while the quantity dialog is open and nulled when that dialog closes;
     * nextButtonHasError and closeEditTexts dereference it, so they are only called from inside
     * that dialog.
     */
    private CustomEditTextView countEdittext;

    /**
     * Controls the in-layout add sheet, configured in initBottomSheet to move only between hidden
     * and expanded.
     */
    private BottomSheetBehavior<LinearLayout> addItemBottomSheetBehavior;

    private ProgressBar addProgressBar;
    private CustomButtonBold btnAdd;

    private Button btnCloseBottomSheet;

    /**
     * Tab fragments are created lazily in HandleClick and kept, so switching back to a tab reuses
     * the same instance.
     */
    private MainTabCategoriesFragment mainTabCategoriesFragment;
    private MainTabUserProfileFragment mainTabUserProfileFragment;
    private MainTabHomeFragment mainTabHomeFragment;

    private final int PERMISSION_REQUEST_CODE = 123;

    /**
     * Armed for 2000 ms by the first back press; a second press in that window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Built once in initView and reused: every message passes through Utility.customizeSnackBar
     * with its own text.
     */
    private Snackbar snackbar;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Container of the floating action button; onResume hides it and slides it back in.
     */
    private FrameLayout actionButtonFrame;

    /**
     * Setup order matters: initBasketId fills basketId before onResume's first basket request, and
     * initView creates the snackbar and header views that onResume and the background callbacks
     * touch; setupFBToken comes last because it may open the permission prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initFirebase();

        initBasketId();

        initData();

        initView();

        initBottomSheet();

        setupFBToken();

    }

    /**
     * Drops view and helper references; the Runnables test titleImageView or btnCloseBottomSheet
     * for null before posting, so work finishing after destruction skips its UI step. Static
     * fields are left as they are for the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.tab0Image = null;
        this.tab1Image = null;
        this.tab2Image = null;
        this.tab0Text = null;
        this.tab1Text = null;
        this.tab2Text = null;
        this.titleTextView = null;
        this.basketCountText = null;
        this.titleImageView = null;
        this.btnAdd = null;
        this.addProgressBar = null;
        this.addItemBottomSheetBehavior = null;
        this.btnCloseBottomSheet = null;
        this.snackbar = null;
        this.singleLine = null;
        this.mainTabUserProfileFragment = null;
        this.countEdittext = null;
        this.countText = null;
        this.profitTextBottom = null;
        this.newPriceBottom = null;
        this.mFirebaseAnalytics = null;
        this.actionButtonFrame = null;
    }

    private void initFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Reuses the stored guest basket id, or creates a random UUID and stores it, so later reads
     * from StoreClass return the same id and the guest keeps one basket.
     */
    private void initBasketId() {
        basketId = StoreClass.getBasketId(getApplicationContext());

        if (basketId == null) {
            basketId = UUID.randomUUID().toString();
            StoreClass.setBasketId(getApplicationContext(), basketId);
        }
    }

    /**
     * From Android 13 (TIRAMISU, API 33) posting notifications needs a runtime permission; on
     * older versions the token is fetched directly.
     */
    private void setupFBToken() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();
        } else {
            onNotificationPermissionGranted();
        }
    }

    /**
     * Requests the permission only when it is not already held; the answer arrives asynchronously
     * in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    PERMISSION_REQUEST_CODE);
        } else {
            onNotificationPermissionGranted();
        }
    }

    /**
     * Only the first result is read because exactly one permission was requested; an empty result
     * array, as when the request is interrupted, is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onNotificationPermissionGranted();
            } else {
                onNotificationPermissionDenied();
            }
        }
    }

    /**
     * Denial does nothing, so fbToken keeps its previous value, which is empty unless an earlier
     * fetch in this process succeeded.
     */
    private void onNotificationPermissionDenied() {

    }

    private void onNotificationPermissionGranted() {
        getToken();
    }

    /**
     * Asynchronous: the listener runs later on completion, so fbToken can still be empty right
     * after this returns; a failed task leaves the old value.
     */
    public void getToken() {
        // Get FB Token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }

                    fbToken = task.getResult();
                });
    }


    /**
     * Copies launch extras into static fields. An exception during the casts is swallowed, so
     * fields read before it keep their new values and the rest keep whatever an earlier instance
     * left; with no extras at all nothing is overwritten. categories and homeObject are then made
     * non-null so they can be iterated without checks.
     */
    private void initData() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            try {

                openBasket = bundle.getBoolean("openBasket");
                categories = (ArrayList<CategoriesObject>) bundle.getSerializable("categories");
                homeObject = (ArrayList<HomeObject>) bundle.getSerializable("homeObject");
                userObject = (UserObject) bundle.getSerializable("userObject");
                juridicalObject = (JuridicalObject) bundle.getSerializable("juridicalObject");
            } catch (Exception ignore) {
            }
        }

        if (categories == null) {
            categories = new ArrayList<>();
        }

        if (homeObject == null) {
            homeObject = new ArrayList<>();
        }

    }


    private void initView() {


        // Universal Image Loader setup: thread priority 3 (NORM_PRIORITY 5 minus 2), one cached
        // size per image in memory, MD5-named disk files, a 2 MiB LRU memory cache (2 * 1024 *
        // 1024 = 2,097,152 bytes), a 50 MiB disk cache and LIFO order so the most recently
        // requested images load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);//Do not Remove


        // Anchored to the decor view so it can be shown whichever fragment is in the frame.
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);//initSnackbar

        TextView stage = findViewById(R.id.stage);

        if (isProduction) {
            stage.setVisibility(View.GONE);
        } else {
            stage.setVisibility(View.VISIBLE);

        }

        tab0Image = findViewById(R.id.image0);
        tab1Image = findViewById(R.id.image1);
        tab2Image = findViewById(R.id.image2);

        tab0Text = findViewById(R.id.text0);
        tab1Text = findViewById(R.id.text1);
        tab2Text = findViewById(R.id.text2);

        titleImageView = findViewById(R.id.title_logo);
        titleTextView = findViewById(R.id.title_text);
        singleLine = findViewById(R.id.singleLine);

        countText = findViewById(R.id.countText);
        newPriceBottom = findViewById(R.id.newPriceBottom);

        profitTextBottom = findViewById(R.id.profitTextBottom);

        basketCountText = findViewById(R.id.basket_count);

        // The floating frame is kept in a field because onResume animates it; the button inside it
        // only needs a local.
        actionButtonFrame = findViewById(R.id.goftinoLayout);

        ImageButton btnGoftino = findViewById(R.id.goftino);

        // Each header action first checks connectivity and does nothing when offline.
        btnGoftino.setOnClickListener(v -> {
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                TransferClass.openGoftinoActivity(getApplicationContext());
            }
        });

        View btnBasket = findViewById(R.id.btn_basket);

        btnBasket.setOnClickListener(v -> {
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                TransferClass.openBasketBottomSheet(getSupportFragmentManager());
            }
        });

        View btnSearch = findViewById(R.id.btnSearch);

        btnSearch.setOnClickListener(v -> {

            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                TransferClass.openSearchActivity(getApplicationContext());
            }
        });


        // This first home fragment is not stored in mainTabHomeFragment, so the first time
        // HandleClick returns to the home tab it creates its own instance.
        loadFragment(new MainTabHomeFragment());

        selectTab(tab0);
    }

    /**
     * Handles the intent that started or resumed the screen: it rereads openBasket and, for a URI
     * carrying orderIdentifier while online, starts getCheckoutDetail. The intent's extras,
     * action, data and flags are then emptied so a later onResume, for example after returning
     * from another activity, does not process the same data again.
     */
    private void checkBackToApp() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            openBasket = bundle.getBoolean("openBasket");

        }


        // getQueryParameter returns null when the parameter is absent, which overwrites any
        // earlier orderIdentifier and starts no request.
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            try {
                orderIdentifier = uri.getQueryParameter("orderIdentifier");
                if (orderIdentifier != null && Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
                    new Thread(new getCheckoutDetail()).start();
            } catch (Exception ignore) {
            }
        }


        //clear intent
        getIntent().replaceExtras(new Bundle());
        getIntent().setAction("");
        getIntent().setData(null);
        getIntent().setFlags(0);
    }

    /**
     * With hideable true, peek height 0 and skipCollapsed true, the sheet has no visible collapsed
     * state: it is either hidden or expanded.
     */
    private void initBottomSheet() {
        LinearLayout container = findViewById(R.id.bottomSheetContainer);
        addItemBottomSheetBehavior = BottomSheetBehavior.from(container);
        addItemBottomSheetBehavior.setHideable(true);
        addItemBottomSheetBehavior.setPeekHeight(0);
        addItemBottomSheetBehavior.setSkipCollapsed(true);
        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        btnCloseBottomSheet = findViewById(R.id.closeBtn);
        btnCloseBottomSheet.setOnClickListener(v -> addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        final ImageView arrowImage = findViewById(R.id.arrow_image);

        View btnExpand = findViewById(R.id.btnExpand);
        btnExpand.setOnClickListener(v -> {
            // The expand button toggles: any state other than expanded expands, expanded hides.
            if (addItemBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            else
                addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        // The close button appears on reaching expanded and disappears on reaching hidden;
        // intermediate states such as dragging or settling leave it unchanged.
        addItemBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    btnCloseBottomSheet.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    btnCloseBottomSheet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset goes from -1 when hidden through 0 to 1 when expanded, so the arrow
                // turns from -180° to 180°; fully expanded shows it at 180°.
                arrowImage.setRotation(slideOffset * 180);
            }
        });

        btnAdd = findViewById(R.id.btn_add);

        addProgressBar = findViewById(R.id.addProgressBar);
    }


    /**
     * Dispatches the three tab buttons by view id; each swaps the fragment, sets the header to
     * logo or a fixed title text, shows or hides the divider and recolours the tabs. A tap on the
     * tab already selected changes nothing.
     */
    public void HandleClick(View view) {
        if (view.getId() == R.id.btn_0) {
            if (selectedTabIndex != tab0) {
                if (mainTabHomeFragment == null) {
                    mainTabHomeFragment = new MainTabHomeFragment();
                }
                loadFragment(mainTabHomeFragment);
                titleTextView.setVisibility(View.GONE);
                titleImageView.setVisibility(View.VISIBLE);
                singleLine.setVisibility(View.VISIBLE);
                selectTab(tab0);
            }
        } else if (view.getId() == R.id.btn_1) {
            if (selectedTabIndex != tab1) {
                if (mainTabCategoriesFragment == null) {
                    mainTabCategoriesFragment = new MainTabCategoriesFragment();
                }
                loadFragment(mainTabCategoriesFragment);
                titleTextView.setText("دسته‌بندی‌ها");
                titleTextView.setVisibility(View.VISIBLE);
                titleImageView.setVisibility(View.GONE);
                singleLine.setVisibility(View.VISIBLE);
                selectTab(tab1);
            }
        } else if (view.getId() == R.id.btn_2) {
            if (selectedTabIndex != tab2) {
                if (mainTabUserProfileFragment == null) {
                    mainTabUserProfileFragment = new MainTabUserProfileFragment();
                }
                loadFragment(mainTabUserProfileFragment);
                titleTextView.setText("پروفایل");
                titleTextView.setVisibility(View.VISIBLE);
                titleImageView.setVisibility(View.GONE);
                singleLine.setVisibility(View.GONE);
                selectTab(tab2);
            }
        }
    }

    /**
     * replace removes whatever fragment sits in frameLayout, and the transaction is not added to
     * the back stack, so Back does not step between tabs and reaches onBackPressed instead; commit
     * applies the change asynchronously.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    /**
     * The chosen tab's text and icon get colorPrimary and the other two get color80; SRC_IN tints
     * the icon's opaque pixels with the colour. An index other than the three tab constants
     * changes nothing, including selectedTabIndex.
     */
    private void selectTab(int index) {
        switch (index) {
            case tab0:
                tab0Text.setTextColor(getResources().getColor(R.color.colorPrimary));
                tab1Text.setTextColor(getResources().getColor(R.color.color80));
                tab2Text.setTextColor(getResources().getColor(R.color.color80));

                tab0Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                tab1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);
                tab2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);

                selectedTabIndex = tab0;
                break;
            case tab1:
                tab0Text.setTextColor(getResources().getColor(R.color.color80));
                tab1Text.setTextColor(getResources().getColor(R.color.colorPrimary));
                tab2Text.setTextColor(getResources().getColor(R.color.color80));

                tab0Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);
                tab1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                tab2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);

                selectedTabIndex = tab1;
                break;
            case tab2:
                tab0Text.setTextColor(getResources().getColor(R.color.color80));
                tab1Text.setTextColor(getResources().getColor(R.color.color80));
                tab2Text.setTextColor(getResources().getColor(R.color.colorPrimary));

                tab0Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);
                tab1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color80), PorterDuff.Mode.SRC_IN);
                tab2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                selectedTabIndex = tab2;
                break;

        }
    }


    /**
     * Runs after onCreate and on every return to the screen, so the work below repeats on each
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The frame is hidden now and, 600 ms later, shown and slid in from 1000 px left of its
        // place over 600 ms; the null check skips this if onDestroy cleared the field in between.
        actionButtonFrame.setVisibility(View.GONE);

        new Handler().postDelayed(() -> {
            if (actionButtonFrame != null) {
                actionButtonFrame.setVisibility(View.VISIBLE);

                ObjectAnimator animation = ObjectAnimator.ofFloat(actionButtonFrame, "translationX", -1000f, 0f);
                animation.setDuration(600);
                animation.start();
            }
        }, 600);

        // Must run before the payment check below, because a returning URI sets orderIdentifier,
        // which the checkout sheet displays.
        checkBackToApp();

        // Any non-null value other than the two recognised strings shows nothing and stays set
        // until something else changes it.
        if (selectedPaymentMethodId != null) {
            if (selectedPaymentMethodId.equalsIgnoreCase("DELIVER_TIME"))
                showCheckoutForPaymentBottomSheet(0);
            else if (selectedPaymentMethodId.equalsIgnoreCase("BAROOK_POS"))
                showCheckoutForPaymentBottomSheet(1);

        }

        // The badge is refreshed from the server on every resume when online.
        if (Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
            new Thread(new getBasket()).start();


        // Only for a logged-in user: fetch the profile when none is held, otherwise fetch the
        // juridical profile if the user has one and it is not loaded. getUserProfile chains the
        // juridical fetch itself, so this branch never starts both. tokenResponse here may predate
        // the basket request just started, which reloads it on its own thread.
        if (tokenResponse != null) {
            if (userObject == null) {
                if (Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
                    new Thread(new getUserProfile()).start();
            } else if (userObject.hasJuridicalInfo && juridicalObject == null) {
                if (Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
                    new Thread(new getJuridicalProfile()).start();
            }
        }

        // After a login the screen goes back to the home tab with a new home fragment and the logo
        // header, matching what HandleClick does for the home tab.
        if (justLogin) {
            justLogin = false;
            loadFragment(new MainTabHomeFragment());
            titleTextView.setVisibility(View.GONE);
            titleImageView.setVisibility(View.VISIBLE);
            singleLine.setVisibility(View.VISIBLE);
            selectTab(tab0);

            if (tokenResponse != null && tokenResponse.justRegistered) {
                dialogNewUser();
            }
        }

        // Opening is delayed 600 ms on the main looper rather than done inside onResume.
        if (openBasket) {
            openBasket = false;
            if (Utility.isNetworkConnectionAvailable(getApplicationContext()))
                new Handler(Looper.getMainLooper()).postDelayed(this::openMyBasket, 600);
        }

        // Also checked on resume because the flag is static: a flag raised while this screen was
        // not in front is acted on 400 ms after it returns.
        new Handler(Looper.getMainLooper()).postDelayed(MainActivity.this::checkIfItemAdded, 400);
    }

    public void openMyBasket() {
        TransferClass.openBasketBottomSheet(getSupportFragmentManager());
    }

    /**
     * The badge shows the number of entries in items, e.g. 3 entries give "3", and is hidden for
     * an empty list; with no response or null items it is left as it was.
     */
    public void updateBasket() {
        if (basketResponse != null && basketResponse.items != null) {
            if (basketResponse.items.isEmpty())
                basketCountText.setVisibility(View.GONE);
            else {
                basketCountText.setText("" + basketResponse.items.size());
                basketCountText.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Public entry for starting a basket refresh; it does nothing when Utility reports no
     * connection.
     */
    public void getBasket() {
        if (Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
            new Thread(new getBasket()).start();
    }


    /**
     * Fills the add sheet for one product, wires its quantity controls and add button, then
     * expands it. itemCount returns to 1 on each call, and listeners are reassigned or cleared
     * here so none keeps a closure over a previous product.
     */
    public void setBottomSheet(final ItemsObject object) {
        itemCount = 1;

        final CustomTextViewBold title = findViewById(R.id.titleBottom);
        CustomTextView count = findViewById(R.id.countBottom);
        CustomTextView unit = findViewById(R.id.unitBottom);

        title.setText(object.title);

        // e.g. itemsInOneBox 12 and unit U give "12 U"; a null box size gives empty text.
        String packageCount = object.productPrice.itemsInOneBox != null ? object.productPrice.itemsInOneBox + " " + object.unit : "";
        count.setText(packageCount);

        unit.setText(getResources().getString(R.string.itemPrice) + " " + object.unit);

        final CustomTextView currency = findViewById(R.id.currencyBottom);
        final CustomTextViewBold originalPrice = findViewById(R.id.originalPriceBottom);
        final CustomTextViewBold discountPercentage = findViewById(R.id.discountPercentageBottom);
        CustomTextViewBold itemPrice = findViewById(R.id.itemPriceBottom);

        final LinearLayout discountLayout = findViewById(R.id.discountLayoutBottom);
        final LinearLayout profitLayout = findViewById(R.id.profitViewBottom);

        boolean hasDiscount;
        try {
            // A discount counts only when its string form is non-empty and not exactly "0"; a form
            // such as "0.0" does not equal "0" and so counts. Any exception while reading it
            // leaves hasDiscount false.
            hasDiscount = object.productPrice.discount != null && !object.productPrice.discount.toString().isEmpty() && !object.productPrice.discount.toString().equals("0");

        } catch (Exception ignore) {
            hasDiscount = false;
        }

        if (hasDiscount) {
            String originalPriceText = Utility.createAmountFormat(object.productPrice.originalPrice + "");
            String discountPercentageText = "-" + object.productPrice.discountPercentage + "%";

            // Out-of-stock items hide the discount and profit rows even when a discount exists.
            if (object.inStock) {
                originalPrice.setText(originalPriceText);
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//STRIKETHROUGH


                discountPercentage.setText(discountPercentageText);


                profitTextBottom.setText(Utility.createAmountFormat(object.productPrice.profit.toString()));

                discountLayout.setVisibility(View.VISIBLE);
                profitLayout.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
                profitLayout.setVisibility(View.GONE);
            }
        } else {
            discountLayout.setVisibility(View.GONE);
            profitLayout.setVisibility(View.GONE);
        }

        // Prices are shown only for items both in stock and sellable; otherwise a fixed
        // unavailable text in grey replaces the total and the currency is hidden.
        if (object.inStock && object.isSellable) {
            String newPriceText = Utility.createAmountFormat(object.productPrice.price + "");
            String itemPriceText = Utility.createAmountFormat(object.productPrice.unitPrice + "");

            itemPrice.setText(itemPriceText);//price per item
            newPriceBottom.setText(newPriceText);//total price
            newPriceBottom.setTextColor(getResources().getColor(R.color.black));
            currency.setVisibility(View.VISIBLE);
        } else {
            newPriceBottom.setText("موجود نیست");
            newPriceBottom.setTextColor(getResources().getColor(R.color.grayCC));
            currency.setVisibility(View.GONE);
        }

        if (object.inStock && object.isSellable) {
            final CustomButtonBold btnPlus = findViewById(R.id.btn_plus);
            final CustomButtonBold btnMines = findViewById(R.id.btn_mines);

            countText.setText(itemCount + "");

            // Copied into an effectively final local because the lambdas below cannot capture
            // hasDiscount, which is assigned in two places.
            final boolean finalHasDiscount = hasDiscount;
            countText.setOnClickListener(v -> dialogSelectCount(countText.getText().toString(), finalHasDiscount, object));

            // Totals are recomputed from the per-unit figures: price text 25000 with itemCount 3
            // gives 75000 before formatting; the product uses long arithmetic, and parseLong needs
            // the price and profit strings to be whole numbers. There is no upper limit on
            // itemCount.
            btnPlus.setOnClickListener(v -> {
                itemCount++;

                countText.setText(itemCount + "");
                if (finalHasDiscount) {
                    String profitTotal = (itemCount * Long.parseLong(object.productPrice.profit.toString())) + "";
                    profitTextBottom.setText(Utility.createAmountFormat(profitTotal));
                }

                String priceText = Utility.createAmountFormat((itemCount * Long.parseLong(object.productPrice.price.toString())) + "");
                newPriceBottom.setText(priceText);

            });

            // The count stops at 1; a press at 1 changes nothing.
            btnMines.setOnClickListener(v -> {
                if (itemCount != 1) {
                    itemCount--;
                    countText.setText(itemCount + "");

                    if (finalHasDiscount) {
                        String profitTotal = (itemCount * Long.parseLong(object.productPrice.profit.toString())) + "";
                        profitTextBottom.setText(Utility.createAmountFormat(profitTotal));
                    }

                    String priceText = Utility.createAmountFormat((itemCount * Long.parseLong(object.productPrice.price.toString())) + "");
                    newPriceBottom.setText(priceText);

                }

            });

        } else {
            // Clearing matters because the same views are reused: without it a non-sellable
            // product would keep the quantity controls of the last sellable one.
            countText.setOnClickListener(null);
            findViewById(R.id.btn_plus).setOnClickListener(null);
            findViewById(R.id.btn_mines).setOnClickListener(null);
        }
        // The button shows progress and the add runs on a worker thread; the listener is replaced
        // on each setBottomSheet call so it targets the current product.
        btnAdd.setOnClickListener(v -> {
            if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
                try {
                    Utility.setProgressVisible(true, addProgressBar, btnAdd, MainActivity.this, getResources().getString(R.string.btn_add_basket));

                    new Thread(new addToBasket(object)).start();
                } catch (Exception ignore) {
                }
            }
        });

        addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Both callers post to the main looper, so whichever runs first consumes the flag and the
     * other finds it cleared; the sheet appears once per add.
     */
    private void checkIfItemAdded() {
        if (itemAddedToBasket) {
            itemAddedToBasket = false;
            showAddedItemToBasketBottomSheet();
            new Thread(new getBasket()).start();
        }
    }

    /**
     * Maps Utility.isResultAvailable's answer to a boolean: "true" parses the body, an empty
     * string shows the generic error, and any other string is shown as the message. A null parse
     * result shows the generic error; an exception returns false with no message.
     */
    private boolean checkResultAfterItemAddedToBasket(GeneralResponse generalResponse) {
        boolean isAdded = false;
        try {
            String result = Utility.isResultAvailable(generalResponse, getApplicationContext());

            if (result.equalsIgnoreCase("true")) {
                AddBasketResponse parsedResult = new Gson().fromJson(generalResponse.result, AddBasketResponse.class);

                if (parsedResult != null) {
                    // A basket id issued by the server replaces the stored one and the static
                    // basketId field, so later guest requests address that basket.
                    if (parsedResult.basketId != null) {
                        basketId = parsedResult.basketId;
                        StoreClass.setBasketId(getApplicationContext(), basketId);
                    }

                    isAdded = true;
                } else Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception ignore) {
        }

        return isAdded;
    }

    //show bottom sheet (added item to basket)
    private void showAddedItemToBasketBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);

        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_added, findViewById(R.id.bottomSheetContainerLin));

        View btnLater = bottomSheetView.findViewById(R.id.btn_later);
        btnLater.setOnClickListener(v -> bottomSheetDialog.dismiss());

        View btnBasket = bottomSheetView.findViewById(R.id.btn_basket);
        btnBasket.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openBasketBottomSheet(getSupportFragmentManager());
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    /**
     * Clears selectedPaymentMethodId first so a later resume does not show this again; type 1
     * selects the alternate layout and any other value the default one.
     */
    private void showCheckoutForPaymentBottomSheet(int type) {
        selectedPaymentMethodId = null;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);

        int layoutId = R.layout.bottom_sheet_checkout_done;

        if (type == 1) {
            layoutId = R.layout.bottom_sheet_barook_checkout_done;
        }


        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(layoutId, findViewById(R.id.bottomSheetContainerLin));

        CustomTextViewBold orderIdText = bottomSheetView.findViewById(R.id.orderIdText);
        if (orderIdentifier != null)
            orderIdText.setText(orderIdentifier);
        else
            orderIdText.setText("");

        View btnLater = bottomSheetView.findViewById(R.id.btn_later);
        btnLater.setOnClickListener(v -> bottomSheetDialog.dismiss());

        View btnOrders = bottomSheetView.findViewById(R.id.btn_orders);
        btnOrders.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openOrdersActivity(getApplicationContext());
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    /**
     * Shown by getCheckoutDetail when the returned order is paid; its second button opens the
     * orders screen.
     */
    private void showPaymentDoneBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);


        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_payment_done, findViewById(R.id.bottomSheetContainerLin));

        CustomTextViewBold orderIdText = bottomSheetView.findViewById(R.id.orderIdText);
        if (orderIdentifier != null)
            orderIdText.setText(orderIdentifier);
        else
            orderIdText.setText("");

        View btnLater = bottomSheetView.findViewById(R.id.btn_later);
        btnLater.setOnClickListener(v -> bottomSheetDialog.dismiss());

        View btnOrders = bottomSheetView.findViewById(R.id.btn_orders);
        btnOrders.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openOrdersActivity(getApplicationContext());
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    /**
     * Shown for an unpaid order; unlike the other sheets its second button reopens checkout rather
     * than the orders screen.
     */
    private void showPaymentFailedBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);


        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_payment_failed, findViewById(R.id.bottomSheetContainerLin));

        View btnLater = bottomSheetView.findViewById(R.id.btn_later);
        btnLater.setOnClickListener(v -> bottomSheetDialog.dismiss());

        View btnOrders = bottomSheetView.findViewById(R.id.btn_orders);
        btnOrders.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            TransferClass.openCheckOutActivity(getApplicationContext());
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    /**
     * The first press arms the flag and shows the exit hint; a second press within 2000 ms runs
     * the default back behaviour, and the delayed task disarms the flag otherwise.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;


        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.hint_exit)).show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }


    /**
     * Opens a modal quantity dialog that cannot be dismissed by Back or an outside tap and is
     * prefilled with the current count text. On a valid entry it updates countText, itemCount and
     * the totals the same way as the plus and minus buttons.
     */
    private void dialogSelectCount(String typedNumber, boolean hasDiscount, ItemsObject object) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_select_count, null);
        @SuppressLint("InflateParams") final Dialog dialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        // SOFT_INPUT_ADJUST_RESIZE shrinks the dialog window when the keyboard opens so the
        // buttons stay reachable.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.show();
        // ARGB 0xAA000000 is black at alpha 0xAA (170 of 255, about 67%), dimming the screen
        // behind the dialog.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xAA000000));

        CustomButtonBold btnSelect = dialogView.findViewById(R.id.btn_select);
        CustomButtonBold btnLater = dialogView.findViewById(R.id.btn_later);

        countEdittext = dialogView.findViewById(R.id.countEdittext);

        countEdittext.setText(typedNumber);


        // nextButtonHasError already parsed this text successfully before returning false, so the
        // parseInt here works on the same value.
        btnSelect.setOnClickListener(v -> {
            if (!nextButtonHasError()) {
                closeEditTexts();
                countText.setText(Objects.requireNonNull(countEdittext.getText()).toString());
                itemCount = Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString());

                if (hasDiscount) {
                    String profitTotal = (itemCount * Long.parseLong(object.productPrice.profit.toString())) + "";
                    profitTextBottom.setText(Utility.createAmountFormat(profitTotal));

                }

                String priceText = Utility.createAmountFormat((itemCount * Long.parseLong(object.productPrice.price.toString())) + "");
                newPriceBottom.setText(priceText);

                dialog.dismiss();
                // Cleared only after closeEditTexts has used it, since that method dereferences
                // the field.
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
     * Returns false only when online and the text is neither empty nor zero. Offline, or on an
     * exception, it returns true, which keeps the dialog open.
     */
    private Boolean nextButtonHasError() {
        // Empty text and 0 show the same count error; text that is not a whole number or exceeds
        // int range, e.g. 99999999999, throws inside the try and shows the generic error instead.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                if (Objects.requireNonNull(countEdittext.getText()).toString().isEmpty()) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else if (Integer.parseInt(Objects.requireNonNull(countEdittext.getText()).toString()) == 0) {
                    countEdittext.requestFocus();
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_count)).show();
                } else {
                    return false;
                }

            } catch (Exception ignore) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            }
        }
        return true;
    }

    /**
     * Hides the keyboard using the field's window token and drops its focus; countEdittext must be
     * set when this runs.
     */
    private void closeEditTexts() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(countEdittext.getWindowToken(), 0);
        countEdittext.clearFocus();
    }

    /**
     * Shown from onResume after a login with a just-registered token; each of the first two
     * buttons opens a profile form through TransferClass with the shown numeric argument, then
     * closes the dialog.
     */
    private void dialogNewUser() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_new_user, null);
        @SuppressLint("InflateParams") final Dialog dialog = new Dialog(inflater.getContext(), R.style.MyDialogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0xAA000000));

        CustomButtonBold btnPerson = dialogView.findViewById(R.id.btn_person);
        CustomButtonBold btnJu = dialogView.findViewById(R.id.btn_ju);
        final CustomButtonBold btnLater = dialogView.findViewById(R.id.btn_later);

        btnPerson.setOnClickListener(v -> {
            TransferClass.openUserProfileActivity(getApplicationContext(), 1);
            dialog.dismiss();
        });

        btnJu.setOnClickListener(v -> {
            TransferClass.openJuridicalUserProfileActivity(getApplicationContext(), 0);
            dialog.dismiss();
        });

        btnLater.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();

    }


    /**
     * Fetches the profile on the worker thread, then on the main thread stores the user in
     * userObject and in tokenResponse, saves tokenResponse through StoreClass and chains
     * getJuridicalProfile when the user has juridical info and none is loaded. Nothing is posted
     * if onDestroy has already cleared titleImageView.
     */
    class getUserProfile implements Runnable {

        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getUserProfile(getApplicationContext());

            if (titleImageView != null)
                titleImageView.post(() -> {
                    try {

                        String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
                        if (result.equalsIgnoreCase("true")) {
                            UserProfileResponse parsedResult = new Gson().fromJson(generalResponse.result, UserProfileResponse.class);

                            if (parsedResult != null) {
                                if (parsedResult.user != null) {
                                    userObject = parsedResult.user;
                                    tokenResponse.user = parsedResult.user;
                                    StoreClass.setTokenResponse(getApplicationContext(), tokenResponse);

                                    if (userObject.hasJuridicalInfo && juridicalObject == null) {
                                        if (Utility.isNetworkConnectionAvailableWithoutError(getApplicationContext()))
                                            new Thread(new getJuridicalProfile()).start();
                                    }
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                });
        }
    }


    /**
     * Loads juridicalObject; reading the field into a local before the null test means the same
     * reference is tested and used.
     */
    class getJuridicalProfile implements Runnable {

        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getJuridicalProfile(getApplicationContext());

            // The activity may have been destroyed while the request was running
            ImageView titleImageView = MainActivity.this.titleImageView;
            if (titleImageView == null)
                return;

            titleImageView.post(() -> {
                try {

                    String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
                    if (result.equalsIgnoreCase("true")) {
                        JuridicalProfileResponse parsedResult = new Gson().fromJson(generalResponse.result, JuridicalProfileResponse.class);


                        // A null parse result throws inside the try and is swallowed, leaving
                        // juridicalObject unchanged.
                        juridicalObject = parsedResult.juridicalPerson;
                    }
                } catch (Exception ignore) {
                }
            });
        }
    }


    /**
     * Reads orderIdentifier when the run starts, asks for that order's checkout detail and shows
     * the payment-done or payment-failed sheet by its isPaid flag; a missing order or an
     * unsuccessful result shows nothing.
     */
    class getCheckoutDetail implements Runnable {

        @Override
        public void run() {
            final GeneralResponse generalResponse = DataContainer.getCheckoutDetail(getApplicationContext(), orderIdentifier);

            // The activity may have been destroyed while the request was running
            ImageView titleImageView = MainActivity.this.titleImageView;
            if (titleImageView == null)
                return;

            titleImageView.post(() -> {
                try {

                    String result = Utility.isResultAvailable(generalResponse, getApplicationContext());
                    if (result.equalsIgnoreCase("true")) {
                        CheckoutDetailResponse parsedResult = new Gson().fromJson(generalResponse.result, CheckoutDetailResponse.class);

                        if (parsedResult != null) {
                            if (parsedResult.order != null) {

                                if (parsedResult.order.isPaid) {
                                    showPaymentDoneBottomSheet();
                                } else {
                                    showPaymentFailedBottomSheet();
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
            });
        }
    }


    /**
     * Reloads tokenResponse from storage on this worker thread and, when present, also replaces
     * userObject with the stored user. A logged-in request passes guest false and an empty suffix;
     * a guest request passes true and "/" + basketId, e.g. "/abc" for basket id abc.
     */
    class getBasket implements Runnable {

        @Override
        public void run() {

            GeneralResponse generalResponse;

            tokenResponse = StoreClass.getTokenResponse(getApplicationContext());

            if (tokenResponse != null) {
                userObject = tokenResponse.user;
                generalResponse = DataContainer.getBasket(getApplicationContext(), false, "");
            } else
                generalResponse = DataContainer.getBasket(getApplicationContext(), true, "/" + basketId);


            if (titleImageView != null) {
                GeneralResponse finalGeneralResponse = generalResponse;
                titleImageView.post(() -> {

                    try {

                        String result = Utility.isResultAvailable(finalGeneralResponse, getApplicationContext());
                        if (result.equalsIgnoreCase("true")) {
                            // basketResponse is replaced whenever parsing succeeds, even when its
                            // items are null, but the badge updates only when items is non-null.
                            basketResponse = new Gson().fromJson(finalGeneralResponse.result, BasketResponse.class);

                            if (basketResponse != null) {
                                if (basketResponse.items != null) {
                                    updateBasket();
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                });
            }
        }
    }

    /**
     * Adds one product with the quantity in itemCount, read when run starts rather than when the
     * button was pressed. Logged-in requests omit the basket id; guest requests include basketId.
     * The item id's string form must parse as an int.
     */
    class addToBasket implements Runnable {
        private final ItemsObject item;

        public addToBasket(ItemsObject item) {
            this.item = item;
        }

        @Override
        public void run() {
            GeneralResponse generalResponse;

            if (tokenResponse != null) {
                String addItemWithoutBasketIdObject = ObjectGenerator.addBasketWithoutBasketIdObject(itemCount, Integer.parseInt(item.id.toString()));
                generalResponse = DataContainer.addItemToBasket(getApplicationContext(), addItemWithoutBasketIdObject, false);
            } else {
                String addItemBasketObject = ObjectGenerator.addBasketObject(basketId, itemCount, Integer.parseInt(item.id.toString()));
                generalResponse = DataContainer.addItemToBasket(getApplicationContext(), addItemBasketObject, true);
            }

            if (btnCloseBottomSheet != null) {
                GeneralResponse finalGeneralResponse = generalResponse;
                btnCloseBottomSheet.post(() -> {
                    try {
                        // Progress is hidden before the result is checked so the button is
                        // restored after failures too; on success the sheet hides, the flag is
                        // raised and checkIfItemAdded runs 400 ms later to show the confirmation
                        // sheet and refresh the basket.
                        Utility.setProgressVisible(false, addProgressBar, btnAdd, MainActivity.this, getResources().getString(R.string.btn_add_basket));
                        if (checkResultAfterItemAddedToBasket(finalGeneralResponse)) {
                            addItemBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                            itemAddedToBasket = true;
                            new Handler(Looper.getMainLooper()).postDelayed(MainActivity.this::checkIfItemAdded, 400);

                        }
                    } catch (Exception ignore) {
                        Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                    }
                });
            }
        }
    }

}
