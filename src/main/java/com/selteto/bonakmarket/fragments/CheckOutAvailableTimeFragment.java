/*
 * Shows the days and times the server reports as available, and lets the user pick a day. On
 * creation the view is inflated and a worker thread fetches the times through DataContainer, while
 * a progress bar shows and the window ignores touches. The result is posted back to the root
 * view's UI thread and parsed by getResponse. A successful result becomes one tab per day plus a
 * list, with the chosen day kept in the public static timesObject. Each tab selection replaces
 * that field, tells the adapter to refresh and rewrites the coloured title, and failures end in a
 * snackbar rather than an exception.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.AvailableTimesAdapter;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.AvailableTimesResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.TimesObject;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class CheckOutAvailableTimeFragment extends Fragment {
    private View mRootView;
    private ProgressBar progressBar;
    private Snackbar snackbar;

    private CustomTextViewBold emptyErrorText;
    private AvailableTimesAdapter adapter;
    /**
     * Day currently chosen in the tabs. It is static, so it outlives this fragment instance, is
     * shared with anything that reads it, and stays set after the view is destroyed.
     */
    public static TimesObject timesObject;
    private CustomTextView titleText;

    public CheckOutAvailableTimeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container nothing is inflated and no fetch starts, so the fragment has
        // no UI.
        if (container == null) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.fragment_available_time, container, false);

        initView();

        initData();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        progressBar = null;
        snackbar = null;
        emptyErrorText = null;
        adapter = null;
        titleText = null;
        // Clears the touch block that initData sets, so the window accepts touches again if the
        // view goes away while the request is still running. The worker checks mRootView and skips
        // its UI update when it is already null.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {

        progressBar = mRootView.findViewById(R.id.progressBar);
        emptyErrorText = mRootView.findViewById(R.id.emptyErrorText);
        titleText = mRootView.findViewById(R.id.titleText);
        // One snackbar is made per view and passed with each message to Utility.customizeSnackBar.
        // Its isShownOrQueued state keeps the generic error from being stacked on a message that
        // is already showing.
        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
        requireActivity().setTitle(1);
    }

    private void initData() {
        // With no connection nothing happens here: no progress bar, no request and no message.
        if (Utility.isNetworkConnectionAvailable(mRootView.getContext())) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                // Touches stay blocked until the posted result handler clears the flag, or until
                // onDestroyView does.
                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new getAvailableTime()).start();
            } catch (Exception ignored) {
            }
        }
    }

    class getAvailableTime implements Runnable {
        @Override
        public void run() {
            // Read once: onDestroyView may null mRootView on the main thread at any time.
            final View rootView = mRootView;
            if (rootView == null) return;
            // The network call runs here, off the main thread. It can take a while, so mRootView
            // is checked again afterwards before anything is posted.
            final GeneralResponse generalResponse = DataContainer.getAvailableTime(rootView.getContext());
            if (mRootView != null)
                rootView.post(() -> {
                    try {
                        // The touch block and progress bar are cleared before any parsing, so an
                        // exception later in this block, swallowed by the catch, cannot leave the
                        // screen locked.
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressBar.setVisibility(View.GONE);
                        AvailableTimesResponse availableTimesResponse = getResponse(generalResponse);
                        if (availableTimesResponse != null) {
                            ListView listView = mRootView.findViewById(R.id.listview);
                            // An empty times list is a valid reply: the empty text replaces the
                            // list and no tabs are built.
                            if (availableTimesResponse.times.isEmpty()) {
                                emptyErrorText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                emptyErrorText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);

                                TabLayout dayTabs = mRootView.findViewById(R.id.tabLayout);
                                // One tab is added per entry, in response order, so a tab's
                                // position is the index into times that the listener below uses.
                                for (TimesObject timesObject : availableTimesResponse.times) {
                                    dayTabs.addTab(dayTabs.newTab().setText(timesObject.dayOfWeekDisplayText));
                                }

                                fadeIn(dayTabs);
                                dayTabs.setVisibility(View.VISIBLE);
                                dayTabs.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


                                // The footer is added before setAdapter, which ListView requires
                                // on platform versions before API 19.
                                listView.addFooterView(((LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_footer, null, false));
                                // The static selection starts at the first day, matching the first
                                // tab, before the adapter is created and attached.
                                timesObject = availableTimesResponse.times.get(0);

                                adapter = new AvailableTimesAdapter(mRootView.getContext(), snackbar);
                                listView.setAdapter(adapter);

                                changeTitleText(availableTimesResponse.times.get(0));

                                dayTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        // For example, selecting the third tab (position 2) sets
                                        // timesObject to times.get(2). The adapter is then
                                        // notified so its rows are rebuilt for that day.
                                        timesObject = availableTimesResponse.times.get(tab.getPosition());
                                        adapter.notifyDataSetChanged();
                                        changeTitleText(availableTimesResponse.times.get(tab.getPosition()));
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });

                            }
                        } else if (!snackbar.isShownOrQueued()) {
                            // getResponse has already shown the server's message, if there was one.
                            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
                        }
                    } catch (Exception ignored) {
                    }
                });
        }
    }

    /**
     * Returns the parsed response only when isResultAvailable returns "true" and times is
     * non-null. Any other non-empty code is shown as a message, and an exception shows the generic
     * error. An empty code returns null, and the caller then shows the generic error.
     */
    private AvailableTimesResponse getResponse(GeneralResponse generalResponse) {
        try {
            String errorCode = Utility.isResultAvailable(generalResponse, mRootView.getContext());
            if (errorCode.equalsIgnoreCase("true")) {
                // A result that is not valid JSON for AvailableTimesResponse makes fromJson throw,
                // which lands in the catch and shows the generic error.
                AvailableTimesResponse availableTimesResponse = new Gson().fromJson(generalResponse.result, AvailableTimesResponse.class);
                if (availableTimesResponse != null) {
                    if (availableTimesResponse.times != null)
                        return availableTimesResponse;
                    else
                        return null;
                } else
                    return null;
            } else if (!errorCode.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, mRootView.getContext(), errorCode).show();
                return null;
            } else
                return null;
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, mRootView.getContext(), getResources().getString(R.string.error_general)).show();
            return null;
        }
    }

    private void changeTitleText(TimesObject timesObject) {

        // The title is built as part1, then the day and formatted time padded with spaces, then
        // part3. Only the middle piece is coloured.
        String part1 = (String) getText(R.string.title_choose_time_1);
        String part2 = " " + timesObject.dayOfWeekDisplayText + " " + timesObject.formatted + " ";
        String part3 = (String) getText(R.string.title_choose_time_2);

        Spannable wordToSpan = new SpannableString(part1 + part2 + part3);
        // For example, if part1 is 10 characters and part2 is " Sat 10:00 " (11 characters), the
        // span covers indices 10 to 21. EXCLUSIVE_EXCLUSIVE means text inserted at either edge
        // would not take the colour.
        wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), part1.length(), (part1 + part2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(wordToSpan, TextView.BufferType.SPANNABLE);
        fadeIn(titleText);
        titleText.setVisibility(View.VISIBLE);
    }

    private void fadeIn(View v) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        // fillAfter keeps the final alpha applied once the 300 ms fade ends.
        fadeIn.setFillAfter(true);
        v.startAnimation(fadeIn);
    }
}
