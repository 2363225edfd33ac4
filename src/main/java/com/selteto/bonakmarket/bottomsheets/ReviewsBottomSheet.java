/*
 * Shows a product's reviews in a bottom sheet that opens fully expanded. onCreateView sets the
 * dialog's show listener, inflates the layout and reads a ReviewsResponse stored as a Serializable
 * under "reviewsResponse" in the arguments. Only when it is present does initView wire the close
 * button, add a footer row and fill the list with a ReviewAdapter over its items.
 */
package com.selteto.bonakmarket.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.adapters.ReviewAdapter;
import com.selteto.bonakmarket.customs.CustomBottomSheetListView;
import com.selteto.bonakmarket.models.ReviewsResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class ReviewsBottomSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Objects.requireNonNull(getDialog())
                .setOnShowListener(dialog -> {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    // STATE_EXPANDED makes the sheet open at full height rather than at its
                    // collapsed peek height.
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                });

        View v = inflater.inflate(R.layout.bottom_sheet_reviews, container, false);

        ReviewsResponse reviewsResponse = initData();
        if (reviewsResponse != null) {
            initView(reviewsResponse, v);
        }

        return v;
    }

    private ReviewsResponse initData() {
        ReviewsResponse reviewsResponse = null;
        if (this.getArguments() != null) {
            // A missing key leaves the result null, so onCreateView skips initView and the list
            // stays empty.
            reviewsResponse = (ReviewsResponse) this.getArguments().getSerializable("reviewsResponse");
        }

        return reviewsResponse;
    }

    private void initView(ReviewsResponse reviewsResponse, @NonNull View v) {
        v.findViewById(R.id.btn_close).setOnClickListener(view -> ReviewsBottomSheet.this.dismiss());

        CustomBottomSheetListView listview = v.findViewById(R.id.listview);
        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent and attachToRoot false gives a detached row that the list
        // then takes as its footer.
        View footer = inflater.inflate(R.layout.row_footer, null, false);
        // The footer is added before setAdapter so the list includes it below the review rows from
        // the first layout pass.
        listview.addFooterView(footer);

        listview.setAdapter(new ReviewAdapter(v.getContext(), reviewsResponse.items));
    }
}
