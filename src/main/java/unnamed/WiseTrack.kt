/*
 * Acts as a static front for the WiseTrack SDK: callers never hold an instance, and most methods
 * forward to one shared WiseTrackInstance kept in the companion object. Each forwarding method
 * first calls getDefaultInstance(), which creates that instance on first use and then keeps
 * returning the same object. Methods that take a Context pass on only its application context.
 * setTestOptions can drop the shared instance so that the next access builds a new one.
 * getGoogleAdId and getAmazonAdId skip the instance and call AndroidUtil directly.
 */
package unnamed

import android.content.Context
import android.net.Uri

import com.wisetrack.sdk.AndroidUtil
import com.wisetrack.sdk.OnDeviceIdsRead
import com.wisetrack.sdk.WiseTrackAdRevenue
import com.wisetrack.sdk.WiseTrackAttribution
import com.wisetrack.sdk.WiseTrackConfig
import com.wisetrack.sdk.WiseTrackEvent
import com.wisetrack.sdk.WiseTrackFactory
import com.wisetrack.sdk.WiseTrackInstance
import com.wisetrack.sdk.WiseTrackPlayStoreSubscription
import com.wisetrack.sdk.WiseTrackTestOptions
import com.wisetrack.sdk.WiseTrackThirdPartySharing

import org.json.JSONObject

/**
 * The private constructor blocks instantiation, so everything is reached through the companion
 * object.
 */
class WiseTrack private constructor() {
    companion object {
        /**
         * Stays null until the first getDefaultInstance() call. It is set back to null when
         * setTestOptions asks for a teardown.
         */
        private var defaultInstance: WiseTrackInstance? = null

        // Lazily creates the shared SDK instance
        @Synchronized
        fun getDefaultInstance(): WiseTrackInstance {
            if (defaultInstance == null) {
                defaultInstance = WiseTrackInstance()
            }
            return defaultInstance!!
        }

        fun onCreate(wiseTrackConfig: WiseTrackConfig) {
            getDefaultInstance().onCreate(wiseTrackConfig)
        }

        fun trackEvent(event: WiseTrackEvent) {
            getDefaultInstance().trackEvent(event)
        }

        fun onResume() {
            getDefaultInstance().onResume()
        }

        fun onPause() {
            getDefaultInstance().onPause()
        }

        var isEnabled: Boolean
            get() = getDefaultInstance().isEnabled
            set(enabled) {
                getDefaultInstance().isEnabled = enabled
            }

        @Deprecated("Use {@link #appWillOpenUrl(Uri, Context)}} instead.")
        fun appWillOpenUrl(url: Uri?) {
            getDefaultInstance().appWillOpenUrl(url)
        }

        fun appWillOpenUrl(url: Uri?, context: Context?) {
            // A null context becomes a null argument here; the call is still forwarded.
            getDefaultInstance().appWillOpenUrl(url, extractApplicationContext(context))
        }

        fun setReferrer(referrer: String?, context: Context?) {
            getDefaultInstance().sendReferrer(referrer, extractApplicationContext(context))
        }

        fun setOfflineMode(enabled: Boolean) {
            getDefaultInstance().setOfflineMode(enabled)
        }

        fun sendFirstPackages() {
            getDefaultInstance().sendFirstPackages()
        }

        fun addSessionCallbackParameter(key: String?, value: String?) {
            getDefaultInstance().addSessionCallbackParameter(key, value)
        }

        fun addSessionPartnerParameter(key: String?, value: String?) {
            getDefaultInstance().addSessionPartnerParameter(key, value)
        }

        fun removeSessionCallbackParameter(key: String?) {
            getDefaultInstance().removeSessionCallbackParameter(key)
        }

        fun removeSessionPartnerParameter(key: String?) {
            getDefaultInstance().removeSessionPartnerParameter(key)
        }

        fun resetSessionCallbackParameters() {
            getDefaultInstance().resetSessionCallbackParameters()
        }

        fun resetSessionPartnerParameters() {
            getDefaultInstance().resetSessionPartnerParameters()
        }

        @Deprecated("use {@link #setPushToken(String, Context)} instead.")
        fun setPushToken(token: String?) {
            getDefaultInstance().setPushToken(token)
        }

        fun setPushToken(token: String, context: Context?) {
            val instance = getDefaultInstance()
            // Unlike the single-argument overload, a null context makes this return without
            // forwarding the token. getDefaultInstance() has already run on the line above, so the
            // shared instance still exists afterwards.
            val applicationContext: Context = extractApplicationContext(context) ?: return
            instance.setPushToken(token, applicationContext)
        }

        fun gdprForgetMe(context: Context?) {
            val instance = getDefaultInstance()
            // Same early return as setPushToken: with a null context nothing is forwarded, but the
            // instance is still created.
            val applicationContext: Context = extractApplicationContext(context) ?: return
            instance.gdprForgetMe(applicationContext)
        }

        fun disableThirdPartySharing(context: Context?) {
            val instance = getDefaultInstance()
            val applicationContext: Context = extractApplicationContext(context) ?: return
            instance.disableThirdPartySharing(applicationContext)
        }

        fun trackThirdPartySharing(wiseTrackThirdPartySharing: WiseTrackThirdPartySharing) {
            getDefaultInstance().trackThirdPartySharing(wiseTrackThirdPartySharing)
        }

        fun trackMeasurementConsent(consentMeasurement: Boolean) {
            getDefaultInstance().trackMeasurementConsent(consentMeasurement)
        }

        fun trackAdRevenue(source: String?, payload: JSONObject?) {
            getDefaultInstance().trackAdRevenue(source, payload)
        }

        fun trackAdRevenue(wiseTrackAdRevenue: WiseTrackAdRevenue) {
            getDefaultInstance().trackAdRevenue(wiseTrackAdRevenue)
        }

        fun trackPlayStoreSubscription(subscription: WiseTrackPlayStoreSubscription) {
            getDefaultInstance().trackPlayStoreSubscription(subscription)
        }

        fun getGoogleAdId(context: Context?, onDeviceIdRead: OnDeviceIdsRead) {
            // The safe call plus elvis returns when either the context or its application context
            // is null, so onDeviceIdRead is never invoked in that case.
            AndroidUtil.getGoogleAdId(context?.applicationContext ?: return, onDeviceIdRead)
        }

        fun getAmazonAdId(context: Context?): String? {
            // Returns null for a null context without calling AndroidUtil; otherwise returns
            // whatever getFireAdvertisingId gives back.
            return extractApplicationContext(context)?.let {
                AndroidUtil.getFireAdvertisingId(it.contentResolver)
            }
        }

        /**
         * Reading this property, like attribution and sdkVersion, goes through
         * getDefaultInstance(), so a read alone creates the instance.
         */
        val adid: String
            get() = getDefaultInstance().adid

        val attribution: WiseTrackAttribution?
            get() = getDefaultInstance().attribution

        val sdkVersion: String
            get() = getDefaultInstance().sdkVersion

        fun setTestOptions(testOptions: WiseTrackTestOptions) {
            // Tear down the current instance so a fresh one is created below
            if (null != testOptions.teardown && testOptions.teardown == true) {
                if (null != defaultInstance) {
                    defaultInstance!!.teardown()
                }
                // Clearing the field makes the getDefaultInstance() call below build a new
                // WiseTrackInstance.
                defaultInstance = null
                WiseTrackFactory.teardown(testOptions.context)
            }

            // After a teardown the options go to the freshly created instance; otherwise they go
            // to the existing one.
            getDefaultInstance().setTestOptions(testOptions)
        }

        private fun extractApplicationContext(context: Context?): Context? {
            // Returns null for null input, otherwise context.applicationContext. Callers then
            // choose to pass the null on or to stop.
            if (null == context) return null
            return context.applicationContext
        }
    }
}
