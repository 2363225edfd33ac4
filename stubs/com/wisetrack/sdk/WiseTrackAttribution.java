// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

public class WiseTrackAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
}
