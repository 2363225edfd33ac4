/*
 * Shows a breadcrumb trail as a row of buttons, one per list entry, with a slash before every
 * entry except the first. Tapping the first entry opens the main activity. Tapping any later entry
 * opens the banner activity with that entry's catId and text.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButton;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.BreadcrumbsObject;
import com.selteto.bonakmarket.utils.TransferClass;

import java.util.ArrayList;

public class BreadCrumbsGridAdapter extends RecyclerView.Adapter<BreadCrumbsGridAdapter.SimpleViewHolder> {

    private final Context context;
    private final ArrayList<BreadcrumbsObject> array;

    public BreadCrumbsGridAdapter(Context context, ArrayList<BreadcrumbsObject> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public BreadCrumbsGridAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_breadcrumbs, parent, false);
        return new BreadCrumbsGridAdapter.SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Both branches are needed because holders are recycled; for a trail of three, the rows
        // read "A", "/ B", "/ C".
        if (position == 0) {
            holder.slash.setVisibility(View.GONE);
        } else {
            holder.slash.setVisibility(View.VISIBLE);
        }
        holder.btnClick.setText(array.get(position).text);
        // The position is captured at bind time, so a click uses the entry that was bound.
        holder.btnClick.setOnClickListener(view -> {
            if (position == 0) {
                TransferClass.openMainActivity(context);
            } else {
                TransferClass.openBannerActivity(context, array.get(position).catId, null, array.get(position).text);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change whenever entries move.
        return position;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView slash;
        public final CustomButton btnClick;

        public SimpleViewHolder(View view) {
            super(view);
            slash = view.findViewById(R.id.slash);
            btnClick = view.findViewById(R.id.btnClick);
        }
    }
}
