package urdu.stickermaker.kdtechnotech.activity;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown app-open ad: once it is closed or cannot show, the manager forgets it, tells the
 * caller and requests the next one.
 */
public class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final MyStickerApp.AppOpenAdCallback onShowAdComplete;
    public final Activity activity;

    public AppOpenAdContentCallback(AppOpenAdManager manager, MyStickerApp.AppOpenAdCallback onShowAdComplete, Activity activity) {
        this.manager = manager;
        this.onShowAdComplete = onShowAdComplete;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        finish();
    }

    private void finish() {
        manager.appOpenAd = null;
        manager.isShowing = false;
        onShowAdComplete.onShowAdComplete();
        manager.loadAd(activity);
    }
}
