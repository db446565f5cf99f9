package listeners;

import android.content.Intent;
import android.view.View;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.MemojiListActivity;

/**
 * The maker's "Stickers" button: opens the image sources. The picked image comes back through
 * BitmapHolder to MakerActivity.imagePickerLauncher's callback.
 */
public class StickersClickListener implements View.OnClickListener {
    public final MakerActivity activity;

    public StickersClickListener(MakerActivity makerActivity) {
        this.activity = makerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.imagePickerLauncher.launch(new Intent(activity, MemojiListActivity.class));
    }
}
