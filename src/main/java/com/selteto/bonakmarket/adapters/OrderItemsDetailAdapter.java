/*
 * Lists the items of a past order in row_order_list rows. Each row shows a one-based line number,
 * the title, the quantity, and a total price passed through Utility.createAmountFormat. Rows are
 * recycled through a RecordHolder tag that holds the four text views, and backgrounds alternate
 * white and gray by position.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.PreviousOrderItemsObject;
import com.selteto.bonakmarket.utils.Utility;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class OrderItemsDetailAdapter extends ArrayAdapter<Array> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<PreviousOrderItemsObject> array;

    public OrderItemsDetailAdapter(Context context, ArrayList<PreviousOrderItemsObject> array) {
        super(context, R.layout.row_order_list);

        this.array = array;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return array != null ? array.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;
        RecordHolder holder;


        if (convertView == null) {
            holder = new RecordHolder();
            row = inflater.inflate(R.layout.row_order_list, parent, false);

            holder.amountText = row.findViewById(R.id.amountText);
            holder.countText = row.findViewById(R.id.countText);
            holder.titleText = row.findViewById(R.id.titleText);
            holder.positionText = row.findViewById(R.id.positionText);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (RecordHolder) row.getTag();
        }

        final PreviousOrderItemsObject selected = array.get(position);

        // totalPrice is turned into text with toString before formatting, so it must be non-null
        // for every item.
        String amount = Utility.createAmountFormat(selected.totalPrice.toString());

        holder.amountText.setText(amount);

        // Concatenating onto an empty string yields a String, so setText shows the number as text
        // rather than receiving a numeric value that TextView would read as a string resource id.
        String count = "" + selected.quantity;

        holder.countText.setText(count);

        holder.titleText.setText(selected.productTitle);

        // Line numbers start at 1: position 0 shows "1" and position 4 shows "5".
        String positionText = "" + (position + 1);
        holder.positionText.setText(positionText);

        // Even rows are white and odd rows gray. Setting a color in both branches resets recycled
        // rows.
        if (position % 2 == 0) {
            row.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else
            row.setBackgroundColor(context.getResources().getColor(R.color.grayC6));
        return row;
    }

    static class RecordHolder {
        CustomTextView amountText;
        CustomTextView countText;
        CustomTextView titleText;
        CustomTextView positionText;
    }

}
