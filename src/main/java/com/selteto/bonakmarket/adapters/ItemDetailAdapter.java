/*
 * Shows a list of label/value pairs, one row_item_detail row per GroupItemsObject, on alternating
 * white and gray backgrounds. getView reuses recycled rows through a RecordHolder stored as the
 * row's tag, so the two text views are looked up only when a row is first inflated.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.GroupItemsObject;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ItemDetailAdapter extends ArrayAdapter<Array> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<GroupItemsObject> array;

    public ItemDetailAdapter(Context context, ArrayList<GroupItemsObject> array) {
        super(context, R.layout.row_item_detail);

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


        // A new row gets its holder attached as its tag. A recycled row must have been created
        // here, since its tag is cast back to RecordHolder.
        if (convertView == null) {
            holder = new RecordHolder();
            row = inflater.inflate(R.layout.row_item_detail, parent, false);

            holder.label = row.findViewById(R.id.label);
            holder.value = row.findViewById(R.id.value);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (RecordHolder) row.getTag();
        }

        final GroupItemsObject selected = array.get(position);

        holder.label.setText(selected.label);
        holder.value.setText(selected.value);

        // Even positions are white and odd ones gray: 0 white, 1 gray, 2 white. Both branches set
        // a color, so a recycled row never keeps its previous stripe.
        if (position % 2 == 0) {
            row.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else
            row.setBackgroundColor(context.getResources().getColor(R.color.grayC6));
        return row;
    }

    static class RecordHolder {
        CustomTextView label;
        CustomTextView value;
    }

}
