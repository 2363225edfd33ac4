/*
 * Loads the user's favourite products into a list and lets each one be removed, running every
 * request on a new thread and posting its result back to the UI thread through emptyErrorText.
 * initData and removeFavItem show the progress bar and block window touches. The posted result
 * clears both, except that a successful delete starts a reload, which clears them when it ends.
 * getResponse and isRemoved turn a response into a FavResponse or a boolean, and show a snackbar
 * on failure. The inner FavAdapter reads its rows straight from favItems, so replacing that field
 * and notifying the adapter refreshes the list.
 */
package com.selteto.bonakmarket.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.FavResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The user's favourite products. A row opens the product; its remove button deletes the favourite
 * and reloads the list.
 */
public class FavActivity extends AppCompatActivity {

    /**
     * Background results are posted through this view, and it also holds the empty-list message;
     * onDestroy nulls it.
     */
    private CustomTextViewBold emptyErrorText;
    /**
     * Built once in initView and reused by every error path.
     */
    private Snackbar snackbar;
    /**
     * Starts empty, so getCount is 0 before the first load. Each successful load replaces the
     * whole list with the server's list rather than merging into it.
     */
    private ArrayList<ItemsObject> favItems = new ArrayList<>();
    /**
     * Created on the first non-empty load; null until then and again after onDestroy.
     */
    private FavAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        initView();
        // initView must run first, because the load and its error paths use emptyErrorText and
        // snackbar, which initView sets.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        snackbar = null;
        emptyErrorText = null;
        adapter = null;
        // Drops the touch block in case a request was still running when the screen closed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());

        emptyErrorText = findViewById(R.id.emptyErrorText);
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        // MainActivity normally sets the loader up; this screen may be restored without it.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }

    public void initData() {
        // Without a connection nothing happens: there is no progress bar, no message, and the
        // current rows stay.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                // Blocks every touch on the window until the posted result clears the flag, so a
                // second request cannot start meanwhile.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new getFavItems()).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Called only from a row's remove button; without a connection the tap does nothing.
     */
    private void removeFavItem(String id) {
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The class has the same name as this method; new removeFavItem(id) creates the
                // Runnable below.
                new Thread(new removeFavItem(id)).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Serves the first load and the reload after each successful delete.
     */
    class getFavItems implements Runnable {

        @Override
        public void run() {
            // Blocking request, made off the UI thread.
            final GeneralResponse response = DataContainer.getFavItems(getApplicationContext());
            // emptyErrorText is nulled in onDestroy, so a late result is dropped.
            if (emptyErrorText != null) {
                emptyErrorText.post(() -> {
                    try {
                        // The block is cleared before parsing, so every failure path below leaves
                        // the screen usable.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                        FavResponse resp = getResponse(response);
                        // On failure favItems is left as it was, so the rows already shown stay.
                        if (resp == null)
                            return;

                        // The field is replaced before the size check, so the adapter, which reads
                        // favItems directly, sees the new list.
                        favItems = resp.favourites;
                        ListView listView = findViewById(R.id.listview);
                        if (favItems.size() == 0) {
                            // Sets the favourites-specific message rather than keeping the
                            // layout's text.
                            emptyErrorText.setText(R.string.error_empty_fav);
                            emptyErrorText.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            return;
                        }

                        emptyErrorText.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The footer marks that the adapter is set; later loads only notify it.
                        if (adapter != null && listView.getFooterViewsCount() != 0) {
                            // The adapter check keeps notifyDataSetChanged from being called on
                            // null even when a footer is already present.
                            adapter.notifyDataSetChanged();
                        } else {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // The footer is added before setAdapter, which older ListView versions
                            // require for footers.
                            listView.addFooterView(inflater.inflate(R.layout.row_footer, null, false));
                            adapter = new FavAdapter(FavActivity.this);
                            listView.setAdapter(adapter);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }
    }

    /**
     * Runnable that deletes one favourite and, on success, chains into getFavItems.
     */
    class removeFavItem implements Runnable {

        private final String id;

        removeFavItem(String id) {
            this.id = id;
        }

        @Override
        public void run() {
            // Blocking delete request, made off the UI thread.
            final GeneralResponse response = DataContainer.deleteFavItem(getApplicationContext(), id);
            if (emptyErrorText != null) {
                emptyErrorText.post(() -> {
                    try {
                        // On success the touch block and progress stay until the reload ends.
                        if (isRemoved(response)) {
                            new Thread(new getFavItems()).start();
                        } else {
                            // On failure the touch block and progress bar are removed; isRemoved
                            // has already shown the message.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                        // An exception inside the posted block unblocks the screen in the same
                        // way, so it is never left frozen.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Returns null on any failure, after showing the server's message or the generic error.
     */
    private FavResponse getResponse(GeneralResponse response) {
        try {
            // This code reads the string three ways: "true" in any case means success, an empty
            // string means the generic error, and anything else is shown as the message.
            String result = Utility.isResultAvailable(response, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                // Gson returns null for a null or empty result string; the check below catches
                // that.
                FavResponse favResponse = new Gson().fromJson(response.result, FavResponse.class);
                if (favResponse != null && favResponse.favourites != null)
                    return favResponse;
                // A successful status without a favourites list is treated as a failure, with the
                // generic error.
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else if (result.equalsIgnoreCase("")) {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            } else {
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
            }
        } catch (Exception e) {
            // Any exception ends here and shows the generic error, for example malformed JSON, or
            // a null string that makes equalsIgnoreCase throw.
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return null;
    }

    /**
     * Reads the status the same three ways as getResponse but parses no body; it returns true only
     * when the status is "true".
     */
    private boolean isRemoved(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, getApplicationContext());
            if (result.equalsIgnoreCase("true"))
                return true;
            else if (result.equalsIgnoreCase(""))
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
            else
                Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
        return false;
    }

    /**
     * Rows come from favItems, which each load replaces, so getCount is overridden.
     */
    public class FavAdapter extends ArrayAdapter<Array> {
        /**
         * The same placeholder is used while loading, on failure and for an empty URI. Images are
         * cached in memory and on disk, and EXIF orientation is applied.
         */
        private final DisplayImageOptions options;
        private final LayoutInflater inflater;
        /**
         * One listener shared by all rows, so each URI fades in only the first time it is
         * displayed.
         */
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public FavAdapter(Context context) {
            // No list is handed to ArrayAdapter; rows come only from favItems through getCount and
            // getView.
            super(context, R.layout.row_items_fav);
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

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
            // The field is read on every call, so a replaced list is seen after
            // notifyDataSetChanged; a null field counts as zero rows.
            return favItems != null ? favItems.size() : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder: inflating and the findViewById calls happen only for new rows, and
            // recycled rows take their holder from the tag.
            RecordHolder holder;
            View rowView = convertView;
            if (rowView == null) {
                holder = new RecordHolder();
                rowView = inflater.inflate(R.layout.row_items_fav, parent, false);

                holder.title = rowView.findViewById(R.id.title);
                holder.image = rowView.findViewById(R.id.image);
                holder.btnClick = rowView.findViewById(R.id.btnClick);
                holder.btnRemove = rowView.findViewById(R.id.btnRemove);
                holder.hiddenLineUp = rowView.findViewById(R.id.hiddenLineUp);
                holder.hiddenLineBelow = rowView.findViewById(R.id.hiddenLineBelow);

                rowView.setTag(holder);
            } else {
                holder = (RecordHolder) rowView.getTag();
            }

            // ListView serves the footer itself, so position here always falls within favItems.
            final ItemsObject item = favItems.get(position);
            holder.title.setText(item.title);
            // The extra lines close the list above its first row and below its last.
            holder.hiddenLineUp.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Example: with 3 items, only row 0 shows the upper line and only row 2 shows the
            // lower one; with a single item the row shows both.
            holder.hiddenLineBelow.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
            // A null or empty item.image shows the placeholder, through showImageForEmptyUri.
            ImageLoader.getInstance().displayImage(item.image, holder.image, options, animateFirstListener);

            // Listeners are set again on every bind, so a recycled row acts on the item it now
            // shows, captured as final.
            holder.btnClick.setOnClickListener(view -> {
                // Without a connection the tap is ignored.
                if (Utility.isNetworkConnectionAvailable(getApplicationContext()))
                    TransferClass.openProductActivity(item, holder.image, FavActivity.this);
            });
            holder.btnRemove.setOnClickListener(view -> {
                // A favourite with a null id cannot be removed; any other id is sent as its
                // toString form.
                if (item.id != null)
                    removeFavItem(item.id.toString());
            });

            return rowView;
        }

        /**
         * Caches a row's views so that binding skips findViewById.
         */
        class RecordHolder {
            CustomTextView title;
            ImageView image;
            Button btnClick;
            ImageButton btnRemove;
            ImageView hiddenLineUp;
            ImageView hiddenLineBelow;
        }

        /**
         * Fades an image in once per URI and shows it directly on later displays.
         */
        private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
            /**
             * URIs that have already faded in; the list gains one entry for each distinct URI and
             * is never cleared while the adapter exists.
             */
            final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A load that produced no bitmap is not recorded, so a later successful load of
                // that URI still fades in.
                if (loadedImage != null) {
                    ImageView imageView = (ImageView) view;
                    // Example: the first display of a URI fades in over 500 ms; when the row is
                    // bound again while scrolling, the same URI appears at once.
                    if (!displayedImages.contains(imageUri)) {
                        FadeInBitmapDisplayer.animate(imageView, 500);
                        displayedImages.add(imageUri);
                    }
                }
            }
        }
    }
}
