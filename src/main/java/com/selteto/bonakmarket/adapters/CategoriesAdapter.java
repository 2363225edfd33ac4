/*
 * Fills a grid with category rows or, when forceLoading is set, with 15 shimmer placeholder rows;
 * the mode is fixed when the adapter is built. Row height is derived from the screen width. Images
 * come from Universal Image Loader with memory and disk caching, and a shared listener fades each
 * URL in only the first time this adapter shows it.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CategoriesAdapter extends ArrayAdapter<CategoriesObject> {
    private final Context context;
    private final LayoutInflater inflater;
    private final DisplayImageOptions options;
    private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private final int itemsHeight;
    /**
     * Fixed for the adapter's lifetime, so moving from placeholders to real data needs a new
     * adapter.
     */
    private final boolean isLoading;

    public CategoriesAdapter(Context context, ArrayList<CategoriesObject> array, Boolean forceLoading) {
        super(context, R.layout.row_categories);
        this.context = context;
        isLoading = forceLoading;
        inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_same)
                .showImageOnFail(R.drawable.img_placeholder_same)
                .showImageForEmptyUri(R.drawable.img_placeholder_same)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();

        DisplayMetrics metrics = generateMetrics(context);
        // Integer division: a 1080 px wide screen gives (1068 / 5) = 213, then × 2 = 426 px per
        // row.
        itemsHeight = (((metrics.widthPixels - 12) / 5) * 2);

        if (forceLoading) {
            // Fifteen null entries match the 15 that getCount reports; getView returns before
            // reading items in loading mode.
            addAll(Collections.nCopies(15, null));
        } else {
            addAll(array);
        }
    }

    @Override
    public int getCount() {
        return isLoading ? 15 : super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        if (convertView == null) {
            holder = new RecordHolder();
            // Because the mode never changes, a recycled view always has the layout and holder
            // fields of the current mode.
            convertView = inflater.inflate(isLoading ? R.layout.row_categories_loading : R.layout.row_categories, parent, false);

            if (isLoading) {
                holder.loading = convertView.findViewById(R.id.loading_view);
                holder.loading.setAnimationReversed(true);
                holder.loading.setShimmerColor(context.getResources().getColor(R.color.grayCC));
                holder.loading.setShimmerAnimationDuration(2000);
                holder.loading.setMaskWidth(1f);
                holder.loading.setShimmerAngle(0);
            } else {
                holder.title = convertView.findViewById(R.id.title);
                holder.image = convertView.findViewById(R.id.image);
                holder.btnClick = convertView.findViewById(R.id.btnClick);
            }

            // Inflating with the parent gives the view layout params, so the height can be set
            // here; it is set only once, at inflation.
            convertView.getLayoutParams().height = itemsHeight;
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        if (isLoading) {
            // The shimmer is restarted on every bind, including for recycled rows.
            holder.loading.startShimmerAnimation();
            return convertView;
        }

        final CategoriesObject item = getItem(position);
        holder.title.setText(item.name);
        // The image is requested only when both the image and its url are non-null; otherwise a
        // recycled row shows the placeholder instead of the previous category's picture.
        if (item.image != null && item.image.url != null) {
            ImageLoader.getInstance().displayImage(item.image.url, holder.image, options, animateFirstListener);
        } else
            ImageLoader.getInstance().displayImage(null, holder.image, options, animateFirstListener);
        // With no network the tap does nothing.
        holder.btnClick.setOnClickListener(view -> {
            if (Utility.isNetworkConnectionAvailable(context)) {
                TransferClass.openCategoryActivity(context, item);
            }
        });
        return convertView;
    }

    /**
     * Reads the default display's metrics through WindowManager; only widthPixels is used.
     */
    private DisplayMetrics generateMetrics(Context c) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    static class RecordHolder {
        CustomTextView title;
        ImageView image;
        Button btnClick;
        ShimmerLayout loading;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Synchronized because the loader reports completions through this one shared listener. It
         * records every URI already faded in and keeps growing with each distinct URI.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap neither animates nor records the URI, so a later successful load of
            // the same URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if (!displayedImages.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
