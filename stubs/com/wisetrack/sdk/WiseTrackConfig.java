// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.Context;

public class WiseTrackConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    final Context context;
    final String appToken;
    final String environment;

    public WiseTrackConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
