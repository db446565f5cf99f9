package urdu.stickermaker.kdtechnotech.editor_lib.erase_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's cursor, drawn over the picture. The finger is at (cursorX, cursorY); the tool acts
 * offset pixels above it, so that is where the cursor is drawn. Modes: 0 zoom (nothing drawn),
 * 1 the brush circle of erase and restore, 2 the auto-erase target, 3 the lasso path, which the
 * screen keeps in view coordinates already shifted by offset.
 */
public class BrushView extends View {
    public float cursorX;
    public float cursorY;
    public float offset;
    public float radius;
    public Path lassoPath;
    public int mode;
    public Paint outlinePaint;
    public Paint linePaint;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lassoPath = new Path();
        this.mode = 1;
        // A dark wide line under a white thin one stays visible on light and dark pictures.
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(5.0f);
        this.outlinePaint.setColor(Color.argb(160, 0, 0, 0));
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setColor(Color.WHITE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = this.cursorX;
        float y = this.cursorY - this.offset; // the spot the tool acts on
        if (this.mode == 1) { // erase / restore brush
            canvas.drawCircle(x, y, this.radius, this.outlinePaint);
            canvas.drawCircle(x, y, this.radius, this.linePaint);
        } else if (this.mode == 2) { // auto-erase target: a small ring with a cross
            drawTarget(canvas, x, y, this.outlinePaint);
            drawTarget(canvas, x, y, this.linePaint);
        } else if (this.mode == 3) { // lasso path and its tip
            canvas.drawPath(this.lassoPath, this.outlinePaint);
            canvas.drawPath(this.lassoPath, this.linePaint);
            canvas.drawCircle(x, y, 6.0f, this.outlinePaint);
            canvas.drawCircle(x, y, 6.0f, this.linePaint);
        }
    }

    public void drawTarget(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawCircle(x, y, 20.0f, paint);
        canvas.drawLine(x - 30.0f, y, x + 30.0f, y, paint);
        canvas.drawLine(x, y - 30.0f, x, y + 30.0f, paint);
    }
}
