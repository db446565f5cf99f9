package app.stickers;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import urdu.stickermaker.kdtechnotech.activity.DefaultStickerListActivity;

/**
 * Starts a download for the pack at this position only when its folder is missing or empty, as
 * the adapter shows it not downloaded.
 */
public class DefaultPackDownloadListener implements View.OnClickListener {
    public final DefaultStickerPackAdapter adapter;
    public final File file;
    public final int position;

    public DefaultPackDownloadListener(DefaultStickerPackAdapter defaultStickerPackAdapter, File file, int i) {
        this.adapter = defaultStickerPackAdapter;
        this.file = file;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The context must be a DefaultStickerListActivity, whose DownloadPackTask runs for this
        // position.
        if (!this.file.exists() || this.file.listFiles().length <= 0) {
            ((DefaultStickerListActivity) this.adapter.context).new DownloadPackTask(this.position).execute(new Void[0]);
            return;
        }
        Toast.makeText(this.adapter.context, "Already downloaded.", Toast.LENGTH_SHORT).show();
    }
}
