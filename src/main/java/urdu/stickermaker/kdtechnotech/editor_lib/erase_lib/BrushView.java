package urdu.stickermaker.kdtechnotech.editor_lib.erase_lib;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

// SKELETON (to be written in full): the eraser's brush cursor.
public class BrushView extends View {
    public float cursorX;
    public float cursorY;
    public int offset;
    public float radius;
    public Path lassoPath = new Path();
    public int mode;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
