package urdu.stickermaker.kdtechnotech.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.stickers.DefaultStickerPackAdapter;
import model.Sticker;
import model.StickerPack;
import utils.AppConfig;
import utils.DisplayUtils;

import urdu.stickermaker.kdtechnotech.R;

/**
 * The home: the packs bundled in assets sticker_pack/, one folder a pack, named by its identifier.
 * A pack is downloaded by copying its folder under MyStickerApp.cacheDir, and opened from there.
 */
public class DefaultStickerListActivity extends AppCompatActivity {
    public static final String PACKS_ASSET_DIR = "sticker_pack";

    public InterstitialAd fullScreenAd;
    public ArrayList<StickerPack> packs;
    public DefaultStickerPackAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_list);
        // The banner and the interstitial are requested only when ads are enabled.
        if (AppConfig.adsEnabled) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bnr_id));
            LinearLayout adContainerView = findViewById(R.id.bannerContent);
            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, DisplayUtils.getAdWidth(this)));

            adView.loadAd(adRequest);
            loadInterstitialAd();
        }
        // The home has no up arrow: back leaves the app from here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.activity_default_list));
        getDelegate().setSupportActionBar(toolbar);

        packs = loadBundledPacks();
        adapter = new DefaultStickerPackAdapter(this, packs);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewDefaultList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows so the added and downloaded marks follow what the other screens did.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_default_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuMyCreation:
                startActivity(new Intent(this, MyCreationListActivity.class));
                return true;
            case R.id.menuPrivacyPolicy:
                startActivity(new Intent(this, PrivacyActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ful_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                fullScreenAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no ad from an earlier load.
                fullScreenAd = null;
            }
        });
    }

    /**
     * One pack per folder of assets sticker_pack/: every file but the tray is a sticker, sizes
     * from the files. The name is made from the identifier (see StickerDetailsActivity.packName).
     * Bundled identifiers hold no underscore, so My creations (folders with one) leaves the
     * downloaded copies out.
     */
    public ArrayList<StickerPack> loadBundledPacks() {
        ArrayList<StickerPack> list = new ArrayList<>();
        try {
            // One folder a pack. Robolectric, the test host, also lists the files inside the
            // folders ("folder/file"): only the folder part counts.
            LinkedHashSet<String> identifiers = new LinkedHashSet<>();
            for (String entry : getAssets().list(PACKS_ASSET_DIR)) {
                identifiers.add(entry.split("/")[0]);
            }
            for (String identifier : identifiers) {
                StickerPack stickerPack = new StickerPack(identifier, StickerDetailsActivity.packName(identifier),
                        StickerDetailsActivity.PUBLISHER, StickerDetailsActivity.TRAY_IMAGE, "1", false, false);
                List<Sticker> stickers = new ArrayList<>();
                for (String fileName : getAssets().list(PACKS_ASSET_DIR + "/" + identifier)) {
                    if (!fileName.contains(StickerDetailsActivity.TRAY_IMAGE)) {
                        Sticker sticker = new Sticker(fileName);
                        sticker.size = readStickerFile(PACKS_ASSET_DIR + "/" + identifier + "/" + fileName, stickerPack);
                        stickers.add(sticker);
                    }
                }
                stickerPack.setStickers(stickers);
                list.add(stickerPack);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads a bundled sticker through and returns its length in bytes. An animated WebP marks the
     * pack animated.
     */
    public long readStickerFile(String path, StickerPack stickerPack) throws IOException {
        try (InputStream in = getAssets().open(path)) {
            byte[] buffer = new byte[8192];
            long size = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (size == 0) {
                    stickerPack.animated |= StickerDetailsActivity.isAnimated(buffer, read);
                }
                size += read;
            }
            return size;
        }
    }

    /**
     * Copies the pack at this position, tray included, into its folder under the packs root with
     * the adapter's progress dialog up, then rebinds the list so the row shows it downloaded.
     * Must be created on the main thread.
     */
    public class DownloadPackTask extends AsyncTask<Void, Void, Void> {
        public StickerPack stickerPack;

        public DownloadPackTask(int position) {
            this.stickerPack = packs.get(position);
        }

        @Override
        public void onPreExecute() {
            adapter.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String assetDir = PACKS_ASSET_DIR + "/" + stickerPack.identifier;
            File packDir = new File(MyStickerApp.cacheDir, stickerPack.identifier);
            packDir.mkdirs();
            byte[] buffer = new byte[8192];
            try {
                for (String fileName : getAssets().list(assetDir)) {
                    try (InputStream in = getAssets().open(assetDir + "/" + fileName);
                         OutputStream out = new FileOutputStream(new File(packDir, fileName))) {
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            adapter.progressDialog.dismiss();
            adapter.notifyDataSetChanged();
        }
    }
}
