package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Screen sizes and the shared progress dialog.
 */
public class DisplayUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The width of an anchored banner in dp: the activity's window width over its density. */
    public static int getAdWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = activity.getWindow().getDecorView().getWidth();
        if (widthPixels == 0f) {
            widthPixels = metrics.widthPixels;
        }
        return (int) (widthPixels / metrics.density);
    }

    /** A modal spinner that callers show while work runs and dismiss when it ends. */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
