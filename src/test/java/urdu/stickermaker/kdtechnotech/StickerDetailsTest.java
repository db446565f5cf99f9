/*
 * Exercises the detail screen of a created pack and the sticker content provider, all over files
 * in MyStickerApp.cacheDir. Before each test a folder cats_1700000000 holding only kd_tray.png is
 * made, and open shows the screen for that pack with defaultStickers false. The tests add a
 * sticker through the maker round trip, then preview and delete it, and hit the 30-sticker limit.
 * They also check the add request to WhatsApp with how its result marks the pack, and the
 * provider's metadata, sticker lists and file streams. StickerDetailsActivity.currentPack is
 * static, and the test reads and changes it directly.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import model.Sticker;
import shared.BitmapHolder;
import urdu.stickermaker.kdtechnotech.activity.MakerActivity;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;
import utils.StickerPackStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerDetailsTest {
    /**
     * In name_seconds form, the part before the underscore, "cats", is the name that both the
     * provider and the add request report.
     */
    static final String PACK = "cats_1700000000";
    File packDir;

    @Before
    public void makeCreatedPack() throws Exception {
        AppHost.installProviders();
        // A created pack as MyCreationListActivity leaves it: its folder holding only the tray.
        packDir = new File(MyStickerApp.cacheDir, PACK);
        packDir.mkdirs();
        // The tray holds only text, not an image; the tests need just its presence and its name.
        write(new File(packDir, "kd_tray.png"), "tray");
    }

    @After
    public void closeScreens() {
        new HomeTest().closeScreens();
    }

    /**
     * Writes the text's bytes in the platform's default charset, replacing any content; the
     * provider test reads these bytes back.
     */
    static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    StickerDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerDetailsActivity.class);
        intent.putExtra("sticker_pack", PACK);
        intent.putExtra("defaultStickers", false);
        StickerDetailsActivity details = AppHost.show(StickerDetailsActivity.class, intent);
        AppHost.run(100);
        return details;
    }

    @Test
    public void addsStickerFromMakerPreviewsItAndDeletesIt() {
        StickerDetailsActivity details = open();
        RecyclerView grid = details.findViewById(R.id.recyclerViewStickers);
        // With no stickers the grid holds only the add cell, so its count is the number of
        // stickers plus one.
        assertEquals(1, grid.getAdapter().getItemCount());

        // The add cell opens the maker; its picture comes back as a 512 x 512 WebP sticker.
        grid.getChildAt(0).performClick();
        Intent maker = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(MakerActivity.class.getName(), maker.getComponent().getClassName());
        // A 300 x 200 picture, not square, shows that the sticker is written at 512 x 512 whatever
        // the input's shape.
        BitmapHolder.bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap.eraseColor(Color.RED);
        shadowOf(details).receiveResult(maker, Activity.RESULT_OK, new Intent());
        AppHost.run(100);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The new sticker is entry 0 of currentPack and the add cell follows it, so from here on
        // grid child 0 is that sticker.
        String name = StickerDetailsActivity.currentPack.stickers.get(0).imageFileName;
        File sticker = new File(packDir, name);
        assertTrue(name.endsWith(".webp"));
        // inJustDecodeBounds reads only the header, filling outMimeType, outWidth and outHeight
        // without decoding pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sticker.getPath(), bounds);
        assertEquals("image/webp", bounds.outMimeType);
        assertEquals(512, bounds.outWidth);
        assertEquals(512, bounds.outHeight);

        // A tap shows the preview over the dimmed grid; a tap on the preview hides it.
        View preview = details.findViewById(R.id.stickerPreview);
        grid.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // 0.2 is the dimmed alpha; hiding the preview sets it back to 1.
        assertEquals(0.2f, grid.getAlpha(), 0.001f);
        preview.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(1f, grid.getAlpha(), 0.001f);

        // A long press asks; "no" keeps the sticker, "yes" deletes its file.
        assertTrue(grid.getChildAt(0).performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps both the file and the list entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(sticker.exists());
        grid.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertFalse(sticker.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(0, StickerDetailsActivity.currentPack.stickers.size());

        // At 30 stickers the add cell refuses.
        for (int i = 0; i < 30; i++) {
            StickerDetailsActivity.currentPack.stickers.add(new Sticker(i + ".webp"));
        }
        new app.stickers.AddStickerClickListener((app.stickers.StickerDetailsAdapter) grid.getAdapter()).onClick(grid);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have maximum sticker in this pack."));
        // Once the limit is reached, no maker is started.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
    }

    @Test
    public void addToWhatsAppSaysWhenMissingAndMarksThePackOnOk() {
        StickerDetailsActivity details = open();
        View button = details.findViewById(R.id.btnAddToWhatsApp);
        // With checkActivities(true), starting an activity that nothing handles fails, and the
        // screen reports this as not installed; with false, the start succeeds and is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button.performClick();
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(StickerPackStore.isPackAdded(details, PACK));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        button.performClick();
        Intent ask = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", ask.getAction());
        assertEquals(PACK, ask.getStringExtra("sticker_pack_id"));
        assertEquals("urdu.stickermaker.kdtechnotech.stickercontentprovider", ask.getStringExtra("sticker_pack_authority"));
        assertEquals("cats", ask.getStringExtra("sticker_pack_name"));
        // A cancelled result leaves the pack unmarked; only RESULT_OK records it in
        // StickerPackStore.
        shadowOf(details).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(StickerPackStore.isPackAdded(details, PACK));
        shadowOf(details).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertTrue(StickerPackStore.isPackAdded(details, PACK));
    }

    @Test
    public void providerServesEachPackFolder() throws Exception {
        // With the tray there are three files, yet the sticker query expects two rows, so the tray
        // is not listed as a sticker.
        write(new File(packDir, "1.webp"), "one");
        write(new File(packDir, "2.webp"), "two");
        // A second folder makes the metadata query return two rows, one per pack folder.
        new File(MyStickerApp.cacheDir, "Smiley-Faces").mkdirs();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String root = "content://urdu.stickermaker.kdtechnotech.stickercontentprovider/";

        try (Cursor all = resolver.query(Uri.parse(root + "metadata"), null, null, null, null)) {
            assertEquals(2, all.getCount());
        }
        try (Cursor one = resolver.query(Uri.parse(root + "metadata/" + PACK), null, null, null, null)) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals(PACK, one.getString(one.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("cats", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("kd_tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(0, one.getInt(one.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        // The test expects 1.webp before 2.webp.
        try (Cursor stickers = resolver.query(Uri.parse(root + "stickers/" + PACK), null, null, null, null)) {
            assertEquals(2, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("1.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            stickers.moveToNext();
            // Column 0 is taken to be sticker_file_name.
            assertEquals("2.webp", stickers.getString(0));
        }
        try (InputStream in = resolver.openInputStream(Uri.parse(root + "stickers_asset/" + PACK + "/2.webp"))) {
            assertArrayEquals("two".getBytes(), in.readAllBytes());
        }
        // The tray file holds text, yet its type is reported as image/png.
        assertEquals("image/png", resolver.getType(Uri.parse(root + "stickers_asset/" + PACK + "/kd_tray.png")));
        try {
            // A name absent from the pack folder must make openInputStream throw
            // FileNotFoundException.
            resolver.openInputStream(Uri.parse(root + "stickers_asset/" + PACK + "/3.webp")).close();
            fail("a file the pack does not hold");
        } catch (FileNotFoundException expected) {
        }
    }
}
