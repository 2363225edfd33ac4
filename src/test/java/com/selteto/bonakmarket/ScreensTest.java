/*
 * Opens every activity the manifest declares and inflates every generated view binding, failing on
 * the first one that throws. Activities are started from a running AboutActivity host through
 * open(), which goes through TransferClass for the screens that read extras. The intent the host
 * recorded is then used to build and set up the real screen. Bindings are found by listing the
 * compiled binding classes on disk, and each one's static inflate is called by reflection.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.selteto.bonakmarket.activities.AboutActivity;
import com.selteto.bonakmarket.activities.BannerActivity;
import com.selteto.bonakmarket.activities.CategoriesActivity;
import com.selteto.bonakmarket.activities.JuridicalUserProfileActivity;
import com.selteto.bonakmarket.activities.LoginActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.activities.UserProfileActivity;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every screen opens, and every layout holds the views its binding names, with their types. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInTheManifestStarts() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array of the package info. Without that flag the
        // array is not filled.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The host only sends intents. Robolectric records them instead of launching them, so
        // getNextStartedActivity returns the one that open() has just sent.
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (ActivityInfo info : activities) {
            Class<Activity> screen = (Class<Activity>) Class.forName(info.name);
            open(host, screen);
            Intent intent = shadowOf(host).getNextStartedActivity();
            // Building with the recorded intent gives each screen the same extras the app would
            // pass, so screens that read extras in onCreate get them.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            waitUntil(info.name, () -> true);
            assertNotNull(info.name, activity.getWindow().getDecorView());
        }
    }

    /** Opens a screen as the app does, through TransferClass where the screen reads extras. */
    private static void open(Activity host, Class<?> screen) {
        // Sample extras for the TransferClass calls. The category's sub list is an empty list, not
        // null, and the item has only an id and a title.
        CategoriesObject category = new CategoriesObject();
        category.id = "1";
        category.name = "مواد غذایی";
        category.sub = new java.util.ArrayList<>();
        ItemsObject item = new ItemsObject();
        item.id = 1;
        item.title = "برنج";
        // Each branch matches one screen class exactly. Any screen not listed is started by a
        // plain explicit intent with no extras.
        if (screen == BannerActivity.class) TransferClass.openBannerActivity(host, "1", null, "مواد غذایی");
        else if (screen == CategoriesActivity.class) TransferClass.openCategoryActivity(host, category);
        else if (screen == JuridicalUserProfileActivity.class) TransferClass.openJuridicalUserProfileActivity(host, 0);
        else if (screen == UserProfileActivity.class) TransferClass.openUserProfileActivity(host, 1);
        else if (screen == LoginActivity.class) TransferClass.openLoginActivity(host, "");
        else if (screen == ProductActivity.class) TransferClass.openProductActivity(item, null, host);
        else host.startActivity(new Intent(host, screen));
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(AboutActivity.class).setup().get().getLayoutInflater();
        // The path is relative to the working directory, so the test expects to run from the
        // module root with the classes already compiled into target/classes. listFiles returns
        // null when that folder does not exist.
        File[] classes = new File("target/classes/com/selteto/bonakmarket/databinding").listFiles();
        int bound = 0;
        for (File file : classes) {
            // Class files whose names hold $ are nested or anonymous classes, not bindings, and
            // have no inflate to call.
            if (file.getName().contains("$")) continue;
            Class<?> binding = Class.forName("com.selteto.bonakmarket.databinding." + file.getName().replace(".class", ""));
            // inflate(LayoutInflater) is a static method on every generated binding, so invoke is
            // given null as the target.
            ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getName(), inflated.getRoot());
            bound++;
        }
        // 63 is the count of top-level binding classes the loop inflated. Adding or removing a
        // layout that has a binding changes it.
        org.junit.Assert.assertEquals(63, bound);
    }
}
