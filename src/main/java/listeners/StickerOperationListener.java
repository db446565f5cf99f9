package listeners;

import sticker.StickerView;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

// SKELETON (to be written in full).
public class StickerOperationListener implements StickerView.OperationListener {
    public final MakerActivity activity;

    public StickerOperationListener(MakerActivity activity) {
        this.activity = activity;
    }
}
