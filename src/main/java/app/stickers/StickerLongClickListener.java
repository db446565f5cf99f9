/*
 * On a long press of a sticker, asks for confirmation and on Yes hands the sticker and its pack to
 * DeleteStickerListener; No passes a null listener, so the dialog simply closes.
 */
package app.stickers;

import android.app.AlertDialog;
import android.view.View;

import model.Sticker;
import model.StickerPack;

public class StickerLongClickListener implements View.OnLongClickListener {
    public final StickerDetailsAdapter host;
    public final Sticker sticker;

    public StickerLongClickListener(StickerDetailsAdapter stickerDetailsAdapter, Sticker sticker2) {
        this.host = stickerDetailsAdapter;
        this.sticker = sticker2;
    }

    @Override
    public boolean onLongClick(View view) {
        StickerPack stickerPack = this.host.stickerPack;
        new AlertDialog.Builder(this.host.context).setMessage("Are you sure you want to delete this sticker?").setPositiveButton(android.R.string.yes, new DeleteStickerListener(this.host, stickerPack, this.sticker)).setNegativeButton(android.R.string.no, null).show();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
