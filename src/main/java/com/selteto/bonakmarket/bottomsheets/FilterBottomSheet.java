/*
 * Lets the user edit a FilteringObject (available items only, discounted items only, and chosen
 * brands) in an expanded bottom sheet and hands it back to the activity that opened it.
 * initPassedData reads pageId, categoryId and an optional serialized filteringObject. When no
 * filteringObject was passed, it creates an empty one with a brand list. With a categoryId,
 * initData fetches that category's brands on a getBrands thread. The result fills a BrandsAdapter
 * whose checkboxes add and remove entries in filteringObject.brands. Without a categoryId the
 * brand section is hidden. The next button picks the host by pageId, passes filteringObject to its
 * handleDialogClose when the activity type matches, and dismisses the sheet in every case.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.BannerActivity;
import com.selteto.bonakmarket.activities.CategoriesActivity;
import com.selteto.bonakmarket.activities.SearchActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.BrandObject;
import com.selteto.bonakmarket.models.BrandsResponse;
import com.selteto.bonakmarket.models.FilteringObject;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Objects;

public class FilterBottomSheet extends BottomSheetDialogFragment {

    /**
     * getCount and getView read the list passed in rather than the ArrayAdapter's own item
     * storage, which the constructor leaves empty. The Array type argument is never used for
     * items.
     */
    public class BrandsAdapter extends ArrayAdapter<Array> {

        /**
         * Cached in the row's tag so a recycled row skips the findViewById lookups.
         */
        class RecordHolder {

            CustomTextView brandName;
            CheckBox checkBox;

        }

        private final LayoutInflater inflater;
        private final ArrayList<BrandObject> array;

        public BrandsAdapter(Context context, ArrayList<BrandObject> data) {
            super(context, R.layout.row_brand);
            this.array = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            if (array != null)
                return array.size();
            return 0;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup parent) {
            RecordHolder holder;
            if (currentView == null) {
                holder = new RecordHolder();
                currentView = inflater.inflate(R.layout.row_brand, parent, false);
                holder.brandName = currentView.findViewById(R.id.brandName);
                holder.checkBox = currentView.findViewById(R.id.checkBox);
                currentView.setTag(holder);
            } else {
                holder = (RecordHolder) currentView.getTag();
            }

            BrandObject brandObject = array.get(position);

            holder.brandName.setText(brandObject.name);
            // The checked state is recomputed from filteringObject on every bind and matched by
            // id. A recycled row therefore never keeps the previous brand's state, and brands
            // restored from a serialized filter still match even though they are different
            // objects.
            holder.checkBox.setChecked(brandSelected(brandObject));
            // The listener is replaced on each bind so it refers to this position's brand. At
            // click time isChecked already holds the new state.
            holder.checkBox.setOnClickListener(view -> {
                // Unchecking removes the entry at the index brandSelectedIndex finds by id;
                // checking appends this brand object.
                if (!holder.checkBox.isChecked())
                    filteringObject.brands.remove(brandSelectedIndex(brandObject));
                else
                    filteringObject.brands.add(brandObject);
                Log.e("hi", String.valueOf(filteringObject.brands));
            });
            return currentView;
        }

    }

    /**
     * Fetches the brands for categoryId with a blocking call, then posts the result to the UI
     * thread through progressBar.
     */
    class getBrands implements Runnable {

        @Override
        public void run() {
            //  instantiating result call
            GeneralResponse result = DataContainer.getBrands(mRootView.getContext(), categoryId);
            // progressBar is nulled in onDestroy. A fetch that ends after that, or whose posted
            // block runs after that, is dropped.
            ProgressBar progress = progressBar;
            if (progress != null) {
                progress.post(() -> {
                    // Checked again on the UI thread because onDestroy may run between post and
                    // execution.
                    if (progressBar == null) return;
                    // handle UI elements
                    try {
                        // The spinner is hidden before validation so it disappears on failure too.
                        progressBar.setVisibility(View.GONE);
                        if (isResponseValid(result)) {
                            // The payload string in result.result is parsed by Gson. If it parses
                            // to null or has no brands, the list stays empty and the bottom panel
                            // is not animated in.
                            BrandsResponse response = new Gson().fromJson(result.result, BrandsResponse.class);
                            if ((response != null) && (response.brands != null)) {
                                CustomBottomSheetListView listView = mRootView.findViewById(R.id.listview);
                                listView.setAdapter(new BrandsAdapter(mRootView.getContext(), response.brands));
                                // Reveals the bottom panel only after the list has an adapter,
                                // using the same call as the no-category branch in onCreateView.
                                Utility.startAnimation(
                                        mRootView.findViewById(R.id.bottom_layout),
                                        mRootView.findViewById(R.id.navigation_layout),
                                        R.id.bottom_layout,
                                        Gravity.BOTTOM);
                            }
                        }
                    } catch (Exception e) {
                        // A parse or UI error ends in the general error snackbar.
                        Utility.customizeSnackBar(
                                snackbar,
                                mRootView.getContext(),
                                getResources().getString(R.string.error_general)
                        ).show();
                    }
                });
            }
        }

    }

    private View mRootView;
    private ProgressBar progressBar;
    private Snackbar snackbar;
    /**
     * Edited in place by the two checkboxes and the brand rows, then passed to the host as the
     * same object.
     */
    private FilteringObject filteringObject;
    private String categoryId;
    /**
     * 0 selects CategoriesActivity, 1 BannerActivity and 2 SearchActivity; it is 0 when absent.
     */
    private int pageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).setOnShowListener(di -> BottomSheetBehavior.from(((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED));
        mRootView = inflater.inflate(R.layout.bottom_sheet_filter, container, false);

        initPassedData();
        initView();
        // With no categoryId string there is nothing to fetch, so the brand title, divider and
        // list are hidden and the bottom panel is shown at once.
        if (categoryId != null) {
            initData();
        } else {
            mRootView.findViewById(R.id.brandsTitle).setVisibility(View.GONE);
            mRootView.findViewById(R.id.line).setVisibility(View.GONE);
            mRootView.findViewById(R.id.listview).setVisibility(View.GONE);
            Utility.startAnimation(
                    mRootView.findViewById(R.id.bottom_layout),
                    mRootView.findViewById(R.id.navigation_layout),
                    R.id.bottom_layout,
                    Gravity.BOTTOM);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The fields are cleared in onDestroy, not onDestroyView; getBrands checks progressBar
        // before updating anything.
        super.onDestroy();
        mRootView = null;
        progressBar = null;
        snackbar = null;
    }

    private void initPassedData() {
        if (getArguments() != null) {
            pageId = getArguments().getInt("pageId");
            categoryId = getArguments().getString("categoryId");
            // When no filter was passed, a new one gets an empty brand list so the adapter can add
            // brands to it.
            filteringObject = (FilteringObject) getArguments().getSerializable("filteringObject");
            if (filteringObject == null) {
                filteringObject = new FilteringObject();
                filteringObject.brands = new ArrayList<>();
            }
        }
    }

    private void initView() {
        mRootView.findViewById(R.id.btn_close).setOnClickListener(view -> dismiss());
        progressBar = mRootView.findViewById(R.id.progressBar);
        snackbar = Snackbar.make(Objects.requireNonNull(getDialog()).getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
        CheckBox availableCheckBox = mRootView.findViewById(R.id.availableCheckBox);
        CheckBox hasDiscountCheckBox = mRootView.findViewById(R.id.hasDiscountCheckBox);
        // The checkboxes start from the passed filter, and each click then writes its new state
        // straight back.
        if (filteringObject != null) {
            availableCheckBox.setChecked(filteringObject.availableItems);
            hasDiscountCheckBox.setChecked(filteringObject.discountedItems);
        }
        availableCheckBox.setOnClickListener(view -> filteringObject.availableItems = availableCheckBox.isChecked());
        hasDiscountCheckBox.setOnClickListener(view -> filteringObject.discountedItems = hasDiscountCheckBox.isChecked());
        CustomButtonBold nextButton = mRootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // For a pageId outside 0 to 2, or a host of another type, nothing is delivered, but
            // the sheet is still dismissed.
            switch (pageId) {
                case 0:
                    if (activity instanceof CategoriesActivity)
                        ((CategoriesActivity) activity).handleDialogClose(filteringObject);
                    break;
                case 1:
                    if (activity instanceof BannerActivity)
                        ((BannerActivity) activity).handleDialogClose(filteringObject);
                    break;
                case 2:
                    if (activity instanceof SearchActivity)
                        ((SearchActivity) activity).handleDialogClose(filteringObject);
                    break;
            }
            dismiss();
        });
    }

    private void initData() {
        // When offline, no request is made and no spinner is shown.
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext()))
            try {
                progressBar.setVisibility(View.VISIBLE);
                new Thread(new getBrands()).start();
            } catch (Exception ignored) {
            }
    }

    /**
     * Only "true", in any letter case, from Utility.isResultAvailable passes. An empty string
     * shows the general error, any other text is shown as is, and an exception shows the general
     * error.
     */
    private boolean isResponseValid(GeneralResponse generalResponse) {
        try {
            String result = Utility.isResultAvailable(
                    generalResponse,
                    mRootView.getContext()
            );
            if (result.equalsIgnoreCase("true")) {
                return true;
            } else {
                if (result.equalsIgnoreCase("")) {
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            getResources().getString(R.string.error_general)
                    ).show();
                } else {
                    Utility.customizeSnackBar(
                            snackbar,
                            mRootView.getContext(),
                            result
                    ).show();
                }
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(
                    snackbar,
                    mRootView.getContext(),
                    getResources().getString(R.string.error_general)
            ).show();
        }
        return false;
    }

    /**
     * Matches by id with equals, so the ids of the stored brands must be non-null.
     */
    private boolean brandSelected(BrandObject brandObject) {
        for (BrandObject brand : filteringObject.brands) {
            if (brand.id.equals(brandObject.id))
                return true;
        }
        return false;
    }

    /**
     * Returns the index of the first entry with the same id, or 0 when none matches.
     */
    private int brandSelectedIndex(BrandObject brandObject) {
        for (int i = 0; i < filteringObject.brands.size(); i++) {
            if (filteringObject.brands.get(i).id.equals(brandObject.id))
                return i;
        }
        return 0;
    }

}
