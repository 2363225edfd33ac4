/*
 * Shows a fixed layout whose only wired control is a back button that closes this screen and
 * returns to the one that opened it.
 */
package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;

/**
 * A static about screen with a back button.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById below, or btn_back would not be found.
        setContentView(R.layout.activity_about);

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
    }
}
