/*
 * Opens one user-created pack from the creations list. It shows the adapter's progress dialog,
 * waits one second on the main looper, then dismisses the dialog, starts the details screen for
 * the pack name and shows the host's interstitial ad if one is loaded. A tap does nothing when the
 * pack folder no longer exists.
 */
package app.stickers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import urdu.stickermaker.kdtechnotech.activity.MyCreationListActivity;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

public class CreatedPackOpenListener implements View.OnClickListener {
    public final CreatedPacksAdapter adapter;
    public final File packDir;
    public final String packName;

    public CreatedPackOpenListener(CreatedPacksAdapter createdPacksAdapter, File file, String str) {
        this.adapter = createdPacksAdapter;
        this.packDir = file;
        this.packName = str;
    }

    @Override
    public void onClick(View view) {
        // Existence is checked at tap time rather than bind time, so a folder removed after the
        // row was bound turns the tap into a no-op.
        if (this.packDir.exists()) {
            Dialog dialog = this.adapter.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreatedPackOpenListener.this.adapter.progressDialog.dismiss();
                    Intent intent = new Intent(CreatedPackOpenListener.this.adapter.context, StickerDetailsActivity.class);
                    intent.putExtra("sticker_pack", CreatedPackOpenListener.this.packName);
                    // False marks a user-created pack, while OpenDefaultPackTask passes true for
                    // bundled packs to the same screen.
                    intent.putExtra("defaultStickers", false);
                    CreatedPackOpenListener.this.adapter.context.startActivity(intent);
                    // This cast is a second contract on the context: the adapter must be hosted by
                    // MyCreationListActivity, or the delayed task throws after the details screen
                    // has already started.
                    MyCreationListActivity myCreationListActivity = (MyCreationListActivity) CreatedPackOpenListener.this.adapter.context;
                    InterstitialAd fullScreenAd = myCreationListActivity.interstitialAd;
                    if (fullScreenAd != null) {
                        // After an ad is shown a new one is requested for the next open; when no
                        // ad was loaded, nothing is shown or requested here.
                        fullScreenAd.show(myCreationListActivity);
                        myCreationListActivity.loadInterstitialAd();
                    }
                }
            }, 1000L);
        }
    }
}
