package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON (to be written in full): an image layer.
public class StickerView extends View {
    public interface OperationListener {
    }

    public StickerView(Context context) {
        super(context);
    }

    public void setStickerBitmap(Bitmap bitmap) {
    }

    public void setHelpVisible(boolean visible) {
    }

    public void setOperationListener(OperationListener listener) {
    }
}
