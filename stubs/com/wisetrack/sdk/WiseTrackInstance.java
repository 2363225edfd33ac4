// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WiseTrackInstance {
    private WiseTrackConfig config;
    private boolean enabled = true;
    private boolean offlineMode;
    private final List<WiseTrackEvent> events = new ArrayList<>();
    private final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    private final Map<String, String> sessionPartnerParameters = new LinkedHashMap<>();
    private String pushToken;
    private String referrer;
    private WiseTrackTestOptions testOptions;

    public void onCreate(WiseTrackConfig config) {
        this.config = config;
    }

    /**
     * Only appends the event to a list, whatever the enabled and offline-mode flags hold; the real
     * SDK reports tracked events to its service.
     */
    public void trackEvent(WiseTrackEvent event) {
        events.add(event);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void appWillOpenUrl(Uri url) {
    }

    public void appWillOpenUrl(Uri url, Context context) {
    }

    public void sendReferrer(String referrer, Context context) {
        this.referrer = referrer;
    }

    public void setOfflineMode(boolean enabled) {
        offlineMode = enabled;
    }

    public void sendFirstPackages() {
    }

    public void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public void addSessionPartnerParameter(String key, String value) {
        sessionPartnerParameters.put(key, value);
    }

    public void removeSessionCallbackParameter(String key) {
        sessionCallbackParameters.remove(key);
    }

    public void removeSessionPartnerParameter(String key) {
        sessionPartnerParameters.remove(key);
    }

    public void resetSessionCallbackParameters() {
        sessionCallbackParameters.clear();
    }

    public void resetSessionPartnerParameters() {
        sessionPartnerParameters.clear();
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public void gdprForgetMe(Context context) {
    }

    public void disableThirdPartySharing(Context context) {
    }

    public void trackThirdPartySharing(WiseTrackThirdPartySharing thirdPartySharing) {
    }

    public void trackMeasurementConsent(boolean consentMeasurement) {
    }

    public void trackAdRevenue(String source, JSONObject payload) {
    }

    public void trackAdRevenue(WiseTrackAdRevenue adRevenue) {
    }

    public void trackPlayStoreSubscription(WiseTrackPlayStoreSubscription subscription) {
    }

    /** No device id is made, as nothing is sent. */
    public String getAdid() {
        return "";
    }

    public WiseTrackAttribution getAttribution() {
        return null;
    }

    /**
     * A fixed string in this stub, where the real SDK reports its own version.
     */
    public String getSdkVersion() {
        return "stand-in";
    }

    public void setTestOptions(WiseTrackTestOptions testOptions) {
        this.testOptions = testOptions;
    }

    public WiseTrackTestOptions getTestOptions() {
        return testOptions;
    }

    public void teardown() {
        config = null;
        events.clear();
        sessionCallbackParameters.clear();
        sessionPartnerParameters.clear();
        pushToken = null;
        testOptions = null;
    }
}
