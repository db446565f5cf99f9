package listeners;

import android.view.View;

import sticker.StickerView;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

/**
 * An image layer touched becomes the current sticker, the only layer showing its edit box; the
 * text style panel closes with the text's box. Its delete handle removes it from the canvas.
 */
public class StickerOperationListener implements StickerView.OperationListener {
    public final MakerActivity activity;

    public StickerOperationListener(MakerActivity makerActivity) {
        this.activity = makerActivity;
    }

    @Override
    public void onSelect(StickerView stickerView) {
        if (activity.currentSticker != null)
            activity.currentSticker.setHelpVisible(false);
        if (activity.currentText != null)
            activity.currentText.helpBox.setVisibility(View.GONE);
        MakerActivity.textStyleDialogLayout.setVisibility(View.GONE);
        stickerView.setHelpVisible(true);
        activity.currentSticker = stickerView;
    }

    @Override
    public void onDelete(StickerView stickerView) {
        activity.makerLayout.removeView(stickerView);
        activity.layers.remove(stickerView);
        if (activity.currentSticker == stickerView)
            activity.currentSticker = null;
    }
}
