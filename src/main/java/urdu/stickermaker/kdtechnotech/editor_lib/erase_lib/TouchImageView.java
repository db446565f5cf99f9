package urdu.stickermaker.kdtechnotech.editor_lib.erase_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture in the centre, pinch-zooms it (1 to maxScale times the fit)
 * and pans it with one finger. The picture is drawn through imageMatrix: a view point (x, y) is
 * the image pixel ((x - trans.x) / zoom, (y - trans.y) / zoom), with trans from getTransForm()
 * and zoom from getCurrentZoom().
 */
public class TouchImageView extends ImageView {
    public Matrix imageMatrix;
    public float currentScale; // zoom over the fitted size
    public float maxScale;
    public boolean dragging;
    public PointF lastTouch;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageMatrix = new Matrix();
        this.currentScale = 1.0f;
        this.maxScale = 5.0f;
        this.lastTouch = new PointF();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitToScreen();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToScreen();
    }

    /** Puts the picture in the centre at currentScale times the size that fits the view. */
    public void fitToScreen() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight) * this.currentScale;
        this.imageMatrix.setScale(scale, scale);
        this.imageMatrix.postTranslate((getWidth() - imageWidth * scale) / 2.0f, (getHeight() - imageHeight * scale) / 2.0f);
        setImageMatrix(this.imageMatrix);
    }

    /** The picture's translation in the view, in view pixels. */
    public PointF getTransForm() {
        float[] values = new float[9];
        this.imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** View pixels per image pixel. */
    public float getCurrentZoom() {
        float[] values = new float[9];
        this.imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouch.set(event.getX(), event.getY());
                this.dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging && !this.scaleDetector.isInProgress()) {
                    this.imageMatrix.postTranslate(event.getX() - this.lastTouch.x, event.getY() - this.lastTouch.y);
                    setImageMatrix(this.imageMatrix);
                    this.lastTouch.set(event.getX(), event.getY());
                }
                break;
            default: // a second finger or a release ends the drag
                this.dragging = false;
                break;
        }
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = Math.max(1.0f, Math.min(TouchImageView.this.maxScale, TouchImageView.this.currentScale * detector.getScaleFactor()));
            float factor = newScale / TouchImageView.this.currentScale;
            TouchImageView.this.currentScale = newScale;
            TouchImageView.this.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(TouchImageView.this.imageMatrix);
            return true;
        }
    }
}
