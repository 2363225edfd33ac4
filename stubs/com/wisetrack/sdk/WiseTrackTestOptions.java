// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.Context;

public class WiseTrackTestOptions {
    public Context context;
    public Boolean teardown;
}
