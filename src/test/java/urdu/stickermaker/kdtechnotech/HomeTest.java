/*
 * Drives the home screen's list of bundled packs: downloading a pack into MyStickerApp.cacheDir,
 * refusing to open a pack before download or download it twice, opening a downloaded pack in
 * StickerDetailsActivity, and the toolbar menu. Each test starts with providers installed and the
 * home screen shown, and the screens opened through AppHost are closed afterwards.
 */
package urdu.stickermaker.kdtechnotech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import app.stickers.DefaultStickerPackAdapter;
import urdu.stickermaker.kdtechnotech.activity.DefaultStickerListActivity;
import urdu.stickermaker.kdtechnotech.activity.MyCreationListActivity;
import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;
import urdu.stickermaker.kdtechnotech.activity.PrivacyActivity;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    DefaultStickerListActivity home;
    RecyclerView list;

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each screen opened through AppHost.show, so the next test
        // starts from rest.
        AppHost.closeScreens();
    }

    @Before
    public void openHome() {
        // Providers are created before the screen, because Robolectric does not create them
        // itself.
        AppHost.installProviders();
        home = AppHost.show(DefaultStickerListActivity.class, null);
        list = home.findViewById(R.id.recyclerViewDefaultList);
        // Lets the list lay out and the queued image loads finish, so rows 0 and 1 have view
        // holders.
        AppHost.run(100);
    }

    DefaultStickerPackAdapter.DefaultPackViewHolder row(int position) {
        // Returns null for a position that is not laid out; only the two visible rows are used.
        return (DefaultStickerPackAdapter.DefaultPackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    int imageRes(ImageView view) {
        // The resource id the drawable was built from, used to tell the download icon from the
        // downloaded one.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsBundledPacksDownloadsOneAndOpensIt() throws Exception {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Smiley Faces", row(0).nameView.getText().toString());
        assertEquals("Urdu Greetings", row(1).nameView.getText().toString());
        // Sizes are the stickers' bytes, tray left out: 299 + 299 + 564 + 560 + 563 for the second pack.
        assertTrue(row(1).sizeView.getText().toString().endsWith(" 2.3 kB"));
        // The five sizes above sum to 2285 bytes, which reads as 2.3 only in 1000-byte units (in
        // 1024 it would be 2.2); one preview appears per sticker.
        assertEquals(5, row(1).stickersLayout.getChildCount());
        assertEquals(R.drawable.ic_download, imageRes(row(1).downloadButton));

        row(1).downloadButton.performClick();
        // The copy runs behind the progress dialog; the loop below waits up to 100 steps of 50 ms
        // for it to close.
        assertTrue(home.adapter.progressDialog.isShowing());
        File packDir = new File(MyStickerApp.cacheDir, "Urdu-Greetings");
        for (int i = 0; i < 100 && home.adapter.progressDialog.isShowing(); i++) {
            AppHost.run(50);
        }
        String[] copied = packDir.list();
        Arrays.sort(copied);
        String[] bundled = home.getAssets().list("sticker_pack/Urdu-Greetings");
        Arrays.sort(bundled);
        // The folder must hold exactly the asset folder's files: six of them, one more than the
        // five stickers.
        assertArrayEquals(bundled, copied);
        assertEquals(6, copied.length);
        assertEquals(R.drawable.ic_downloaded, imageRes(row(1).downloadButton));

        row(1).rootView.performClick();
        // Opening a downloaded pack shows the dialog first and starts the details screen about a
        // second later.
        assertTrue(home.adapter.progressDialog.isShowing());
        AppHost.run(1000);
        assertFalse(home.adapter.progressDialog.isShowing());
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The extra is the folder name, with a hyphen, not the displayed "Urdu Greetings".
        assertEquals("Urdu-Greetings", open.getStringExtra("sticker_pack"));
        assertTrue(open.getBooleanExtra("defaultStickers", false));

        // A bundled pack shows its five stickers, with no add cell and no delete on long press.
        StickerDetailsActivity details = AppHost.show(StickerDetailsActivity.class, open);
        RecyclerView grid = details.findViewById(R.id.recyclerViewStickers);
        AppHost.run(100);
        assertEquals(5, grid.getAdapter().getItemCount());
        // false means no long-press handler took the click.
        assertFalse(grid.getChildAt(0).performLongClick());
        // The details screen's current pack names files that exist in the downloaded folder.
        assertTrue(new File(packDir, StickerDetailsActivity.currentPack.stickers.get(0).imageFileName).exists());
    }

    @Test
    public void refusesToOpenBeforeDownloadAndToDownloadTwice() {
        row(0).rootView.performClick();
        // Opening an undownloaded pack only shows a toast, with no dialog.
        assertEquals("First download sticker pack.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.adapter.progressDialog.isShowing());
        // Waits longer than the second an opening needs, to show that nothing starts late.
        AppHost.run(1100);
        assertNull(shadowOf(home).getNextStartedActivity());

        // An empty folder (a download cut short) is downloaded into; a filled one is not.
        File packDir = new File(MyStickerApp.cacheDir, "Smiley-Faces");
        // An empty folder stands for a cut-short download; it must not count as downloaded.
        assertTrue(packDir.mkdirs());
        row(0).downloadButton.performClick();
        for (int i = 0; i < 100 && home.adapter.progressDialog.isShowing(); i++) {
            AppHost.run(50);
        }
        // Five files for this pack after the copy.
        assertEquals(5, packDir.list().length);
        row(0).downloadButton.performClick();
        // Once the folder is filled, a second download is refused with a toast.
        assertEquals("Already downloaded.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.adapter.progressDialog.isShowing());
    }

    @Test
    public void menuOpensMyCreationsAndThePrivacyPage() throws Exception {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(menu.performIdentifierAction(R.id.menuMyCreation, 0));
        assertEquals(MyCreationListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.performIdentifierAction(R.id.menuPrivacyPolicy, 0));
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());

        PrivacyActivity privacyPage = AppHost.show(PrivacyActivity.class, privacy);
        WebView webView = privacyPage.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The privacy page loads a bundled asset.
        assertEquals("file:///android_asset/pp_app.html", url);
        // Strips the asset prefix to open the same file; the "\\A" delimiter reads the whole
        // stream as one token.
        try (Scanner page = new Scanner(privacyPage.getAssets().open(url.substring("file:///android_asset/".length()))).useDelimiter("\\A")) {
            assertTrue(page.next().contains("Privacy Policy"));
        }
    }
}
