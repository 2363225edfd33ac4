/*
 * Shows product reviews in row_comment rows: the star rating, author, date and comment text of
 * each ReviewsObject. Rows are recycled through a RecordHolder tag, so the view lookups happen
 * once per inflated row.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.ReviewsObject;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ReviewAdapter extends ArrayAdapter<Array> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<ReviewsObject> array;

    public ReviewAdapter(Context context, ArrayList<ReviewsObject> array) {
        super(context, R.layout.row_comment);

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

        // A row reaching the else branch must have come from this method, since its tag is cast to
        // RecordHolder.
        if (convertView == null) {
            holder = new RecordHolder();
            row = inflater.inflate(R.layout.row_comment, parent, false);

            holder.rateBar = row.findViewById(R.id.rateBar);
            holder.userName = row.findViewById(R.id.userName);
            holder.date = row.findViewById(R.id.date);
            holder.comment = row.findViewById(R.id.comment);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (RecordHolder) row.getTag();
        }

        final ReviewsObject selected = array.get(position);

        // The score's string form is parsed as a float: "4" gives 4.0 and "3.5" gives 3.5. Text
        // that is not a number makes parseFloat throw NumberFormatException, and getView then
        // fails.
        holder.rateBar.setRating(Float.parseFloat(selected.score.toString()));
        holder.userName.setText(selected.author);
        holder.date.setText(selected.date);
        holder.comment.setText(selected.comment);

        return row;
    }

    static class RecordHolder {
        RatingBar rateBar;
        CustomTextViewBold userName;
        CustomTextView date;
        CustomTextView comment;
    }

}
