/*
 * Filters SMS Retriever broadcasts and hands them to one listener kept in a public field. A
 * successful read passes on the consent intent, and a timeout reports failure. Any other action, a
 * missing extras bundle or status, and any other status code are dropped silently. Events that
 * arrive while no listener is set are also dropped.
 */
package com.selteto.bonakmarket.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SMS_RETRIEVED_ACTION from the SMS User Consent API. LoginActivity registers it in code
 * and sets the listener.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Stays null until the registering screen assigns it; each branch below checks it before
     * calling.
     */
    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    public SmsBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()))
            return;
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        // Without this status object there is no way to tell a read from a timeout, so nothing is
        // reported.
        Status smsRetrieverStatus = extras.getParcelable(SmsRetriever.EXTRA_STATUS);
        if (smsRetrieverStatus == null)
            return;

        // There is no default branch: status codes other than these two reach neither callback.
        switch (smsRetrieverStatus.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // The consent intent is launched by the listener; its result carries the message.
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                // A success without a consent intent calls neither onSuccess nor onFailure.
                if (smsBroadcastReceiverListener != null && consentIntent != null)
                    smsBroadcastReceiverListener.onSuccess(consentIntent);
                break;
            case CommonStatusCodes.TIMEOUT:
                if (smsBroadcastReceiverListener != null)
                    smsBroadcastReceiverListener.onFailure();
                break;
        }
    }

    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);

        void onFailure();
    }
}
