package urdu.stickermaker.kdtechnotech.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import picker.ColorChangeListener;

// SKELETON (to be written in full): a row of the palette's colours.
public class LineColorPicker extends View {
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
    }
}
