// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.Context;

public final class WiseTrackFactory {
    private WiseTrackFactory() {}

    /** Nothing is stored outside the instances, so there is nothing to clear. */
    public static void teardown(Context context) {}
}
