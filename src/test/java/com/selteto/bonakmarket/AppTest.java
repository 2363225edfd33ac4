package com.selteto.bonakmarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import com.google.gson.Gson;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.models.LoginResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Base of the app's tests: each class has the replacement server in-process on the port server_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start(8443);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The session state MainActivity keeps in static fields starts empty in every test. */
    @Before
    public void clearSession() {
        MainActivity.tokenResponse = null;
        MainActivity.addressesResponse = null;
        MainActivity.userObject = null;
        MainActivity.juridicalObject = null;
        MainActivity.categories = null;
        MainActivity.homeObject = null;
        MainActivity.selectedPaymentMethodId = null;
        MainActivity.orderIdentifier = null;
        MainActivity.basketResponse = null;
        MainActivity.basketId = null;
        MainActivity.itemAddedToBasket = false;
        MainActivity.justLogin = false;
        MainActivity.openBasket = false;
        MainActivity.fbToken = "";
    }

    /**
     * The app's worker threads (unnamed, so "Thread-n") post their answers to the main looper. One that
     * posts while the next test is being set up runs there before Robolectric has an application again,
     * so each test waits for them; what they post is then dropped with this test's looper.
     */
    @After
    public void waitForWorkerThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Thread-")) thread.join(25000);
    }

    /** Logs in through the server's two login calls and stores the token as LoginTokenFragment does. */
    public static TokenResponse login(String phoneNumber) {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        LoginResponse sent = gson.fromJson(DataContainer.login(context, ObjectGenerator.loginObject(phoneNumber)).result, LoginResponse.class);
        TokenResponse token = gson.fromJson(DataContainer.verifyToken(context, ObjectGenerator.tokenObject(
                phoneNumber, sent.requestId, server.lastCode(phoneNumber), StoreClass.getBasketId(context), "")).result, TokenResponse.class);
        StoreClass.setTokenResponse(context, token);
        MainActivity.tokenResponse = token;
        return token;
    }

    /** Runs the main looper (and so the answers the app's worker threads post) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the text views that are shown below view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
