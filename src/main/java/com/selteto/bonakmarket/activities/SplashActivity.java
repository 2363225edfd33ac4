/*
 * Shows the splash layout, then after 1.5 seconds opens MainActivity and finishes. The delayed
 * start goes through a Handler field, so onStop can drop a start that is still pending and
 * onRestart can schedule a new one.
 */
package com.selteto.bonakmarket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        intentToMain();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        intentToMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash within the delay cancels the main screen; onRestart waits again.
        handler.removeCallbacksAndMessages(null);
    }


    private void initView() {

    }


    private void intentToMain() {
        handler.postDelayed(() -> {

            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            i.setAction("");
            startActivity(i);
            // Finishing takes the splash off the back stack, so pressing back in the main screen
            // does not return here.
            finish();

        }, 1500);
    }
}
