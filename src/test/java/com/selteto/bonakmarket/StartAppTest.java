/*
 * Robolectric tests of the launch path from SplashActivity to MainActivity. The first test lets
 * the splash's wait run out and checks that it starts MainActivity and finishes. It then opens
 * MainActivity with that intent and waits until the screen shows a product title from the
 * catalogue file, using the inherited waitUntil and shownTexts. Finally it prints the texts and
 * saves a PNG of the screen. The second test checks that leaving the splash before the wait ends
 * starts nothing until the user comes back.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The README's start command: launcher → MainActivity, whose home tab fills from the server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void splashOpensMainWithTheHomeTabFromTheServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every task posted to the main looper that falls due within the next 1500 ms of
        // simulated time, which must include the splash's delayed hand-off.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Uses the splash's own intent, so MainActivity gets whatever extras the splash put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Set<String> titles = new HashSet<>();
        // Collects every product title in the catalogue file; the home tab passes once it shows
        // any one of them.
        for (JsonElement p : JsonParser.parseReader(new FileReader("stubs/shopserver/catalogue.json"))
                .getAsJsonObject().getAsJsonArray("products"))
            titles.add(p.getAsJsonObject().get("title").getAsString());
        View screen = main.getWindow().getDecorView();
        waitUntil("a product of the server on the home tab",
                () -> shownTexts(screen).stream().anyMatch(titles::contains));

        List<String> texts = shownTexts(screen);
        System.out.println("The screen shows:\n  " + String.join("\n  ", texts));
        // The qualifiers give a 400 by 800 dp screen at xhdpi (2 px per dp), so a full-screen
        // decor view is 800 by 1600 px; NATIVE graphics mode is what makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    @Test
    public void leavingTheSplashWithinItsDelayOpensMainOnlyOnComingBack() {
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stops the splash before its delay passes, as pressing Home would.
        home.pause().stop(); // the Home button
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The delay ran out while the splash was stopped, yet no activity may start.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.restart().resume();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Only after the splash is shown again and waits another 1500 ms does MainActivity start.
        assertEquals(MainActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back press followed by destroy, still within the delay, must also leave nothing started
        // once the time passes.
        back.get().getOnBackPressedDispatcher().onBackPressed();
        back.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(back.get()).getNextStartedActivity());
    }
}
