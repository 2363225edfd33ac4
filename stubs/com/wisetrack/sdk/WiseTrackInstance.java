// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Records every call in fields; nothing leaves the process. */
public class WiseTrackInstance {
    public static final String SDK_VERSION = "stand-in-1.0";
    /** What getAdid() answers once onCreate has been called; "" before. */
    public static final String STAND_IN_ADID = "stand-in-adid";

    private WiseTrackConfig config;
    private boolean enabled = true;
    private boolean offlineMode;
    private boolean resumed;
    private boolean firstPackagesSent;
    private final List<WiseTrackEvent> events = new ArrayList<>();
    private final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    private final Map<String, String> sessionPartnerParameters = new LinkedHashMap<>();
    private String pushToken;
    private WiseTrackTestOptions testOptions;
    private String adid = "";
    private String referrer;
    private final List<Uri> openedUrls = new ArrayList<>();
    private final List<WiseTrackThirdPartySharing> thirdPartySharings = new ArrayList<>();
    private boolean thirdPartySharingDisabled;
    private Boolean measurementConsent;
    /** Each entry is a WiseTrackAdRevenue, or an Object[] {String source, JSONObject payload}. */
    private final List<Object> adRevenues = new ArrayList<>();
    private final List<WiseTrackPlayStoreSubscription> subscriptions = new ArrayList<>();
    private boolean gdprForgotten;

    public void onCreate(WiseTrackConfig config) {
        this.config = config;
        this.adid = STAND_IN_ADID;
    }

    public void trackEvent(WiseTrackEvent event) {
        events.add(event);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void appWillOpenUrl(Uri url) {
        openedUrls.add(url);
    }

    public void appWillOpenUrl(Uri url, Context context) {
        openedUrls.add(url);
    }

    public void sendReferrer(String referrer, Context context) {
        this.referrer = referrer;
    }

    public void setOfflineMode(boolean enabled) {
        this.offlineMode = enabled;
    }

    public void sendFirstPackages() {
        firstPackagesSent = true;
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
        this.pushToken = token;
    }

    public void setPushToken(String token, Context context) {
        this.pushToken = token;
    }

    public void gdprForgetMe(Context context) {
        gdprForgotten = true;
    }

    public void disableThirdPartySharing(Context context) {
        thirdPartySharingDisabled = true;
    }

    public void trackThirdPartySharing(WiseTrackThirdPartySharing thirdPartySharing) {
        thirdPartySharings.add(thirdPartySharing);
    }

    public void trackMeasurementConsent(boolean consentMeasurement) {
        measurementConsent = consentMeasurement;
    }

    public void trackAdRevenue(String source, JSONObject payload) {
        adRevenues.add(new Object[] {source, payload});
    }

    public void trackAdRevenue(WiseTrackAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public void trackPlayStoreSubscription(WiseTrackPlayStoreSubscription subscription) {
        subscriptions.add(subscription);
    }

    public String getAdid() {
        return adid;
    }

    /** No attribution ever arrives, as nothing is sent. */
    public WiseTrackAttribution getAttribution() {
        return null;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public void setTestOptions(WiseTrackTestOptions testOptions) {
        this.testOptions = testOptions;
    }

    /** Forgets everything recorded and returns to the state of a new instance. */
    public void teardown() {
        config = null;
        enabled = true;
        offlineMode = false;
        resumed = false;
        firstPackagesSent = false;
        events.clear();
        sessionCallbackParameters.clear();
        sessionPartnerParameters.clear();
        pushToken = null;
        testOptions = null;
        adid = "";
        referrer = null;
        openedUrls.clear();
        thirdPartySharings.clear();
        thirdPartySharingDisabled = false;
        measurementConsent = null;
        adRevenues.clear();
        subscriptions.clear();
        gdprForgotten = false;
    }

    public WiseTrackConfig getConfig() {
        return config;
    }

    public List<WiseTrackEvent> getEvents() {
        return events;
    }

    public Map<String, String> getSessionCallbackParameters() {
        return sessionCallbackParameters;
    }

    public Map<String, String> getSessionPartnerParameters() {
        return sessionPartnerParameters;
    }

    public WiseTrackTestOptions getTestOptions() {
        return testOptions;
    }
}
