/*
 * Checks that the AppConfig.adsEnabled switch decides whether a screen gets a banner. It also
 * checks that a failed interstitial load clears the activity's interstitialAd field.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import urdu.stickermaker.kdtechnotech.activity.MyCreationListActivity;
import urdu.stickermaker.kdtechnotech.activity.PrivacyActivity;
import utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * adsEnabled is static, so each test sets it and this resets it to off for later tests.
     */
    @After
    public void adsOff() {
        AppConfig.adsEnabled = false;
    }

    @Test
    public void withAdsOnAScreenShowsABannerAndAFailedInterstitialLeavesNoAd() {
        AppConfig.adsEnabled = true;
        // setup runs create, start and resume, so the banner is added as on a real launch.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        LinearLayout banner = privacy.findViewById(R.id.bannerContent);
        // The container holds exactly one child, the AdView.
        assertEquals(1, banner.getChildCount());
        AdView adView = (AdView) banner.getChildAt(0);
        // The banner's ad unit id comes from the bnr_id string resource.
        assertEquals(privacy.getString(R.string.bnr_id), adView.getAdUnitId());

        MyCreationListActivity creations = Robolectric.buildActivity(MyCreationListActivity.class).setup().get();
        // A stub placed beforehand, so the test can see that the failed load replaces it with
        // null.
        creations.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            }

            @Override
            public void show(android.app.Activity activity) {
            }
        };
        creations.loadInterstitialAd();
        // Lets the main looper deliver the load callback before the field is checked.
        AppHost.run(100);
        assertNull(creations.interstitialAd);
    }

    @Test
    public void withAdsOffNoBanner() {
        AppConfig.adsEnabled = false;
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // With ads off, the container stays empty.
        assertTrue(((LinearLayout) privacy.findViewById(R.id.bannerContent)).getChildCount() == 0);
    }
}
