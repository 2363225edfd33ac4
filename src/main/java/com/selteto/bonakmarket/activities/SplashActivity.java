package com.selteto.bonakmarket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        intentToMain();
    }


    private void initView() {

    }


    private void intentToMain() {
        // Opens the main screen after 1500 ms. finish() removes the splash, so Back does not
        // return to it.
        new Handler().postDelayed(() -> {

            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            i.setAction("");
            startActivity(i);
            finish();

        }, 1500);
    }
}
