package com.selteto.bonakmarket.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.material.snackbar.Snackbar;

/**
 * Contact screen: each button hands the shop's phone, email or Instagram page to the app that
 * handles it.
 */
public class ContactActivity extends AppCompatActivity {

    // Placeholders: the real contact details are not in the code or the resources.
    private static final String PHONE_NUMBER = "02100000000";
    private static final String EMAIL = "info@example.com";
    private static final String INSTAGRAM_PAGE = "https://www.instagram.com/example";

    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());

        CustomButtonBold phoneBtn = findViewById(R.id.phoneBtn);
        phoneBtn.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE_NUMBER))));

        CustomButtonBold emailBtn = findViewById(R.id.emailBtn);
        emailBtn.setOnClickListener(v -> open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL))));

        CustomButtonBold instagramBtn = findViewById(R.id.instagramBtn);
        instagramBtn.setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_PAGE))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        snackbar = null;
    }

    /**
     * Shows the generic error when no app on the device handles the intent.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (snackbar != null)
                Utility.customizeSnackBar(snackbar, getApplicationContext(), getResources().getString(R.string.error_general)).show();
        }
    }
}
