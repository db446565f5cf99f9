package urdu.stickermaker.kdtechnotech.activity;

import android.content.Intent;

/**
 * The splash's launch step: opens the home screen and closes the splash, so back leaves the app
 * from the home.
 */
public class SplashLaunchRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, DefaultStickerListActivity.class));
        activity.finish();
    }
}
