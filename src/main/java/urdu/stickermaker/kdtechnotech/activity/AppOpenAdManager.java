package urdu.stickermaker.kdtechnotech.activity;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import urdu.stickermaker.kdtechnotech.R;

/**
 * Loads and holds the app-open ad that MyStickerApp shows when the app comes to the foreground.
 */
public class AppOpenAdManager {
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowing;

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /** Requests an ad unless one is loading or loaded; a failed load leaves none. */
    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable() || context == null) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, context.getString(R.string.app_open_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }
}
