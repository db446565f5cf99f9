/*
 * Carries out a confirmed deletion: it dismisses the dialog, deletes each file in the pack folder,
 * drops the pack at the captured position from the adapter's list, removes the folder and
 * refreshes the whole list.
 */
package app.stickers;

import android.content.DialogInterface;

import java.io.File;

public class DeletePackConfirmListener implements DialogInterface.OnClickListener {
    public final CreatedPacksAdapter adapter;
    public final File packDir;
    public final int position;

    public DeletePackConfirmListener(CreatedPacksAdapter createdPacksAdapter, File file, int i) {
        this.adapter = createdPacksAdapter;
        this.packDir = file;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The entries are deleted first because File.delete removes a directory only when it is
        // empty.
        String[] list = this.packDir.list();
        for (int i2 = 0; i2 < list.length; i2++) {
            new File(this.packDir, list[i2]).delete();
        }
        this.adapter.packs.remove(this.position);
        this.packDir.delete();
        this.adapter.notifyDataSetChanged();
    }
}
