/*
 * Shows the policy screen. Its back button closes the screen, and its contact button opens the
 * contact screen through TransferClass with the application context.
 */
package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomButtonBold;
import com.selteto.bonakmarket.utils.TransferClass;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy);

        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());

        CustomButtonBold contactBtn = findViewById(R.id.contactBtn);

        contactBtn.setOnClickListener(view ->
                TransferClass.openContactActivity(getApplicationContext()));
    }
}
