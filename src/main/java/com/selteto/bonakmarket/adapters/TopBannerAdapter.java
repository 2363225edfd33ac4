/*
 * Drives the top banner ViewPager. Each page inflates row_banner_images, loads the slide's mobile
 * image URL through the shared image loader with a banner placeholder, and becomes clickable. When
 * the network is available, a tap reads filter parameters from the slide's link and hands either a
 * category id or a brand id to TransferClass.openBannerActivity. Pages are added to and removed
 * from the container directly, and the page view itself serves as the key matched in
 * isViewFromObject.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.models.SlidersObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class TopBannerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<SlidersObject> array;
    private final Context context;
    private final ImageLoadingListener animateFirstListener = new TopBannerAdapter.AnimateFirstDisplayListener();

    private final DisplayImageOptions options;

    public TopBannerAdapter(Context context1, ArrayList<SlidersObject> array) {
        this.array = array;
        this.context = context1;
        // The inflater is obtained through the context field, so that field must be assigned on
        // the line above first.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One banner placeholder covers loading, failure and an empty URL. Memory and disk caching
        // let rebuilt pages load without fetching again.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_placeholder_banner)
                .showImageOnFail(R.drawable.ic_placeholder_banner)
                .showImageForEmptyUri(R.drawable.ic_placeholder_banner)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return array != null ? array.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View itemView = inflater.inflate(R.layout.row_banner_images, view, false);

        ImageView imageView = itemView.findViewById(R.id.image);

        // Held in a final local so the click listener below refers to this page's slide, whatever
        // positions are bound later.
        final SlidersObject slide = array.get(position);

        ImageLoader.getInstance()
                .displayImage(slide.images.mobile.url, imageView, options, animateFirstListener);

        Objects.requireNonNull(view).addView(itemView);

        // Banner links carry either a category or a brand filter
        itemView.setOnClickListener(v -> {

            // Without a connection the tap does nothing. With ?catId=12&brandIds=3 the activity
            // opens with category "12" only, because catId is checked first. With ?brandIds=3 it
            // opens with brand "3", and a link with neither does nothing. Any exception from
            // parsing or opening is caught and dropped, so the tap then has no effect.
            if (Utility.isNetworkConnectionAvailable(context))
                try {
                    Uri uri = Uri.parse(slide.link);

                    String catId = uri.getQueryParameter("catId");
                    String brandId = uri.getQueryParameter("brandIds");

                    if (catId != null) {
                        TransferClass.openBannerActivity(context, catId, null, null);
                    } else if (brandId != null) {
                        TransferClass.openBannerActivity(context, null, brandId, null);
                    }

                } catch (Exception ignored) {
                }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The cast requires the root of row_banner_images to be a RelativeLayout, because the key
        // object is that root view.
        view.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Fades an image in only the first time its URI is shown
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A null bitmap records nothing, so a later successful load of the same URI still
                // fades in. The list of seen URIs lasts as long as this adapter.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
