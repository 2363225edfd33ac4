/*
 * Lists the time slots held in CheckOutAvailableTimeFragment's static timesObject; the adapter's
 * own item storage is never filled. Both getCount and getView read that static object, so it must
 * be set before the list is shown. Tapping a slot that is not full copies it and timesObject into
 * CheckOutActivity's static fields and replaces the frame with CheckOutPaymentMethodFragment.
 * Tapping a full slot shows a snackbar instead.
 */
package com.selteto.bonakmarket.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.fragments.CheckOutAvailableTimeFragment;
import com.selteto.bonakmarket.fragments.CheckOutPaymentMethodFragment;
import com.selteto.bonakmarket.models.AvailableTimesObject;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Array;

public class AvailableTimesAdapter extends ArrayAdapter<Array> {
    private final Context context;
    private final Snackbar snackbar;
    private final LayoutInflater inflater;

    public AvailableTimesAdapter(Context context, Snackbar snackbar) {
        super(context, R.layout.row_time);
        this.context = context;
        this.snackbar = snackbar;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the static list, not from ArrayAdapter, so a null timesObject
        // throws here.
        return CheckOutAvailableTimeFragment.timesObject.availableTimes.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordHolder holder;

        if (convertView == null) {
            holder = new RecordHolder();
            convertView = inflater.inflate(R.layout.row_time, parent, false);

            holder.timeText = convertView.findViewById(R.id.timeText);
            holder.availableImage = convertView.findViewById(R.id.availableImage);
            holder.btnClick = convertView.findViewById(R.id.btnClick);

            convertView.setTag(holder);
            // The 300 ms fade-in runs only for newly inflated rows; recycled rows appear without
            // it.
            ObjectAnimator elementAnimation = ObjectAnimator.ofFloat(convertView, "alpha", 0, 1);
            elementAnimation.setDuration(300);
            elementAnimation.start();
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        final AvailableTimesObject timeSlot = CheckOutAvailableTimeFragment.timesObject.availableTimes.get(position);

        // Joins the formatted value, a separator, and the slot's start and end times with fixed
        // words between them.
        String timeText = CheckOutAvailableTimeFragment.timesObject.formatted + "، " + "ساعت " + timeSlot.startTime + " الی " + timeSlot.endTime;
        holder.timeText.setText(timeText);
        // Red marks a full slot and green an open one; both branches are set because the row may
        // be recycled.
        if (timeSlot.isFull) {
            holder.availableImage.setBackgroundResource(R.drawable.time_curve_red);
        } else {
            holder.availableImage.setBackgroundResource(R.drawable.time_curve_green);
        }

        // The listener is set again on every bind, so it captures this position's slot and not one
        // from the row's earlier use. With no network a tap does nothing.
        holder.btnClick.setOnClickListener(view -> {
            if (Utility.isNetworkConnectionAvailable(context)) {
                if (timeSlot.isFull) {
                    Utility.customizeSnackBar(snackbar, context, "\u0632\u0645\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u067e\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f\u060c \u0644\u0637\u0641\u0627 \u0632\u0645\u0627\u0646 \u062f\u06cc\u06af\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f.").show();
                } else {
                    CheckOutActivity.selectedTime = timeSlot;
                    CheckOutActivity.timesObject = CheckOutAvailableTimeFragment.timesObject;

                    CheckOutPaymentMethodFragment fragment = new CheckOutPaymentMethodFragment();
                    // The context is cast to CheckOutActivity, so this adapter only works inside
                    // that activity.
                    FragmentTransaction transaction = ((CheckOutActivity) context).getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                    transaction.replace(R.id.frameLayout, fragment);
                    // Adding to the back stack lets Back return to the time list; the last two of
                    // the four animations play on that return.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        return convertView;
    }

    static class RecordHolder {
        CustomTextView timeText;
        ImageView availableImage;
        Button btnClick;
    }
}
