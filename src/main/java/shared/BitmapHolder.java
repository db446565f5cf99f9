package shared;

import android.graphics.Bitmap;

/**
 * The picture handed from one screen to the next (maker, image sources, crop, eraser, pack
 * details). Screens pass it here instead of in the Intent, whose size is limited.
 */
public class BitmapHolder {
    public static Bitmap bitmap;
}
