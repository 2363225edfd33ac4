/*
 * Shows the payment method choices as a list with a footer row. The rows come entirely from
 * PaymentMethodAdapter, which receives this fragment's snackbar for its messages. Nothing is
 * fetched here, and onDestroyView drops the references and clears any touch block on the window.
 */
package com.selteto.bonakmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.PaymentMethodAdapter;
import com.google.android.material.snackbar.Snackbar;

public class CheckOutPaymentMethodFragment extends Fragment {

    private View mRootView;
    private Snackbar snackbar;

    public CheckOutPaymentMethodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null)
            return null;
        mRootView = inflater.inflate(R.layout.fragment_payment_methods, container, false);

        initView();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        snackbar = null;
        // FLAG_NOT_TOUCHABLE is cleared on the activity window even though this fragment never
        // sets it, so the window accepts touches once this view is gone.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        snackbar = Snackbar.make(requireActivity().getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
        requireActivity().setTitle(2);
        ListView listView = mRootView.findViewById(R.id.listview);
        // The footer is added before setAdapter, which ListView requires on platform versions
        // before API 19.
        listView.addFooterView(((LayoutInflater) mRootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_footer, null, false));
        listView.setAdapter(new PaymentMethodAdapter(mRootView.getContext(), snackbar));
    }

    private void fadeIn(View v) {
        // Fades the view from transparent to opaque over 300 ms and keeps the final alpha.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setFillAfter(true);
        v.startAnimation(fadeIn);
    }
}
