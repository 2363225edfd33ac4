/*
 * Shows product categories in a grid backed by the static MainActivity.categories list. When that
 * list is empty, or the retry button is tapped, it fetches categories on a worker thread with
 * DataContainer.getCategories. It then posts back to the root view, and showResponse stores the
 * new list in MainActivity and attaches a CategoriesAdapter. Having no network, an unusable
 * response or an exception shows the try-again view, whose button starts the fetch again.
 */
package com.selteto.bonakmarket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.adapters.CategoriesAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.models.CategoriesResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.utils.Utility;
import com.google.gson.Gson;

public class MainTabCategoriesFragment extends Fragment {

    /**
     * Inflated once in onCreateView and shared by every view lookup, by the worker's Context and
     * by its post back to the view's thread.
     */
    private View mRootView;
    private ProgressBar progressBar;
    private GridView gridView;
    private View tryAgainView;
    private CategoriesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a container no view is built and no fetch starts.
        if (container == null) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.fragment_categories, container, false);
        initView();
        initData();

        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void initView() {
        progressBar = mRootView.findViewById(R.id.progressBar);
        gridView = mRootView.findViewById(R.id.pull_refresh_list);
        tryAgainView = mRootView.findViewById(R.id.try_again);
        CustomButtonBold btnAgain = mRootView.findViewById(R.id.btn_again);
        btnAgain.setOnClickListener(v -> arrayIsEmpty());
    }


    /**
     * The grid is hidden by alpha, not visibility, so showResponse can fade it back in. The
     * try-again view is reset to alpha 0 so showErrorView's fade starts from transparent.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        tryAgainView.setVisibility(View.GONE);
        gridView.setAlpha(0);
        tryAgainView.setAlpha(0);
    }


    private void showErrorView() {
        tryAgainView.setVisibility(View.VISIBLE);
        // Fades the try-again view to full opacity over 400 ms. It does not hide the progress bar
        // itself.
        tryAgainView.animate().alpha(1).setDuration(400L);
    }


    private void initData() {

        // A list filled by an earlier successful fetch is reused here without any request.
        if (MainActivity.categories.size() == 0) {
            arrayIsEmpty();
        } else {
            arrayNotEmpty();
        }

    }


    private void arrayNotEmpty() {
        tryAgainView.setVisibility(View.GONE);
        tryAgainView.setAlpha(0);
        gridView.setAlpha(1);
        adapter = new CategoriesAdapter(mRootView.getContext(), MainActivity.categories, false);
        gridView.setAdapter(adapter);
    }


    /**
     * Entry point for both the first load and the retry button. Without a network connection it
     * goes straight to the error view and shows no progress.
     */
    private void arrayIsEmpty() {

        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {

            try {
                showProgressBar();
                new Thread(new getCategories()).start();
            } catch (Exception e) {
                showErrorView();
            }

        } else {
            showErrorView();
        }
    }


    class getCategories implements Runnable {

        @Override
        public void run() {

            GeneralResponse response = DataContainer.getCategories(mRootView.getContext());
            // The response is handled on the view's thread because it touches the grid, the
            // progress bar and the adapter.
            mRootView.post(() -> {
                try {

                    // On failure showResponse has already shown the error view, so this call only
                    // repeats it. The progress bar is hidden after success and failure alike, but
                    // not if an exception escapes.
                    boolean success = showResponse(response);
                    if (!success) {
                        showErrorView();
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    showErrorView();
                }
            });
        }
    }


    /**
     * Returns true only when the result is "true" and the body parses to a non-null
     * CategoriesResponse. Every other path shows the error view and returns false.
     */
    private boolean showResponse(GeneralResponse response) {

        try {
            String result = Utility.isResultAvailable(response, mRootView.getContext());
            if (result.equalsIgnoreCase("true")) {
                CategoriesResponse categoriesResponse = new Gson().fromJson(response.result, CategoriesResponse.class);
                if (categoriesResponse != null) {

                    // Replacing the static list means later fragments take the non-empty branch in
                    // initData.
                    MainActivity.categories = categoriesResponse.categories;
                    adapter = new CategoriesAdapter(mRootView.getContext(), MainActivity.categories, false);
                    gridView.setAdapter(adapter);
                    gridView.setEnabled(true);
                    gridView.animate().alpha(1).setDuration(400L);
                    return true;

                } else {
                    showErrorView();
                }
            } else if (result.equalsIgnoreCase("")) {
                showErrorView();
            } else {
                showErrorView();
                // Any result other than "true" or empty is shown as a short toast, on top of the
                // error view.
                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            showErrorView();
        }
        return false;
    }


}
