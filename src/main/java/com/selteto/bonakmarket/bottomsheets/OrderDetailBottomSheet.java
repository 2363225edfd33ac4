/*
 * Shows one past order's details in a bottom sheet that opens fully expanded. onCreateView
 * registers a show listener on the dialog, inflates the layout, then reads the order from the
 * fragment arguments through initData. Only when an order is found does initView bind its text
 * fields and product list. The order must be in the arguments as a Serializable under the key
 * "item" before the sheet is shown, or the layout appears without data.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.OrderItemsDetailAdapter;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.PreviousItemsObject;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class OrderDetailBottomSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The listener is set here, before the dialog is shown, so it runs once the sheet is on
        // screen. requireNonNull throws NullPointerException if the fragment has no dialog.
        Objects.requireNonNull(getDialog())
                .setOnShowListener(dialog -> {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    // Forcing STATE_EXPANDED opens the sheet at full height instead of the
                    // collapsed peek height that BottomSheetBehavior uses by default.
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                });

        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        View view = inflater.inflate(R.layout.bottom_sheet_order_detail, container, false);
        PreviousItemsObject item = initData();
        // With no order the close button also gets no listener, since it is wired only in
        // initView.
        if (item != null) {
            initView(item, view);
        }

        return view;
    }

    private PreviousItemsObject initData() {
        PreviousItemsObject item = null;
        if (this.getArguments() != null) {
            // Returns null if the key is absent, while a stored value of another type makes the
            // cast throw ClassCastException.
            item = (PreviousItemsObject) this.getArguments().getSerializable("item");
        }

        return item;
    }

    private void initView(PreviousItemsObject item, @NonNull View v) {
        v.findViewById(R.id.btn_close).setOnClickListener(view -> OrderDetailBottomSheet.this.dismiss());

        CustomTextViewBold titleText = v.findViewById(R.id.titleText);
        CustomTextViewBold totalAmountText = v.findViewById(R.id.totalAmountText);
        CustomTextView statusText = v.findViewById(R.id.statusText);
        CustomTextView addressText = v.findViewById(R.id.addressText);
        CustomTextView receiverText = v.findViewById(R.id.receiverText);
        CustomTextView dateText = v.findViewById(R.id.dateText);
        CustomTextView totalItemsAmountText = v.findViewById(R.id.totalItemsAmountText);
        CustomTextView shippingCostText = v.findViewById(R.id.shippingCostText);
        CustomTextView profitText = v.findViewById(R.id.profitText);

        titleText.setText(item.orderIdentifier);
        statusText.setText("وضعیت: " + item.orderStatus);
        // Each amount is turned into its string form with + "" because createAmountFormat is
        // called with a String.
        totalAmountText.setText(Utility.createAmountFormat(item.orderPayableAmount + ""));
        addressText.setText(item.shipmentDetails.address);
        receiverText.setText(item.shipmentDetails.receiverName + " (" + item.shipmentDetails.contactNumber + ")");
        dateText.setText(item.createdAt);
        totalItemsAmountText.setText(Utility.createAmountFormat(item.itemsTotalPrice + ""));
        shippingCostText.setText(Utility.createAmountFormat(item.shipmentCost + ""));
        // The profit line displays the order's total discounts.
        profitText.setText(Utility.createAmountFormat(item.totalDiscounts + ""));

        CustomBottomSheetListView listview = v.findViewById(R.id.listview);
        listview.setAdapter(new OrderItemsDetailAdapter(v.getContext(), item.products));
    }
}
