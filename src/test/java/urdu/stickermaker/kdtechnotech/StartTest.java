/*
 * Checks start-up without any helper host. The launcher entry is SplashActivity, which has started
 * DefaultStickerListActivity and is finishing at 1800 ms but not at 1700. The application's
 * onCreate sets AppConfig.adsEnabled from the installer on a first start and from the answer kept
 * in prefNameFromStore afterwards. The second test runs onCreate again on the same application
 * after editing the preferences, so each step depends on what the step before stored.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import urdu.stickermaker.kdtechnotech.activity.DefaultStickerListActivity;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;
import urdu.stickermaker.kdtechnotech.activity.SplashActivity;
import utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEntryOpensSplashThenHomeAfter1800ms() {
        MyStickerApp app = (MyStickerApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // cacheDir is a path string whose last segment is the app name.
        assertTrue(MyStickerApp.cacheDir.endsWith("/" + app.getString(R.string.app_name)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling 1700 and then 100 more brackets the 1800 ms delay: nothing has started at 1700,
        // and the home screen is started with the splash finishing at 1800.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DefaultStickerListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsFollowTheInstallerOnFirstStartAndTheStoredAnswerAfter() {
        MyStickerApp app = (MyStickerApp) RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = app.getSharedPreferences("prefNameFromStore", 0);

        // Robolectric's installer is none: ads off, "no" stored with the version.
        assertFalse(AppConfig.adsEnabled);
        // The answer is stored under the key "no", with the value "yes" or "no".
        assertEquals("no", prefs.getString("no", null));
        assertEquals(6, prefs.getInt("version_code", -1));

        // Clearing the preferences makes the next onCreate a first start again, now with the
        // installer that turns ads on.
        prefs.edit().clear().commit();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
        assertTrue(AppConfig.adsEnabled);
        assertEquals("yes", prefs.getString("no", null));

        // Stored version 6 with no answer: the missing answer counts as yes, whatever the installer.
        prefs.edit().remove("no").commit();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        // The flag is set to false first, so true afterwards can only come from this onCreate.
        AppConfig.adsEnabled = false;
        app.onCreate();
        assertTrue(AppConfig.adsEnabled);

        // Any other stored version skips the check and leaves the flag as it is.
        prefs.edit().putInt("version_code", 5).putString("no", "no").commit();
        app.onCreate();
        assertTrue(AppConfig.adsEnabled);
        // Even when the check is skipped, the stored version is set back to 6.
        assertEquals(6, prefs.getInt("version_code", -1));
    }
}
