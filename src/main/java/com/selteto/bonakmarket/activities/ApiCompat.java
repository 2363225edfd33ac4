/*
 * Static helpers for two framework calls: creating a notification channel, and registering a
 * broadcast receiver whose senders must hold the SMS Retriever send permission.
 */
package com.selteto.bonakmarket.activities;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public final class ApiCompat {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static Intent registerReceiverCompat(LoginActivity loginActivity,
                                                      BroadcastReceiver receiver,
                                                      IntentFilter filter,
                                                      int exported) {
        // The null handler delivers broadcasts on the main thread, and the int is passed through
        // as the flags argument, so callers choose RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
        return loginActivity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, exported);
    }
}
