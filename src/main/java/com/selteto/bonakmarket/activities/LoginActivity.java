/*
 * Runs the phone-login screen: it shows an optional message passed in the starting intent, puts
 * LoginNumberFragment in the frame, and asks Play services for SMS user consent. On API 26 and
 * later, a receiver filtered on SMS_RETRIEVED_ACTION is registered in onStart and unregistered in
 * onStop. Its listener launches the consent intent through activityResultLauncher. The first run
 * of digits in the returned message goes to the current LoginTokenFragment.
 */
package com.selteto.bonakmarket.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.fragments.LoginNumberFragment;
import com.selteto.bonakmarket.fragments.LoginTokenFragment;
import com.selteto.bonakmarket.utils.SmsBroadcastReceiver;
import com.selteto.bonakmarket.utils.Utility;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity {

    /**
     * Assigned only in registerBroadcastReceiver, so below API 26 it stays null, and onStop skips
     * unregistering.
     */
    SmsBroadcastReceiver smsBroadcastReceiver;

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity is started. Only RESULT_OK with data carries the SMS text under EXTRA_SMS_MESSAGE,
     * so a denied consent is ignored.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == Activity.RESULT_OK) && (result.getData() != null)) {
                    Intent data = result.getData();
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    getOtpFromMessage(message);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        String msg = initPassedData();
        initView(msg);
        loadFragment(new LoginNumberFragment());
        // Both listeners are empty, so a failure here just means no consent broadcast ever
        // arrives.
        startSmsUserConsent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerBroadcastReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (smsBroadcastReceiver != null){
            this.unregisterReceiver(smsBroadcastReceiver);
        }
    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender number asks for consent on a message from any sender.
        client.startSmsUserConsent(null)
                .addOnSuccessListener(aVoid -> {

                })
                .addOnFailureListener(e -> {

                });
    }

    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        try {
            // From API 33 the export flag is given explicitly. The receiver is exported because
            // the broadcast comes from Play services' process, and SEND_PERMISSION limits who may
            // send it.
            if (Build.VERSION.SDK_INT >= 33) {
                ApiCompat.registerReceiverCompat(this, smsBroadcastReceiver, intentFilter, RECEIVER_EXPORTED);
            }else {
                registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }
        } catch (Exception e) {
            // A registration error is only logged; the activity carries on without SMS autofill.
            Log.e("SmsReceiver", "Error registering receiver", e);
        }

        // The receiver reports through this listener; onSuccess gets the intent to launch.
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The intent handed over by the receiver is launched for a result only when it opens
                // Play services' own consent screen and grants no URI access. Its outcome arrives in
                // activityResultLauncher.
                ComponentName name = intent.resolveActivity(getPackageManager());
                if (name != null && name.getPackageName().equals("com.google.android.gms")
                        && (intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) == 0)
                    activityResultLauncher.launch(intent);
            }

            @Override
            public void onFailure() {
                Log.e("SmsReceiver", "Failed to retrieve SMS");
            }
        };
    }

    /**
     * The code is the first run of digits, so "Code 1234, valid 5 min" yields "1234". The code is
     * dropped when no LoginTokenFragment instance exists.
     */
    private void getOtpFromMessage(String message) {
        Matcher matcher = Pattern.compile("[0-9]+").matcher(message);
        // A message with no digits forwards the empty string.
        String otp = matcher.find() ? matcher.group() : "";
        if (LoginTokenFragment.getInstance() != null){
            LoginTokenFragment.getInstance().receivedSMS(otp);
        }
    }

    /**
     * Returns the "text" extra of the starting intent, or "" when the intent has no extras.
     */
    private String initPassedData() {
        Bundle bundle = this.getIntent().getExtras();

        String msg = "";
        if (bundle != null) {
            msg = bundle.getString("text");
        }
        return msg;
    }

    private void initView(String msg) {
        if (!msg.equalsIgnoreCase("")) {
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), getResources().getString(R.string.error_general), Snackbar.LENGTH_SHORT);
            Utility.customizeSnackBar(snackbar, getApplicationContext(), msg).show();
        }
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment currently sits in frameLayout, and the transaction is
        // not added to the back stack.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }
}
