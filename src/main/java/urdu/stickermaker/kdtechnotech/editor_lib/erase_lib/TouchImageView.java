package urdu.stickermaker.kdtechnotech.editor_lib.erase_lib;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// SKELETON (to be written in full): a zoomable, pannable image.
public class TouchImageView extends AppCompatImageView {
    public float currentScale = 1.0f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fitToScreen() {
    }

    public PointF getTransForm() {
        return new PointF();
    }

    public float getCurrentZoom() {
        return currentScale;
    }
}
