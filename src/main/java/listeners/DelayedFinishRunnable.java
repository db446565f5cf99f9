package listeners;

import android.app.Activity;
import android.content.Intent;

import shared.BitmapHolder;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

/**
 * The maker's Done while the progress dialog shows (posted with a delay): closes the dialog, hands
 * the composed picture over through BitmapHolder as the other Done branch does, finishes, then
 * shows the interstitial if one has loaded meanwhile.
 */
public class DelayedFinishRunnable implements Runnable {
    public final MakerActivity activity;

    public DelayedFinishRunnable(MakerActivity makerActivity) {
        this.activity = makerActivity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        BitmapHolder.bitmap = activity.captureLayout(activity.makerLayout);
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        if (activity.interstitialAd != null)
            activity.interstitialAd.show(activity);
    }
}
