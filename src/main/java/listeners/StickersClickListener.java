package listeners;

import android.view.View;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

// SKELETON (to be written in full).
public class StickersClickListener implements View.OnClickListener {
    public final MakerActivity activity;

    public StickersClickListener(MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
