/*
 * Asks the user to confirm deleting one created pack. When the pack path is a directory it builds
 * a Yes/No alert, wiring No to DismissDialogListener and Yes to DeletePackConfirmListener with the
 * same adapter, folder and list position; otherwise the tap does nothing.
 */
package app.stickers;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeletePackClickListener implements View.OnClickListener {
    public final CreatedPacksAdapter adapter;
    public final File packDir;
    public final int position;

    public DeletePackClickListener(CreatedPacksAdapter createdPacksAdapter, File file, int i) {
        this.adapter = createdPacksAdapter;
        this.packDir = file;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.packDir.isDirectory()) {
            CreatedPacksAdapter adapter = this.adapter;
            Context context = adapter.context;
            File packDir = this.packDir;
            int i = this.position;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setNegativeButton("No", new DismissDialogListener(adapter));
            // The position captured at bind time is passed through unchanged to the step that
            // removes the list entry.
            DeletePackConfirmListener deletePackConfirmListener = new DeletePackConfirmListener(adapter, packDir, i);
            builder.setPositiveButton("Yes", deletePackConfirmListener);
            AlertDialog dialog = builder.create();

            dialog.setTitle("DELETE THIS PACK?");
            dialog.setMessage("Are you sure you want to delete this sticker pack?");
            dialog.show();
        }
    }
}
