package urdu.stickermaker.kdtechnotech.activity;

import a8.AdsInitCallback;
import a8.ShowAdCompleteCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.s_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import k8.AppConfig;

import app.crypto.support.ax;
import app.crypto.support.in;
import app.crypto.support.jn;
import app.crypto.support.jo;
import app.crypto.support.m40;
import app.crypto.support.po;
import app.crypto.support.sx0;
import app.crypto.support.yk;

import m2.e_2;

import p3.h_2;
import p3.k_2;
import p3.l_2;

import p4.u0_2;

import urdu.stickermaker.kdtechnotech.R;

public class MyStickerApp extends Application implements Application.ActivityLifecycleCallbacks, j_2 {


    public AppOpenAdManager appOpenAdManager;
    public static String cacheDir;

    public Activity currentActivity;
    @Override
    public void onCreate() {
        super.onCreate();
        AdsInitCallback initializationCompleteCallback = AdsInitCallback.INSTANCE;

        jn settingManager = jn.a();
        // Under the lock, three cases apply. If d is set, the callback only joins the list.
        // Otherwise, if e is set, c() runs. Otherwise d is set first, so a later call on this path
        // only queues its callback.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                jn.a().a.add(initializationCompleteCallback);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                jn.a().a.add(initializationCompleteCallback);
                try {
                    // the SDK calls below declare no checked exceptions
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (sx0.h == null) {
                        sx0.h = new sx0();
                    }
                    sx0.h.a(this, null);
                    settingManager.d(this);
                    settingManager.c.W0(new in(settingManager));
                    settingManager.c.I0(new ax());
                    settingManager.c.b();
                    settingManager.c.c3(null, new j5.b_2<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    po.a(this);
                    jo<Boolean> initFlag = po.i3;
                    if (!yk.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        u0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new sx0(settingManager);
                        m40.b.post(new p4.n_2(settingManager, initializationCompleteCallback));
                    }
                } catch (RemoteException e) {
                    u0_2.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Registers the activity callbacks that keep currentActivity up to date;
        // onMoveToForeground hands that activity to the app-open ad.
        registerActivityLifecycleCallbacks(this);
        s_2.n.k.a(this);
        appOpenAdManager = new AppOpenAdManager();

        // Packs live in a folder named after the app under the app's external cache directory.
        // Activities read this static field, so it must be set here before any of them starts.
        cacheDir = getExternalCacheDir().getPath() + "/" + getResources().getString(R.string.app_name);

        File cache = new File(cacheDir);

        if (!cache.exists()) {
            
            cache.mkdirs();
        }

        y3.b_2.b();
        // A second pass only logs the warning text and leaves the flag set.
        if (m2.b_2.b) {
            c2.a_2.j(m2.b_2.class, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            m2.b_2.b = true;
        }
        l_2.a = true;

        if (!b4.a_2.b()) {
            y3.b_2.b();
            try {
                // Any reflection failure is caught and passed to b4.a_2.a instead of stopping
                // startup.
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException unused) {
                b4.a_2.a(new b4.c_2(0));
            } finally {
                y3.b_2.b();
            }
        }
        Context applicationContext = getApplicationContext();
        synchronized (k_2.class) {
            y3.b_2.b();
            h_2.a_2 aVar = new h_2.a_2(applicationContext, null);
            k_2.j(new h_2(aVar, null));
            y3.b_2.b();
        }
        y3.b_2.b();
        // The same instance is stored in both static fields.
        SimpleDraweeView.m = m2.b_2.a = new e_2(applicationContext);
        y3.b_2.b();
        y3.b_2.b();

        // A stored version of 6 means the installer was already checked. In that case ads follow
        // the key "no", and a missing value counts as "yes".
        SharedPreferences settings = getSharedPreferences("prefNameFromStore", 0);
        int storedVerionCode = settings.getInt("version_code", -1);
        String isCallApi = settings.getString("no", "no");
        if (6 == storedVerionCode) {
            if (settings.getString("no", "yes").equalsIgnoreCase("yes")) {
                AppConfig.adsEnabled = true;
            } else AppConfig.adsEnabled = false;
        } else {

            // This runs only on first start, when no version is stored. No installer stores "no"
            // and turns ads off. The Play Store installer stores "yes" and turns them on. Any
            // other installer stores nothing, so from the next start the missing key reads as
            // "yes" and ads are on. Errors here are swallowed.
            if (storedVerionCode == -1) {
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
            // The version is written whatever the installer check did. A stored version other than
            // -1 or 6 skips that check and leaves adsEnabled at its default for this run.
            settings.edit().putInt("version_code", 6).apply();

        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // While an app-open ad is showing, started activities are not recorded. This way
        // currentActivity keeps the screen that was in front before the ad.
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


    @r_2(g_2.b_2.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        ShowAdCompleteCallback onShowAdComplete = ShowAdCompleteCallback.INSTANCE;
        // At most one app-open ad shows at a time. When none is ready, a load starts and nothing
        // is shown for this start.
        if (manager.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            manager.appOpenAd.a(new AppOpenAdContentCallback(manager, onShowAdComplete, activity));
            // isShowing is set before the show call, so activities started during the ad do not
            // replace currentActivity.
            manager.isShowing = true;
            manager.appOpenAd.b(activity);
        }
    }


    public interface AppOpenAdCallback {

    }

}
