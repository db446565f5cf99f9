/*
 * Keeps a palette set by setColors and the index of the picked cell; a finger lifted over the row
 * raises that cell, redraws, and passes its colour to the listener.
 */
package urdu.stickermaker.kdtechnotech.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorChangeListener;

/**
 * A row of equal cells, one a palette colour. A tap picks the colour under it; the picked cell is
 * drawn full height, the others a fifth lower.
 */
public class LineColorPicker extends View {
    public int[] colors = new int[0];
    /**
     * -1 raises no cell until the first tap; setColors keeps the index, so an index past a shorter
     * palette raises nothing.
     */
    public int selected = -1;
    public ColorChangeListener listener;
    public Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0)
            return;
        // Example: width 400 with 8 colours gives 50-pixel cells.
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, i == selected ? 0 : getHeight() / 5f, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            // Example: x 125, 8 colours, width 400 gives 125 * 8 / 400 = 2; the clamp keeps a lift
            // beyond either end on the first or last cell.
            int i = (int) (event.getX() * colors.length / getWidth());
            selected = Math.max(0, Math.min(colors.length - 1, i));
            invalidate();
            if (listener != null)
                listener.onColorChanged(colors[selected]);
        }
        // Always true, so the view keeps getting the gesture through to ACTION_UP.
        return true;
    }
}
