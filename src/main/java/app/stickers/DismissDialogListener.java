/*
 * Closes the delete confirmation on No without changing anything; the adapter passed in is not
 * kept.
 */
package app.stickers;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(CreatedPacksAdapter createdPacksAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
