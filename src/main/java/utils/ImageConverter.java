package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures in the forms WhatsApp takes: a pack's tray as PNG, its stickers as WebP, each
 * a square of the given side with the picture fitted in its centre.
 */
public class ImageConverter {

    /**
     * Saves bitmap at path as a size x size square: PNG when isTray, else WebP.
     * Returns false when there is no bitmap or the file cannot be written.
     */
    public static boolean saveImage(boolean isTray, String path, Bitmap bitmap, int size) {
        if (bitmap == null) {
            return false;
        }
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float scale = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((size - bitmap.getWidth() * scale) / 2f, (size - bitmap.getHeight() * scale) / 2f);
        new Canvas(square).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        try (FileOutputStream out = new FileOutputStream(path)) {
            return square.compress(isTray ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.WEBP, isTray ? 100 : 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
