/*
 * Touch drives a mode kept across events: a down on the picture selects it and starts a drag, a
 * second finger switches to scaling and rotating about the fingers' midpoint, and lifting any
 * finger ends the gesture. Every change is post-applied to the one matrix that onDraw, corners and
 * isOnPicture all read, so hit tests follow the picture as drawn. setStickerBitmap and
 * onSizeChanged both call place, and whichever comes last centres the picture. The delete handle
 * is tested before the picture, so it works even just outside it.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image layer of the maker. The picture is drawn through a matrix: one finger drags it, two
 * fingers scale and rotate it. While the help box is visible a frame and a delete handle (top
 * left corner) are drawn around the picture.
 */
public class StickerView extends View {

    /** Told when the layer is tapped and when its delete handle is tapped. */
    public interface OperationListener {
        void onSelect(StickerView stickerView);

        void onDelete(StickerView stickerView);
    }

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean placed;
    public boolean helpVisible;
    public OperationListener operationListener;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At density 3 this is 36 px; a touch counts on the handle within 1.5 times that, 54 px.
     */
    public float handleRadius;

    // 0 none, 1 drag, 2 scale and rotate
    public int mode;
    /**
     * The drag anchor and the previous two-finger spread and angle, so each move applies only the
     * change since the last event.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        framePaint.setShadowLayer(density, 0, 0, Color.BLACK);
        handlePaint.setStrokeWidth(2 * density);
    }

    public void setStickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Cleared so a new bitmap is centred again; without a size yet, place returns and
        // onSizeChanged finishes it.
        placed = false;
        place();
        invalidate();
    }

    /** Once the view has a size: the picture at half its shorter side, centred. */
    public void place() {
        if (placed || bitmap == null || getWidth() == 0)
            return;
        // A 500 by 250 picture in a 1080 by 1920 view: 540 / 500 gives 1.08, so it becomes 540 by
        // 270 and is moved to 270, 825.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        // Later size changes no longer reset the matrix, so the user's moves survive a relayout.
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    public void setHelpVisible(boolean visible) {
        helpVisible = visible;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    /** The picture's corners on the view: left top, right top, right bottom, left bottom. */
    public float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        // The corners are mapped through rotation too, so the frame is a turned quadrilateral, not
        // an axis-aligned box.
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, matrix, null);
        if (helpVisible) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 joins the last corner back to the first, closing the frame.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
            }
            handlePaint.setColor(Color.RED);
            // The handle sits on the picture's own top left corner, which after rotation may lie
            // anywhere on screen.
            canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
            handlePaint.setColor(Color.WHITE);
            float r = handleRadius / 2;
            canvas.drawLine(p[0] - r, p[1] - r, p[0] + r, p[1] + r, handlePaint);
            canvas.drawLine(p[0] - r, p[1] + r, p[0] + r, p[1] - r, handlePaint);
        }
    }

    /** Whether a point of the view lies on the picture. */
    public boolean isOnPicture(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in picture coordinates makes a rotated picture hit-test on its actual shape;
        // transparent pixels still count.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                if (helpVisible && Math.hypot(x - p[0], y - p[1]) <= handleRadius * 1.5) {
                    if (operationListener != null)
                        operationListener.onDelete(this);
                    return true;
                }
                // Touches beside the picture go on to the layers below.
                if (!isOnPicture(x, y))
                    return false;
                if (operationListener != null)
                    operationListener.onSelect(this);
                mode = 1;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts scaling; a third leaves the mode and anchors as
                // they are, and moves still use pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    mode = 2;
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == 2 && event.getPointerCount() >= 2) {
                    float d = distance(event), a = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    // Skips scaling when both fingers started on the same point, which would
                    // divide by zero.
                    if (lastDistance > 0)
                        matrix.postScale(d / lastDistance, d / lastDistance, midX, midY);
                    matrix.postRotate(a - lastAngle, midX, midY);
                    lastDistance = d;
                    lastAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either of two fingers stops everything: the finger left does not drag
                // until a new down.
                mode = 0;
                return true;
        }
        return true;
    }
}
