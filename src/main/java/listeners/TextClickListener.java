package listeners;

import android.view.View;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

// SKELETON (to be written in full).
public class TextClickListener implements View.OnClickListener {
    public final MakerActivity activity;

    public TextClickListener(MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
