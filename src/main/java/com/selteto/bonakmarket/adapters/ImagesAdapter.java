/*
 * Feeds a ViewPager with one page per image URL. instantiateItem inflates row_images, asks the
 * shared Universal Image Loader singleton to load the URL into the page's ImageView with the
 * options built in the constructor, and adds the page to the container. destroyItem removes that
 * same view, and isViewFromObject matches by identity because the page view itself is the key
 * object. A listener owned by this adapter fades each URI in the first time it finishes loading.
 */
package com.selteto.bonakmarket.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.selteto.bonakmarket.R;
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

public class ImagesAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<String> array;
    private final ImageLoadingListener animateFirstListener = new ImagesAdapter.AnimateFirstDisplayListener();
    private final DisplayImageOptions options;

    public ImagesAdapter(Context context, ArrayList<String> array) {
        this.array = array;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One placeholder drawable covers loading, failure and an empty URI. Memory and disk
        // caching let a page that the pager rebuilt load from cache instead of fetching again.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_same)
                .showImageOnFail(R.drawable.img_placeholder_same)
                .showImageForEmptyUri(R.drawable.img_placeholder_same)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return array != null ? array.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View itemView = inflater.inflate(R.layout.row_images, view, false);

        ImageView imageView = itemView.findViewById(R.id.image);

        ImageLoader.getInstance()
                .displayImage(array.get(position), imageView, options, animateFirstListener);

        Objects.requireNonNull(view).addView(itemView);

        // Returning the view itself is what lets isViewFromObject compare by identity.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The key object is the root view from instantiateItem, so this cast requires the root of
        // row_images to be a RelativeLayout.
        view.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Fades an image in only the first time its URI is shown
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Grows by one entry per distinct URI and lives as long as the adapter. The synchronized
         * wrapper guards each contains and add call on its own.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: URI A finishes for the first time, is absent, fades in over 500 ms and
                // is recorded; when its page is rebuilt and A loads again, it appears without
                // fading. A failed load with a null bitmap records nothing, so a later success
                // still fades.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
