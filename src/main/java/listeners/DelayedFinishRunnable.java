package listeners;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

// SKELETON (to be written in full).
public class DelayedFinishRunnable implements Runnable {
    public final MakerActivity activity;

    public DelayedFinishRunnable(MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
