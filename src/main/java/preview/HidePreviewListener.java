package preview;

import android.view.View;

import app.stickers.StickerDetailsAdapter;

// SKELETON (to be written in full): hides the enlarged sticker preview.
public class HidePreviewListener implements View.OnClickListener {
    public final StickerDetailsAdapter adapter;

    public HidePreviewListener(StickerDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.hidePreview();
    }
}
