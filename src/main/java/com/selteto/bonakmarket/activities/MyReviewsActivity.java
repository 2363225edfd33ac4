/*
 * Loads review records on a background thread through DataContainer.getMyReviews and shows them in
 * a ListView via MyReviewsAdapter. Otherwise it shows an empty-state text or an error snackbar.
 * While a request runs, a progress bar is visible and the window ignores touches. The worker posts
 * all view work back to the UI thread through emptyErrorText, where getResponse validates and
 * parses the JSON with Gson. Tapping a row opens ProductActivity with that review's product.
 * onDestroy nulls the shared view fields, which the worker checks before posting.
 */
package com.selteto.bonakmarket.activities;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.MyReviewsResponse;
import com.selteto.bonakmarket.models.ReviewObject;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyReviewsActivity extends AppCompatActivity {

    /**
     * Also serves as the handle for posting the worker's result to the UI thread; once onDestroy
     * nulls it, a late result skips the UI update.
     */
    private CustomTextViewBold emptyErrorText;
    /**
     * Built once in initView and reused for every error message on this screen.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reviews);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        snackbar = null;
        emptyErrorText = null;
        // Clears the untouchable flag in case the activity is destroyed while a request is still
        // running.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> finish());

        emptyErrorText = findViewById(R.id.emptyErrorText);
        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
    }

    public void initData() {
        // Without a connection no request is made and no message is shown.
        if (Utility.isNetworkConnectionAvailable(getApplicationContext())) {
            try {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                // Blocks all touches until the posted runnable clears the flag, so nothing can be
                // tapped mid-load.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Thread(new getMyReviews()).start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs the blocking data call off the main thread, then does every view change inside a
     * runnable posted to the UI thread.
     */
    class getMyReviews implements Runnable {

        @Override
        public void run() {
            final GeneralResponse response = DataContainer.getMyReviews(getApplicationContext());
            if (emptyErrorText != null) {
                emptyErrorText.post(() -> {
                    try {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                        // A null result means failure: an unavailable result, an unparsable body,
                        // or no reviews array.
                        MyReviewsResponse resp = getResponse(response);
                        if (resp != null) {
                            ListView listView = findViewById(R.id.listview);
                            // An empty but present reviews array shows the empty-state text
                            // instead of the list.
                            if (resp.reviews.size() == 0) {
                                emptyErrorText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                return;
                            }

                            emptyErrorText.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // Inflated without a parent and added as an extra row below the
                            // reviews.
                            View footer = inflater.inflate(R.layout.row_footer, null, false);
                            listView.addFooterView(footer);
                            // The application context is what the adapter later uses for its
                            // network check on row taps.
                            listView.setAdapter(new MyReviewsAdapter(getApplicationContext(), resp.reviews));
                        } else {
                            Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }
    }

    /**
     * Utility.isResultAvailable returns a string. "true" means response.result holds JSON to
     * parse; any other non-empty value is shown as the message; "" shows nothing. A null parse or
     * a missing reviews array also returns null, so a non-null return always has non-null reviews.
     * Any exception, a Gson parse error included, shows the snackbar with an empty message.
     */
    private MyReviewsResponse getResponse(GeneralResponse response) {
        try {
            String result = Utility.isResultAvailable(response, getApplicationContext());
            if (result.equalsIgnoreCase("true")) {
                MyReviewsResponse itemRet = new Gson().fromJson(response.result, MyReviewsResponse.class);
                if (itemRet == null) {
                    return null;
                }

                if (itemRet.reviews == null) {
                    return null;
                }

                return itemRet;
            } else {
                if (!result.equalsIgnoreCase("")) {
                    Utility.customizeSnackBar(snackbar, getApplicationContext(), result).show();
                }
            }
        } catch (Exception e) {
            Utility.customizeSnackBar(snackbar, getApplicationContext(), "").show();
        }

        return null;
    }

    /**
     * Keeps the reviews in its own list rather than in ArrayAdapter's storage, so getCount and
     * getView both read that list directly.
     */
    public class MyReviewsAdapter extends ArrayAdapter<Array> {
        private final DisplayImageOptions options;
        private final Context context;
        private final ArrayList<ReviewObject> array;
        private final LayoutInflater inflater;
        private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public MyReviewsAdapter(Context context, ArrayList<ReviewObject> array) {
            super(context, R.layout.row_review);
            this.context = context;
            this.array = array;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

            // Loading, failure and empty URI all show the same placeholder. Images are cached in
            // memory and on disk, and EXIF orientation is applied.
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
            // A null list yields zero rows instead of failing.
            if (array != null) {
                return array.size();
            } else {
                return 0;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RecordHolder holder;
            View rowView = convertView;
            // View-holder pattern: the child lookups run once per inflated row and are kept in the
            // tag, so a recycled row only rebinds data.
            if (rowView == null) {
                holder = new RecordHolder();

                rowView = inflater.inflate(R.layout.row_review, parent, false);

                holder.rateBar = rowView.findViewById(R.id.rateBar);
                holder.userName = rowView.findViewById(R.id.userName);
                holder.date = rowView.findViewById(R.id.date);
                holder.comment = rowView.findViewById(R.id.comment);
                holder.image = rowView.findViewById(R.id.image);
                holder.btnClick = rowView.findViewById(R.id.btnClick);

                rowView.setTag(holder);
            } else {
                holder = (RecordHolder) convertView.getTag();
            }

            final ReviewObject obj = array.get(position);
            // The score goes through its string form, so one printing as "4.5" shows four and a
            // half stars.
            holder.rateBar.setRating(Float.parseFloat(obj.score.toString()));
            holder.userName.setText(obj.author);
            holder.date.setText(obj.date);
            holder.comment.setText(obj.comment);
            // An image is requested only when both the product and its image URL are present.
            // Otherwise the empty-URI placeholder replaces a recycled row's image.
            if (obj.product != null && obj.product.image != null) {
                ImageLoader.getInstance().displayImage(obj.product.image, holder.image, options, animateFirstListener);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.image, options, animateFirstListener);
            }
            // A new listener is set on every bind, replacing the one from the row's previous
            // position, so a tap opens the product shown now. With no connection the tap does
            // nothing.
            holder.btnClick.setOnClickListener(view -> {
                if (Utility.isNetworkConnectionAvailable(context)) {
                    Intent intent = new Intent(MyReviewsActivity.this, ProductActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("item", obj.product);
                    intent.putExtra("isDetailCompleted", false);
                    startActivity(intent);
                }
            });

            return rowView;
        }

        class RecordHolder {
            RatingBar rateBar;
            CustomTextViewBold userName;
            CustomTextView date;
            CustomTextView comment;
            ImageView image;
            Button btnClick;
        }

        /**
         * Fades each image URI in the first time it loads in this adapter. Later loads of the same
         * URI, such as when rows recycle, appear without animation. The list grows by one entry
         * per distinct URI and is never cleared.
         */
        private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
            final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A load with no bitmap gets no animation and is not recorded, so a later
                // successful load of that URI still fades in.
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

}
