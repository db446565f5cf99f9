package listeners;

import textsticker.TextStickerView;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

// SKELETON (to be written in full).
public class TextOperationListener implements TextStickerView.OperationListener {
    public final MakerActivity activity;

    public TextOperationListener(MakerActivity activity) {
        this.activity = activity;
    }
}
