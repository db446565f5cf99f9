/*
 * Forwards the tap to StickerDetailsAdapter.hidePreview and keeps no state of its own beyond that
 * adapter.
 */
package preview;

import android.view.View;

import app.stickers.StickerDetailsAdapter;

/**
 * A tap on the enlarged preview hides it.
 */
public class HidePreviewListener implements View.OnClickListener {
    public final StickerDetailsAdapter host;

    public HidePreviewListener(StickerDetailsAdapter stickerDetailsAdapter) {
        this.host = stickerDetailsAdapter;
    }

    @Override
    public void onClick(View view) {
        this.host.hidePreview();
    }
}
