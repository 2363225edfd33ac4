// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

public class WiseTrackThirdPartySharing {
    private final Boolean isEnabled;

    /** null leaves the sharing state unchanged; true or false enables or disables it. */
    public WiseTrackThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }
}
