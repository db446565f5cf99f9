package app.stickers;

import android.content.DialogInterface;

import java.io.File;

import model.Sticker;
import model.StickerPack;

/**
 * Deletes the sticker's file, drops it from its pack and redraws the grid.
 */
public class DeleteStickerListener implements DialogInterface.OnClickListener {
    public final StickerDetailsAdapter host;
    public final StickerPack stickerPack;
    public final Sticker sticker;

    public DeleteStickerListener(StickerDetailsAdapter stickerDetailsAdapter, StickerPack stickerPack, Sticker sticker) {
        this.host = stickerDetailsAdapter;
        this.stickerPack = stickerPack;
        this.sticker = sticker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        new File(this.host.packDir, this.sticker.imageFileName).delete();
        this.stickerPack.stickers.remove(this.sticker);
        // Recounts the pack's size without the sticker.
        this.stickerPack.setStickers(this.stickerPack.stickers);
        this.host.notifyDataSetChanged();
    }
}
