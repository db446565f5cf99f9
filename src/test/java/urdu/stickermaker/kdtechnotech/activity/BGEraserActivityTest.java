/*
 * Drives the background eraser under Robolectric with native graphics. Before each launch it draws
 * a known picture into the shared holder, then reads pixels back from the activity's working
 * bitmap. Helpers turn picture points into screen touches through the view's zoom, translation and
 * the activity's offset. With them each test paints erase, restore, auto-erase and lasso strokes,
 * switches tools on the bottom bar, steps undo and redo, and checks what the done item hands back.
 */
package urdu.stickermaker.kdtechnotech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import shared.BitmapHolder;
import urdu.stickermaker.kdtechnotech.R;

/**
 * The eraser on a 200 x 200 picture: white, a light grey square at (5..40, 5..40) and a red disc
 * of radius 50 in the centre. Points are given in picture pixels; touches go to the image view,
 * offset below the spot, as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGEraserActivityTest {
    private static final int GREY = Color.rgb(225, 225, 225);
    private BGEraserActivity activity;

    @Before
    public void launch() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(GREY);
        canvas.drawRect(5, 5, 40, 40, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(100, 100, 50, paint);
        // The holder is filled before the activity is built so that its setup has this picture to
        // work on.
        BitmapHolder.bitmap = picture;
        activity = Robolectric.buildActivity(BGEraserActivity.class).setup().get();
    }

    /**
     * The working bitmap may be a resized copy of the 200-pixel picture, so picture points are
     * multiplied by this ratio; a 400-wide working bitmap gives 2, and picture point (100, 100)
     * reads pixel (200, 200).
     */
    private float scale() {
        return activity.workBitmap.getWidth() / 200f;
    }

    private int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * scale()), (int) (y * scale()));
    }

    private int pixel(float x, float y) {
        return pixel(activity.workBitmap, x, y);
    }

    /**
     * Maps the picture point to view coordinates as scaled pixel times zoom plus translation, then
     * adds the activity's offset to y; with scale 1, zoom 1, no translation and an offset of 100,
     * point (60, 100) is sent at (60, 200).
     */
    private void touch(int action, float x, float y) {
        float zoom = activity.imageView.getCurrentZoom();
        PointF trans = activity.imageView.getTransForm();
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * scale() * zoom + trans.x, y * scale() * zoom + trans.y + activity.offset, 0);
        activity.imageView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A second finger down (or up) beside the first one, at this point. */
    private void secondFinger(int action, float x, float y) {
        float zoom = activity.imageView.getCurrentZoom();
        PointF trans = activity.imageView.getTransForm();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x * scale() * zoom + trans.x;
        coords[0].y = y * scale() * zoom + trans.y + activity.offset;
        coords[1].x = coords[0].x + 50;
        coords[1].y = coords[0].y;
        // The action is tagged with pointer index 1, so POINTER_DOWN or POINTER_UP concerns the
        // second of the two pointers, which lies 50 px right of the first.
        MotionEvent event = MotionEvent.obtain(0, 0, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.imageView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Down at the first point, moves through the rest, up at the last. */
    private void stroke(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        // With a single pair the loop does nothing and this is a tap, down and up at the same
        // point, as the auto-erase test uses.
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private void tool(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomEdit)).setSelectedItemId(id);
    }

    private void idle() {
        // Runs what was posted to the main looper within 300 ms, so posted work has finished
        // before pixels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void eraseClearsTheStrokeAndRestoreBringsItBack() {
        assertTrue(activity.imageView.getCurrentZoom() > 0.5f);
        stroke(60, 100, 100, 100, 140, 100);
        // The horizontal stroke through the disc centre clears (100, 100) but reaches less than 45
        // px from its line, so the red below and the white above are untouched.
        assertEquals(0, Color.alpha(pixel(100, 100)));
        assertEquals(Color.RED, pixel(100, 145));
        assertEquals(Color.WHITE, pixel(100, 10));

        tool(R.id.mRestore);
        // Erased parts show as the picture under a green tint while restoring.
        int tinted = pixel(120, 100);
        assertEquals(255, Color.alpha(tinted));
        assertTrue(Color.green(tinted) > Color.blue(tinted));
        assertNotEquals(Color.RED, tinted);
        // This restore stroke overlaps the start of the erased run and brings the picture back
        // untinted under it, while (120, 100), outside it, keeps the tinted colour read above.
        stroke(40, 100, 70, 100);
        assertEquals(Color.RED, pixel(55, 100));
        assertEquals(Color.WHITE, pixel(45, 100));
        assertEquals(tinted, pixel(120, 100));
    }

    @Test
    public void autoEraseClearsTheTappedColourAndThresholdRerunsIt() {
        tool(R.id.mAutoErase);
        // The tap starts the fill on the white corner; it spreads through the connected white to
        // (20, 100) and both side edges, but at the default threshold it stops at the grey square
        // and the red disc.
        stroke(170, 170);
        idle();
        assertEquals(0, Color.alpha(pixel(170, 170)));
        assertEquals(0, Color.alpha(pixel(20, 100)));
        assertEquals(GREY, pixel(20, 20));
        assertEquals(Color.RED, pixel(100, 100));
        // The fill reaches both edge columns.
        int last = activity.workBitmap.getWidth() - 1;
        assertEquals(0, Color.alpha(activity.workBitmap.getPixel(0, 100)));
        assertEquals(0, Color.alpha(activity.workBitmap.getPixel(last, 100)));

        SeekBar bar = activity.thresholdSeekBar;
        // At threshold 50 the light grey counts as near enough to the tapped white, so the rerun
        // clears the square too while the red disc remains.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals(0, Color.alpha(pixel(20, 20)));
        assertEquals(0, Color.alpha(pixel(170, 170)));
        assertEquals(Color.RED, pixel(100, 100));
        // The re-run replaces the first fill in the history rather than stacking on it.
        assertEquals(1, activity.strokePaths.size());
    }

    @Test
    public void lassoKeepsOnlyWhatItEncloses() {
        tool(R.id.mLasso);
        // A loop wholly outside the picture is ignored, and does not widen the next one.
        stroke(-10, -10, 210, -10, 210, 210, -10, 210, -10, -10);
        assertEquals(Color.WHITE, pixel(190, 190));
        // Seventeen points on a circle of radius 70 about the centre, the last equal to the first,
        // close the loop; (100, 40) lies 60 from the centre and stays, while (100, 15) lies 85
        // away and is cleared.
        float[] loop = new float[34];
        for (int i = 0; i <= 16; i++) {
            loop[2 * i] = (float) (100 + 70 * Math.cos(i * Math.PI / 8));
            loop[2 * i + 1] = (float) (100 + 70 * Math.sin(i * Math.PI / 8));
        }
        stroke(loop);
        assertEquals(Color.RED, pixel(100, 100));
        assertEquals(Color.WHITE, pixel(100, 40));
        assertEquals(0, Color.alpha(pixel(100, 15)));
        assertEquals(0, Color.alpha(pixel(190, 190)));
        assertEquals(0, Color.alpha(pixel(20, 20)));
    }

    @Test
    public void aLassoCutShortByASecondFingerIsNotPartOfTheNextOne() {
        tool(R.id.mLasso);
        // A square from (10, 10) to (60, 60) is begun, and a second finger comes down and lifts
        // before the first finger does.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 60);
        touch(MotionEvent.ACTION_MOVE, 10, 60);
        secondFinger(MotionEvent.ACTION_POINTER_DOWN, 10, 60);
        secondFinger(MotionEvent.ACTION_POINTER_UP, 10, 60);
        touch(MotionEvent.ACTION_UP, 10, 60);
        float[] loop = new float[34];
        for (int i = 0; i <= 16; i++) {
            loop[2 * i] = (float) (100 + 70 * Math.cos(i * Math.PI / 8));
            loop[2 * i + 1] = (float) (100 + 70 * Math.sin(i * Math.PI / 8));
        }
        stroke(loop);
        assertEquals(Color.RED, pixel(100, 100));
        // Had that square been joined to the circle, (20, 20) inside it would have been kept;
        // instead it is cleared.
        assertEquals(0, Color.alpha(pixel(20, 20)));
    }

    @Test
    public void leavingRestoreWithNoHeldStrokesDropsTheTint() {
        // Eleven strokes: the first is baked into the base picture, the ten others are undone.
        stroke(60, 100, 140, 100);
        for (int i = 0; i < 10; i++) {
            stroke(10, 190, 20, 190);
        }
        for (int i = 0; i < 10; i++) {
            activity.undoButton.performClick();
        }
        assertEquals(0, activity.strokePaths.size());
        tool(R.id.mRestore);
        // With the history empty, restore still shows (100, 100), erased by the baked-in stroke,
        // as opaque tint.
        assertEquals(255, Color.alpha(pixel(100, 100)));
        tool(R.id.mErase);
        assertEquals(0, Color.alpha(pixel(100, 100)));
        tool(R.id.mRestore);
        shadowOf(activity).clickMenuItem(R.id.eraseDone);
        // Done hands on transparency there, not the tint.
        assertEquals(0, Color.alpha(pixel(BitmapHolder.bitmap, 100, 100)));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() {
        // Both strokes cross the red disc, at y 65 and 135, so each shows as transparency on red;
        // undo removes the latest first, and redo puts the strokes back in the order they were
        // made.
        stroke(60, 65, 140, 65);
        stroke(60, 135, 140, 135);
        activity.undoButton.performClick();
        assertEquals(0, Color.alpha(pixel(100, 65)));
        assertEquals(Color.RED, pixel(100, 135));
        activity.undoButton.performClick();
        assertEquals(Color.RED, pixel(100, 65));
        activity.redoButton.performClick();
        assertEquals(0, Color.alpha(pixel(100, 65)));
        assertEquals(Color.RED, pixel(100, 135));
        activity.redoButton.performClick();
        assertEquals(0, Color.alpha(pixel(100, 135)));
    }

    @Test
    public void doneHandsOnTheResultWithoutTheRestoreTint() {
        stroke(60, 100, 140, 100);
        tool(R.id.mRestore);
        stroke(40, 100, 70, 100);
        shadowOf(activity).clickMenuItem(R.id.eraseDone);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Done stores the working bitmap itself in the holder; the restored point reads plain red
        // and the erased one transparent, so the green tint is gone.
        assertSame(activity.workBitmap, BitmapHolder.bitmap);
        assertEquals(Color.RED, pixel(BitmapHolder.bitmap, 55, 100));
        assertEquals(0, Color.alpha(pixel(BitmapHolder.bitmap, 120, 100)));
    }
}
