/*
 * Follows pictures from each source into the editor. An emoji tap returns a layer to
 * MakerActivity, a gallery pick passes through CropActivity to BGEraserActivity, and a camera shot
 * is turned by its EXIF orientation before cropping. NATIVE graphics mode makes bitmaps hold real
 * pixels, so colours and sizes can be asserted. Screens hand pictures on through the static
 * BitmapHolder.bitmap and forward their result to the screen that started them.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.stickers.ImageListAdapter;
import shared.BitmapHolder;
import sticker.StickerView;
import urdu.stickermaker.kdtechnotech.activity.BGEraserActivity;
import urdu.stickermaker.kdtechnotech.activity.CropActivity;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.MemojiListActivity;
import urdu.stickermaker.kdtechnotech.editor_lib.crop_lib.CropImageView;

/** Image sources: the emoji grid, gallery and camera, on through the crop to the eraser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageSourcesTest.ShadowMediaDecode.class)
public class ImageSourcesTest {

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    /** Robolectric answers MediaStore's getBitmap with a blank 100 x 100; this decodes the Uri's stream as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMediaDecode {
        /**
         * Replaces MediaStore.Images.Media.getBitmap for the whole class, so the gallery pick
         * yields the real picture file.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.installProviders();
        // Cleared so that a bitmap left by an earlier test cannot satisfy these checks.
        BitmapHolder.bitmap = null;
    }

    /** 200 x 100: left half red, right half blue. */
    private static Bitmap picture() {
        // The two-colour layout lets crop position and rotation be read back from single pixels.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(100, 0, 200, 100, blue);
        return bitmap;
    }

    private static boolean isBlue(int pixel) {
        // Loose thresholds allow for JPEG and scaling blur at the colour edges.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    private static Intent assertForwardedTo(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        // FORWARD_RESULT passes the result on to the original caller, and the screen must finish
        // so that it leaves the stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(from.isFinishing());
        return next;
    }

    @Test
    public void tappedEmojiBecomesALayerInTheMaker() throws Exception {
        MakerActivity maker = AppHost.show(MakerActivity.class, null);
        maker.findViewById(R.id.txtStickers).performClick();
        // The maker starts the image sources screen for a result; the same intent is used to start
        // it here.
        Intent sources = shadowOf(maker).getNextStartedActivityForResult().intent;
        MemojiListActivity activity = AppHost.show(MemojiListActivity.class, sources);
        // Lets the emoji grid load its asset images.
        AppHost.run(1000);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewEmoji);
        // One cell per file in the emoji_pack asset folder.
        assertEquals(activity.getAssets().list("emoji_pack").length, grid.getAdapter().getItemCount());
        grid.getChildAt(1).findViewById(R.id.itemImageView).performClick();

        assertTrue(activity.isFinishing());
        // Robolectric does not route results between screens, so the picker's result is handed to
        // the maker here.
        shadowOf(maker).receiveResult(sources, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        String path = ((ImageListAdapter) grid.getAdapter()).paths.get(1);
        Bitmap emoji = BitmapFactory.decodeStream(activity.getAssets().open(path));
        assertEquals(1, maker.layers.size());
        // sameAs compares pixels, so the layer holds the emoji unscaled.
        assertTrue(emoji.sameAs(((StickerView) maker.layers.get(0)).bitmap));
    }

    @Test
    public void galleryPictureIsCroppedThenErased() throws Exception {
        // Granted beforehand, so the gallery opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MemojiListActivity activity = AppHost.show(MemojiListActivity.class, null);
        activity.findViewById(R.id.pickImgFromGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned Uri points at the saved picture, and the shadow above decodes it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toCrop = assertForwardedTo(activity, CropActivity.class);

        CropActivity crop = AppHost.show(CropActivity.class, toCrop);
        // Lets the crop view lay out, so imageRect holds the picture's bounds on screen.
        AppHost.run(100);
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // The user drags the frame's top-left corner to the picture's centre.
        RectF image = new RectF(cropView.imageRect);
        // Dragging the corner from (0,0) to the centre (100,50) of the 200 x 100 picture leaves a
        // frame from (100,50) to (200,100): 100 x 50 and entirely blue.
        touch(cropView, MotionEvent.ACTION_DOWN, image.left, image.top);
        touch(cropView, MotionEvent.ACTION_MOVE, image.centerX(), image.centerY());
        touch(cropView, MotionEvent.ACTION_UP, image.centerX(), image.centerY());
        shadowOf(crop).clickMenuItem(R.id.cropDone);

        Bitmap cropped = BitmapHolder.bitmap;
        // A tolerance of 1 allows for rounding when view coordinates are mapped back to bitmap
        // pixels.
        assertEquals(100, cropped.getWidth(), 1);
        assertEquals(50, cropped.getHeight(), 1);
        // Pixel (0,0) of the crop comes from the picture's (100,50), which is in the blue half.
        assertTrue(isBlue(cropped.getPixel(0, 0)));
        assertForwardedTo(crop, BGEraserActivity.class);
    }

    private static void touch(CropImageView view, int action, float x, float y) {
        // Down time and event time are the same; a meta state of 0 means no modifier keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void cameraPictureIsTurnedByItsExifOrientation() throws Exception {
        MemojiListActivity activity = AppHost.show(MemojiListActivity.class, null);
        activity.findViewById(R.id.pickImgFromCamera).performClick();
        // First use: the camera permission is asked for (request 10); once granted, the camera opens.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant as the system would; the capture intent is started only after this.
        activity.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes its JPEG at the Uri's file (cameraImageFile), marked "turn 90 degrees".
        try (OutputStream out = new FileOutputStream(activity.cameraImageFile)) {
            // The picture is written as JPEG so that it can carry an EXIF orientation tag.
            picture().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(activity.cameraImageFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The result carries no data; the picture is read from cameraImageFile.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Bitmap handed = BitmapHolder.bitmap;
        // Turning 200 x 100 by 90 degrees swaps the sides to 100 x 200.
        assertEquals(100, handed.getWidth());
        assertEquals(200, handed.getHeight());
        // Turned clockwise, the left (red) half is now on top.
        assertTrue(Color.red(handed.getPixel(50, 20)) > 200);
        // The former right (blue) half is now the lower part, so y = 180 is blue.
        assertTrue(isBlue(handed.getPixel(50, 180)));
        // After turning, the picture goes on to cropping, like a gallery pick.
        assertForwardedTo(activity, CropActivity.class);
    }
}
