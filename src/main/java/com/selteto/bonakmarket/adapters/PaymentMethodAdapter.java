/*
 * Lists the payment methods held in the shared MainActivity.basketResponse during checkout and
 * lets the user pick an enabled one. getCount and getView both read that static list directly, so
 * it must be filled before this adapter is attached and must stay unchanged while it is shown.
 * Picking a method stores it in the static CheckOutActivity.selectedPaymentMethod and replaces the
 * checkout frame with CheckOutVerifyBasketFragment. For that reason the hosting context has to be
 * a CheckOutActivity.
 */
package com.selteto.bonakmarket.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.fragments.CheckOutVerifyBasketFragment;
import com.selteto.bonakmarket.models.PaymentMethodObject;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Array;

public class PaymentMethodAdapter extends ArrayAdapter<Array> {

    private final LayoutInflater inflater;
    private final Context context;
    private final Snackbar snackbar;

    public PaymentMethodAdapter(Context context, Snackbar snackbar) {
        super(context, R.layout.row_payment_methods);

        this.context = context;
        this.snackbar = snackbar;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // basketResponse, its costs and their list are dereferenced directly, so all of them must
        // be set before the list view asks for its count.
        return MainActivity.basketResponse.costs.paymentMethodList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;
        RecordHolder holder;

        if (convertView == null) {
            holder = new RecordHolder();
            row = inflater.inflate(R.layout.row_payment_methods, parent, false);

            holder.titleText = row.findViewById(R.id.titleText);
            holder.descriptionText = row.findViewById(R.id.descriptionText);
            holder.btnClick = row.findViewById(R.id.btnClick);
            holder.imgBarook = row.findViewById(R.id.imgBarook);
            holder.btnFrame = row.findViewById(R.id.btnFrame);

            row.setTag(holder);

            // Only freshly inflated rows fade from transparent to opaque over 300 ms; recycled
            // rows appear at once.
            ObjectAnimator anim = ObjectAnimator.ofFloat(row, "alpha", 0, 1.0f);
            anim.setDuration(300);
            anim.start();

        } else {
            row = convertView;
            holder = (RecordHolder) row.getTag();
        }

        final PaymentMethodObject selected = MainActivity.basketResponse.costs.paymentMethodList.get(position);

        holder.titleText.setText(selected.title);
        holder.descriptionText.setText(selected.description);

        // Any id that contains the substring shows the extra image, not only an exact match. Other
        // rows set it to GONE so a recycled row does not keep it.
        if (selected.id.contains("BAROOK"))
            holder.imgBarook.setVisibility(View.VISIBLE);
        else
            holder.imgBarook.setVisibility(View.GONE);

        // Disabled methods are greyed out and lose their button frame. Every property is set in
        // both branches so recycled rows are fully reset.
        if (selected.enabled) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.descriptionText.setTextColor(context.getResources().getColor(R.color.generalFonts));
            holder.btnFrame.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.disable));
            holder.descriptionText.setTextColor(context.getResources().getColor(R.color.disable));
            holder.btnFrame.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so it captures the method at this position.
        // enabled is checked again at tap time, so a disabled method never proceeds.
        holder.btnClick.setOnClickListener(view -> {

            if (selected.enabled) {

                CheckOutActivity.selectedPaymentMethod = selected;

                CheckOutVerifyBasketFragment fragment = new CheckOutVerifyBasketFragment();

                // The cast fails unless the adapter was built with a CheckOutActivity. The
                // back-stack entry lets Back return to this list, using the reverse slide
                // animations.
                FragmentTransaction ft = ((CheckOutActivity) context).getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                ft.replace(R.id.frameLayout, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }

        });

        return row;
    }

    static class RecordHolder {
        CustomTextViewBold titleText;
        CustomTextView descriptionText;
        Button btnClick;
        ImageView imgBarook;
        FrameLayout btnFrame;
    }
}
