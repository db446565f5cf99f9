/*
 * Opens a bundled sticker pack from the default list once its folder exists. It shows the
 * adapter's progress dialog and schedules OpenDefaultPackTask on the main looper one second later;
 * when the folder is absent it only tells the user to download the pack first.
 */
package app.stickers;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import model.StickerPack;

public final class DefaultPackOpenListener implements View.OnClickListener {
    public final DefaultStickerPackAdapter adapter;
    public final File packDir;
    public final StickerPack pack;

    public DefaultPackOpenListener(DefaultStickerPackAdapter defaultStickerPackAdapter, File file, StickerPack stickerPack) {
        this.adapter = defaultStickerPackAdapter;
        this.packDir = file;
        this.pack = stickerPack;
    }

    @Override
    public final void onClick(View view) {
        DefaultStickerPackAdapter defaultStickerPackAdapter = this.adapter;
        File file = this.packDir;
        StickerPack stickerPack = this.pack;
        // Only the folder's existence is tested here, not whether it holds any files.
        if (file.exists()) {
            Dialog dialog = defaultStickerPackAdapter.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new OpenDefaultPackTask(defaultStickerPackAdapter, stickerPack), 1000L);
            return;
        }
        Toast.makeText(defaultStickerPackAdapter.context, "First download sticker pack.", Toast.LENGTH_SHORT).show();
    }
}
