package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.models.FavResponse;

/**
 * Shows the returns screen with its empty-state layout visible. onCreate inflates the layout,
 * initView wires the back button and finds noItemLayout, and initData then makes that layout
 * visible, so initView must run first. favResponse is declared but not used by this screen.
 */
public class SendBackActivity extends AppCompatActivity {

    private LinearLayout noItemLayout;
    private FavResponse favResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_back);

        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        noItemLayout = null;
        // Removes the not-touchable flag from the window, in case it was set while this screen was
        // showing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());

        noItemLayout = findViewById(R.id.noItemLayout);

    }


    public void initData() {
        noItemLayout.setVisibility(View.VISIBLE);
    }


}
