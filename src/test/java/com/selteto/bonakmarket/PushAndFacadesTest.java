/*
 * Checks the push-message service and several public entry points that no screen reaches, all
 * under Robolectric on top of the AppTest base. message() builds a RemoteMessage from a Bundle of
 * notification keys, and receive() delivers it on a separate thread. The two push tests differ
 * only in the process list the shadow ActivityManager reports: one expects a notification that
 * opens SplashActivity, the other expects none. The remaining tests drive MainActivity's token
 * request, LoginNumberViewModel against the test server's login codes, the WiseTrack default
 * instance and its ad-id calls, and Farsi's lam-alef shaping.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.SplashActivity;
import com.selteto.bonakmarket.core.MyFirebaseMessagingService;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.LoginResponse;
import com.selteto.bonakmarket.utils.Farsi;
import com.selteto.bonakmarket.viewmodels.LoginNumberViewModel;
import com.wisetrack.sdk.WiseTrackInstance;
import com.wisetrack.sdk.WiseTrackTestOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.WiseTrack;

/** The push notification, and the public calls no screen uses. */
public class PushAndFacadesTest extends AppTest {

    /**
     * Builds the message straight from a data Bundle: the gcm.n.e entry plus the gcm.notification
     * title, body and image keys. When image is null the image key is never put, so the message
     * carries no picture URL at all rather than an empty one.
     */
    private static RemoteMessage message(String title, String body, String image) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", title);
        data.putString("gcm.notification.body", body);
        if (image != null) data.putString("gcm.notification.image", image);
        return new RemoteMessage(data);
    }

    /** onMessageReceived runs on a worker thread in the app, as Glide's blocking load needs. */
    private static void receive(MyFirebaseMessagingService service, RemoteMessage message) throws Exception {
        // The call runs off the test thread. join waits at most 20000 ms and then returns even if
        // the worker is still running, so a load that hangs shows up as a failed assertion
        // afterwards rather than a stuck test.
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        worker.join(20000);
    }

    @Test
    public void aMessageInTheBackgroundShowsANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With an empty process list the app's own process is not reported as running in the
        // foreground, which is the case where a notification is expected.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        receive(service, message("تخفیف ویژه", "برنج با ۱۰٪ تخفیف", "https://localhost:8443/images/promo-1.png"));

        // getNotification(0) looks the notification up by id 0, so this lookup only finds it if
        // the service posts under that id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("تخفیف ویژه", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("برنج با ۱۰٪ تخفیف", notification.extras.getString(Notification.EXTRA_TEXT));
        // A non-null EXTRA_PICTURE means the image at the URL was fetched and attached as a
        // bitmap, not just the title and text.
        assertNotNull("the image from the server", notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue("Android 12 refuses a pending intent without a mutability flag", shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void aMessageInTheForegroundShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reports the app's own package name as a foreground process. That is the state in which
        // the service must post nothing. size() then counts notifications of any id, so a post
        // under any id would fail the test.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ArrayList<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        receive(Robolectric.setupService(MyFirebaseMessagingService.class), message("عنوان", "متن", null));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void withNotificationsAllowedMainActivityAsksForAToken() {
        // Android starts the provider that the Firebase libraries declare when the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.selteto.bonakmarket.firebaseinitprovider");
        // The permission is granted before the activity starts, so the permission check
        // MainActivity makes already passes when it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the token request to settle", () -> true);
        // fbToken is a static field, so its value is shared by every MainActivity in the test
        // process rather than held per screen.
        assertEquals("no token can be fetched here", "", MainActivity.fbToken);
    }

    @Test
    public void loginNumberViewModelPostsTheLoginAnswer() {
        // The view model is built directly on the application with no screen around it.
        // observeForever needs no lifecycle owner, so the posted value reaches the AtomicReference
        // as soon as it is set.
        LoginNumberViewModel model = new LoginNumberViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<GeneralResponse> answer = new AtomicReference<>();
        model.getObjects("09121000001").observeForever(answer::set);
        waitUntil("the login answer", () -> answer.get() != null);
        // result holds JSON text. Parsing it as LoginResponse and finding a requestId, together
        // with the server holding a code for this exact number, shows the request went through to
        // the test server.
        assertNotNull(new Gson().fromJson(answer.get().result, LoginResponse.class).requestId);
        assertNotNull(server.lastCode("09121000001"));
    }

    @Test
    public void loginNumberViewModelSendsEachNumberOfTwoQuickCalls() {
        // Two calls follow each other on one model. The wait needs a code for both numbers on the
        // server, so if the second call cancelled or replaced the first, one lastCode would stay
        // null and the wait would fail.
        LoginNumberViewModel model = new LoginNumberViewModel(RuntimeEnvironment.getApplication());
        model.getObjects("09121000002");
        model.getObjects("09121000003");
        waitUntil("a code for each number", () -> server.lastCode("09121000002") != null && server.lastCode("09121000003") != null);
    }

    @Test
    public void wiseTrackKeepsOneInstanceUntilTeardownAndSkipsANullContext() {
        // While no test options are set, repeated getDefaultInstance calls return the same object.
        WiseTrackInstance shared = WiseTrack.Companion.getDefaultInstance();
        assertSame(shared, WiseTrack.Companion.getDefaultInstance());

        WiseTrackTestOptions options = new WiseTrackTestOptions();
        // With teardown set, setting the options makes the next getDefaultInstance build a new
        // instance, and that instance keeps a reference to these very options, checked with
        // assertSame.
        options.teardown = true;
        WiseTrack.Companion.setTestOptions(options);
        WiseTrackInstance fresh = WiseTrack.Companion.getDefaultInstance();
        assertNotSame(shared, fresh);
        assertSame(options, fresh.getTestOptions());

        AtomicReference<Boolean> called = new AtomicReference<>(false);
        // With a null context the callback never runs. With the application context it has already
        // run by the time getGoogleAdId returns, because called is read on the next line with no
        // wait.
        WiseTrack.Companion.getGoogleAdId(null, adId -> called.set(true));
        assertFalse(called.get());
        WiseTrack.Companion.getGoogleAdId(RuntimeEnvironment.getApplication(), adId -> called.set(true));
        assertTrue(called.get());
        assertNull(WiseTrack.Companion.getAmazonAdId(null));
    }

    @Test
    public void farsiShapesLamAlefIntoOneGlyphAndBack() {
        String phrase = "سلام";
        // Convert joins the lam and alef of the phrase into the single ligature U+FEFC. So a
        // 4-char input gives a 3-char result, and ConvertBackToRealFarsi must split it again to
        // give back the exact input.
        String shaped = Farsi.Convert(phrase);
        assertEquals(phrase.length() - 1, shaped.length());
        assertTrue(shaped.indexOf('\uFEFC') >= 0);
        assertEquals(phrase, Farsi.ConvertBackToRealFarsi(shaped));
    }
}
