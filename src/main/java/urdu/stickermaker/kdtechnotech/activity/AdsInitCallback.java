package urdu.stickermaker.kdtechnotech.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteCallback;

/**
 * Handed to MobileAds.initialize by MyStickerApp. Nothing waits for the ads SDK to finish
 * starting: ads are requested whenever a screen needs them.
 */
public final class AdsInitCallback implements OnInitializationCompleteCallback {
    public static final AdsInitCallback INSTANCE = new AdsInitCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
