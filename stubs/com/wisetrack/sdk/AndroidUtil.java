// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.ContentResolver;
import android.content.Context;

public final class AndroidUtil {
    private AndroidUtil() {}

    /** Answers with null: no advertising id can be read here. */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(null);
    }

    /** No Fire advertising id can be read here. */
    public static String getFireAdvertisingId(ContentResolver contentResolver) {
        return null;
    }
}
