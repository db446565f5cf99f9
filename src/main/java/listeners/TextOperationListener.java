package listeners;

import android.view.View;

import textsticker.TextStickerView;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

/**
 * A text layer touched becomes the current text, the only layer showing its edit box, and opens
 * the style panel. Its delete handle removes it from the canvas.
 */
public class TextOperationListener implements TextStickerView.OperationListener {
    public final MakerActivity activity;

    public TextOperationListener(MakerActivity makerActivity) {
        this.activity = makerActivity;
    }

    @Override
    public void onSelect(TextStickerView textStickerView) {
        if (activity.currentSticker != null)
            activity.currentSticker.setHelpVisible(false);
        if (activity.currentText != null)
            activity.currentText.helpBox.setVisibility(View.GONE);
        textStickerView.helpBox.setVisibility(View.VISIBLE);
        activity.currentText = textStickerView;
        MakerActivity.textStyleDialogLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDelete(TextStickerView textStickerView) {
        activity.makerLayout.removeView(textStickerView);
        activity.layers.remove(textStickerView);
        if (activity.currentText == textStickerView) {
            activity.currentText = null;
            MakerActivity.textStyleDialogLayout.setVisibility(View.GONE);
        }
    }
}
