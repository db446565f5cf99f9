/*
 * Runs one second after a default pack row is tapped. It closes the adapter's progress dialog,
 * opens the details screen for the pack identifier flagged as a bundled pack, and then shows the
 * host list's interstitial ad if one is loaded, requesting the next one.
 */
package app.stickers;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import model.StickerPack;

import urdu.stickermaker.kdtechnotech.activity.DefaultStickerListActivity;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

public class OpenDefaultPackTask implements Runnable {
    public final DefaultStickerPackAdapter adapter;
    public final StickerPack pack;

    public OpenDefaultPackTask(DefaultStickerPackAdapter defaultStickerPackAdapter, StickerPack stickerPack) {
        this.adapter = defaultStickerPackAdapter;
        this.pack = stickerPack;
    }

    @Override
    public void run() {
        this.adapter.progressDialog.dismiss();
        Intent intent = new Intent(this.adapter.context, StickerDetailsActivity.class);
        intent.putExtra("sticker_pack", this.pack.identifier);
        // True marks a bundled pack, while CreatedPackOpenListener opens created packs with false.
        intent.putExtra("defaultStickers", true);
        this.adapter.context.startActivity(intent);
        // The adapter must be hosted by DefaultStickerListActivity, or this cast fails after the
        // details screen has already started.
        DefaultStickerListActivity activity = (DefaultStickerListActivity) this.adapter.context;
        InterstitialAd fullScreenAd = activity.fullScreenAd;
        if (fullScreenAd != null) {
            fullScreenAd.show(activity);
            activity.loadInterstitialAd();
        }
    }
}
