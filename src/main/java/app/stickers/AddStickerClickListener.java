/*
 * Handles the add-sticker tap on the sticker details screen: while the current pack has room it
 * opens the sticker maker for a result, and otherwise it explains the limit in a toast.
 */
package app.stickers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.StickerPack;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

public class AddStickerClickListener implements View.OnClickListener {
    public final StickerDetailsAdapter host;

    public AddStickerClickListener(StickerDetailsAdapter stickerDetailsAdapter) {
        this.host = stickerDetailsAdapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is cast directly, so this listener only works when the adapter was
        // built with a StickerDetailsActivity; any other context throws ClassCastException.
        StickerDetailsActivity stickerDetailsActivity = (StickerDetailsActivity) this.host.context;
        StickerPack stickerPack = StickerDetailsActivity.currentPack;
        // A pack has room when it is missing, has no sticker list, or holds fewer than 30
        // stickers; at 30 or more the toast below is shown instead.
        if ((stickerPack == null || stickerPack.stickers == null || stickerPack.stickers.size() < 30)) {
            // The static flag flips on every accepted tap, so it alternates between true and false
            // across successive launches.
            StickerDetailsActivity.adShown = !StickerDetailsActivity.adShown;
            stickerDetailsActivity.addStickerLauncher.launch(new Intent(stickerDetailsActivity, MakerActivity.class), null);
            return;
        }
        Toast.makeText(stickerDetailsActivity, "You have maximum sticker in this pack.\n Create new pack or remove some stickers from this pack to add more stickers.", Toast.LENGTH_SHORT).show();
    }
}
