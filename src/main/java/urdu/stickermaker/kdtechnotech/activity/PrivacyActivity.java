/*
 * Shows the privacy policy HTML bundled in the app's assets in a WebView under a toolbar with an
 * up arrow. A banner ad is added only when AppConfig.adsEnabled is set.
 */
package urdu.stickermaker.kdtechnotech.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import utils.AppConfig;
import utils.DisplayUtils;

import urdu.stickermaker.kdtechnotech.R;

public class PrivacyActivity extends AppCompatActivity
{
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        if (AppConfig.adsEnabled)
        {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout adContainerView = findViewById(R.id.bannerContent);
            adContainerView.addView(adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            // The adaptive size uses the width from DisplayUtils and must be set before loadAd.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PrivacyActivity.this, DisplayUtils.getAdWidth(PrivacyActivity.this)));

            adView.loadAd(adRequest);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_privacy_policy));
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webView);
        webView.getSettings().setDefaultFontSize(12);
        webView.loadUrl("file:///android_asset/pp_app.html");
        // Fully transparent, so the layout's background shows through the page.
        webView.setBackgroundColor(0x00000000);
        // Returning true consumes every long press, so no text selection or context menu opens;
        // with long clicks and haptic feedback also turned off, the page only scrolls and reads.
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts as a back press and returns to the previous screen.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
