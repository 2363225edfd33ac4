/*
 * Turns incoming Firebase Cloud Messaging notification payloads into local system notifications
 * when the app is not in the foreground. onMessageReceived pulls the title, body and optional
 * image URL, then asks isAppInForeground. Only if that returns false does it call
 * showNotification, which creates the channel, builds a tap intent to SplashActivity, loads any
 * image and posts the result. Messages without a notification payload, and any received while the
 * app is in front, produce nothing.
 */
package com.selteto.bonakmarket.core;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.SplashActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            String imageUrl = remoteMessage.getNotification().getImageUrl() != null ?
                    remoteMessage.getNotification().getImageUrl().toString() : null;

            if (!isAppInForeground()) {
                showNotification(title, body, imageUrl);
            }
        }
    }

    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background, so a notification is still posted.
        if (appProcesses == null) {
            return false;
        }

        final String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The process name must equal the package name exactly, so a process whose name
            // carries a suffix does not match.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void showNotification(String title, String body, String imageUrl) {
        NotificationManager notificationManager
                = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0 (API 26). Creating the same channel id
        // again on every message leaves an existing channel's importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("your_channel_id", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK makes a tap discard the app's current task and start
        // over at SplashActivity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0
        // with UPDATE_CURRENT reuses one PendingIntent for every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap bitmap = null;
        if (imageUrl != null) {
            try {
                // submit().get() blocks until the image is loaded. Glide forbids this on the main
                // thread, but onMessageReceived runs on a background thread. On failure bitmap
                // stays null and a text-only notification is shown.
                bitmap = Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .submit()
                        .get();
            } catch (InterruptedException | ExecutionException e) {
                Log.e("FCM", "Error loading image", e);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "your_channel_id")
                .setSmallIcon(R.mipmap.new_ic_launcher_round)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // The image serves as both the collapsed large icon and the expanded picture, with the
        // body repeated as summary text.
        if (bitmap != null) {
            // Set big picture
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(body));
        }

        Notification notification = builder.build();

        // The id is always 0, so each new notification replaces the one still showing.
        notificationManager.notify(0, notification);
    }
}
