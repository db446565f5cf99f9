package app.stickers;

import android.content.DialogInterface;

import model.Sticker;
import model.StickerPack;

// SKELETON (to be written in full): deletes a sticker of a created pack.
public class DeleteStickerListener implements DialogInterface.OnClickListener {
    public DeleteStickerListener(StickerDetailsAdapter adapter, StickerPack stickerPack, Sticker sticker) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
