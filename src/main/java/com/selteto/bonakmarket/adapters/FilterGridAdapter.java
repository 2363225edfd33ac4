/*
 * Shows each string of the given list as one text row in a RecyclerView. The adapter has no click
 * handling or state beyond the list and context it receives.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;

import java.util.ArrayList;

public class FilterGridAdapter extends RecyclerView.Adapter<FilterGridAdapter.SimpleViewHolder> {

    private final Context context;
    /**
     * The adapter keeps the caller's list itself, so the caller must notify the adapter after
     * changing it.
     */
    private final ArrayList<String> array;

    public FilterGridAdapter(Context context, ArrayList<String> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public FilterGridAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_filter, parent, false);
        return new FilterGridAdapter.SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Each row shows only the string at its position.
        holder.filterText.setText(array.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when strings move.
        return position;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView filterText;

        public SimpleViewHolder(View view) {
            super(view);
            filterText = view.findViewById(R.id.filterText);
        }
    }
}
