/*
 * Sets up process-wide state once, before any activity: the ads SDK, the image library, the static
 * cacheDir that holds sticker packs, and the AppConfig.adsEnabled flag. It also listens to
 * activity starts to remember currentActivity. It listens to the process lifecycle too, so that
 * onMoveToForeground, reached through MyStickerApp_LifecycleAdapter, can show or load an app open
 * ad on that activity.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import utils.AppConfig;

import urdu.stickermaker.kdtechnotech.R;

public class MyStickerApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    public AppOpenAdManager appOpenAdManager;
    /**
     * Static so activities can read it without a context; it is the external cache path plus the
     * app name, and it is created here if missing.
     */
    public static String cacheDir;

    public Activity currentActivity;
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdsInitCallback.INSTANCE);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

        cacheDir = getExternalCacheDir().getPath() + "/" + getResources().getString(R.string.app_name);

        File cache = new File(cacheDir);

        if (!cache.exists()) {
            
            cache.mkdirs();
        }

        Fresco.initialize(this);

        SharedPreferences settings = getSharedPreferences("prefNameFromStore", 0);
        int storedVersionCode = settings.getInt("version_code", -1);
        // The flag is worked out once and then kept: a stored version of 6 reads the saved "no"
        // key, whose default "yes" turns ads on.
        if (6 == storedVersionCode) {
            if (settings.getString("no", "yes").equalsIgnoreCase("yes")) {
                AppConfig.adsEnabled = true;
            } else AppConfig.adsEnabled = false;
        } else {

            // Only a first run, with nothing stored, checks the installer: a null installer saves
            // "no" and turns ads off, the matched installer saves "yes" and turns them on. Any
            // other installer saves nothing, so the next run reads the default "yes".
            if (storedVersionCode == -1) {
                try {
                    PackageManager packageManager = getPackageManager();
                    String installationSource = packageManager.getInstallerPackageName(getPackageName());
                    SharedPreferences prefs = getSharedPreferences("prefNameFromStore", 0);
                    if (installationSource == null) {
                        prefs.edit().putString("no", "no").apply();
                        AppConfig.adsEnabled = false;
                    } else if (installationSource.equalsIgnoreCase("com.android.vending")) {
                        prefs.edit().putString("no", "yes").apply();
                        AppConfig.adsEnabled = true;
                    }
                } catch (Throwable e) {

                }

            }
            // Written in every branch other than a stored 6, even after a failed installer check,
            // so the check never runs twice.
            settings.edit().putInt("version_code", 6).apply();

        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // While the manager reports an ad on screen, activity starts do not replace the remembered
        // activity.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Runs when the whole app comes to the foreground; when no ad is ready it only starts a load,
     * so an ad can show on a later return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        ShowAdCompleteCallback onShowAdComplete = ShowAdCompleteCallback.INSTANCE;
        if (manager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The content callback is attached and isShowing is set before show, so a second
            // ON_START during display only logs.
            manager.appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(manager, onShowAdComplete, activity));
            manager.isShowing = true;
            manager.appOpenAd.show(activity);
        }
    }


    public interface AppOpenAdCallback {
        void onShowAdComplete();
    }

}
