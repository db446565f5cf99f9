/*
 * Checks the pack list screen against real folders under MyStickerApp.cacheDir. A named pack opens
 * the maker, and the picture returned in BitmapHolder becomes a folder named name_seconds holding
 * a 96 x 96 kd_tray.png before the detail screen starts. Empty names and names already used, even
 * in another letter case, are refused, and a confirmed delete removes both the folder and its row.
 * Each test installs providers first and closes screens afterwards through AppHost.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import app.stickers.CreatedPacksAdapter;
import shared.BitmapHolder;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.MyCreationListActivity;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

/** My creations: create a pack with its tray, the refused names, delete a pack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsTest {

    @After
    public void closeScreens() {
        AppHost.closeScreens();
    }

    @Before
    public void setUp() {
        AppHost.installProviders();
    }

    private MyCreationListActivity open() {
        MyCreationListActivity activity = AppHost.show(MyCreationListActivity.class, null);
        AppHost.run(500);
        return activity;
    }

    /**
     * Fills the name field and presses OK; for a name that passes the first check, this leads to
     * the confirmation dialog that pressYes answers.
     */
    private void enterName(MyCreationListActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.etDialog)).setText(name);
        activity.findViewById(R.id.btnOkDialog).performClick();
    }

    /**
     * Confirms the newest dialog, then idles the main looper so that work posted by its listener
     * has run before the assertions.
     */
    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdPackGetsFolderTrayAndDetailScreen() throws Exception {
        MyCreationListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgEmptyList).getVisibility());
        activity.findViewById(R.id.txtCreateNewPack).performClick();
        enterName(activity, "cats");
        pressYes();
        // The maker is started for a result; the same intent goes back into receiveResult so that
        // the request matches.
        Intent maker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MakerActivity.class.getName(), maker.getComponent().getClassName());

        // The maker's Done hands its picture over in BitmapHolder.
        BitmapHolder.bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The folder's stamp is in whole seconds, so the window is taken in seconds around the
        // result delivery; e.g. before 1700000000 and after 1700000001 accept either value.
        long before = System.currentTimeMillis() / 1000L;
        shadowOf(activity).receiveResult(maker, Activity.RESULT_OK, new Intent());
        long after = System.currentTimeMillis() / 1000L;

        File[] packs = new File(MyStickerApp.cacheDir).listFiles();
        assertEquals(1, packs.length);
        String folder = packs[0].getName();
        assertTrue(folder, folder.startsWith("cats_"));
        // substring(5) skips the five characters of "cats_", leaving only the seconds.
        long seconds = Long.parseLong(folder.substring(5));
        assertTrue(seconds >= before && seconds <= after);
        Bitmap tray;
        try (FileInputStream in = new FileInputStream(new File(packs[0], "kd_tray.png"))) {
            tray = BitmapFactory.decodeStream(in);
        }
        // The tray comes out 96 x 96 even though the picture here is 300 x 200.
        assertEquals(96, tray.getWidth());
        assertEquals(96, tray.getHeight());

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(folder, details.getStringExtra("sticker_pack"));
        // The default of true makes the check fail if the extra is missing, so it proves false was
        // actually sent.
        assertFalse(details.getBooleanExtra("defaultStickers", true));
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() {
        // An existing pack named Cats must clash with "cats", so the duplicate check ignores
        // letter case.
        assertTrue(new File(MyStickerApp.cacheDir, "Cats_1700000000").mkdirs());
        MyCreationListActivity activity = open();
        EditText input = activity.findViewById(R.id.etDialog);
        activity.findViewById(R.id.txtCreateNewPack).performClick();

        // An empty name is refused before any confirmation dialog appears, and the name panel
        // stays open.
        enterName(activity, "");
        assertEquals("Empty not allowed.", input.getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editDialog).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        enterName(activity, "cats");
        pressYes();
        // The duplicate is reported only after confirming; no maker starts and no folder is added.
        assertEquals("Pack name already exist. Try with different name.", input.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, new File(MyStickerApp.cacheDir).list().length);
    }

    @Test
    public void confirmedDeleteRemovesFolderAndRow() throws Exception {
        // In the name_seconds form, the list shows only the part before the underscore, "dogs".
        File pack = new File(MyStickerApp.cacheDir, "dogs_1700000000");
        assertTrue(pack.mkdirs());
        assertTrue(new File(pack, "kd_tray.png").createNewFile());
        assertTrue(new File(pack, "1.webp").createNewFile());
        MyCreationListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerViewMyCreationList);
        assertEquals(View.GONE, activity.findViewById(R.id.imgEmptyList).getVisibility());
        assertEquals("dogs", ((CreatedPacksAdapter) list.getAdapter()).packs.get(0).name);
        View row = list.getChildAt(0);
        assertEquals("dogs", ((TextView) row.findViewById(R.id.txtPackName)).getText().toString());

        row.findViewById(R.id.btnDeletePack).performClick();
        pressYes();
        AppHost.run(100);
        assertFalse(pack.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }
}
